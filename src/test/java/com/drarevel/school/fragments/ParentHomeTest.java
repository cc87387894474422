/*
 * Robolectric tests of the parent's home screen: each test signs a parent in against the stub
 * server, waits for the home fragment, then taps a home card and inspects the section fragment it
 * opens. The static helpers home and open hold the waits that make later view lookups work, and
 * StudentSectionsTest reuses them. The pager position chosen on the home screen is stored in the
 * preferences helper, and the sections then show that student's data. Tests that change the stub
 * data do so before calling home, so the first fetch already sees the change.
 */
package com.drarevel.school.fragments;

import static com.drarevel.school.TestSupport.launchStarted;
import static com.drarevel.school.TestSupport.rows;
import static com.drarevel.school.TestSupport.signIn;
import static com.drarevel.school.TestSupport.text;
import static com.drarevel.school.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.drarevel.school.R;
import com.drarevel.school.StubServer;
import com.drarevel.school.activities.MainActivity;
import com.drarevel.school.interfaces.CardAdapter;
import com.drarevel.school.network.ApiClient;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ParentHomeTest {
  /**
   * Each test gets its own stub server, whose JSON (server.data()) a test may edit before signing
   * in.
   */
  @Rule public final StubServer server = new StubServer();

  /** Signs the parent in and waits for the home. */
  static MainActivity home() throws Exception {
    MainActivity main = launchStarted(signIn("mother", "m-pass"));
    // The home fragment is attached asynchronously after sign-in, so home card views cannot be
    // found before this tag lookup succeeds.
    waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(HomeFragment.TAG) != null);
    // Runs whatever is queued on the main looper, so work the home fragment posted is done before
    // callers read its views.
    shadowOf(Looper.getMainLooper()).idle();
    return main;
  }

  /** Taps a home card and waits for the section it opens. */
  static View open(MainActivity main, int cardId, String tag) {
    main.findViewById(cardId).performClick();
    // A fragment can be found by tag before its view is created, so both conditions are needed;
    // otherwise the return line could hand back a null view.
    waitFor(() -> {
      Fragment section = main.getSupportFragmentManager().findFragmentByTag(tag);
      return section != null && section.getView() != null;
    });
    return main.getSupportFragmentManager().findFragmentByTag(tag).getView();
  }

  @Test
  public void pagerShowsACardPerStudentAndSwipingChoosesTheStudentSectionsShow() throws Exception {
    MainActivity main = home();
    ViewPager pager = main.findViewById(R.id.viewPager);
    CardAdapter cards = (CardAdapter) pager.getAdapter();
    // The stub data holds two students: card 0 carries the first one's name as its title and card
    // 1 the second one's class as its text.
    assertEquals(2, cards.getCount());
    assertEquals("Nikhil Shah", cards.getCardList().get(0).getTitle());
    assertEquals("Class 12 Bio", cards.getCardList().get(1).getText());

    // Selecting page 1 stores position 1 in the preferences, and the live class section then lists
    // the single class of the second student.
    pager.setCurrentItem(1);
    assertEquals(1, main.getAppPreferenceHelper().getTopTitlePosition());
    RecyclerView list = rows(open(main, R.id.liveclass, LiveClassParentFragment.TAG), R.id.recycler_view, 1);
    assertEquals("Cell division", text(list, 0, R.id.remarks));
    assertEquals("Biology", text(list, 0, R.id.sub));
  }

  @Test
  public void liveClassesNameTheirSubjectsAndOpenOnlyValidLinks() throws Exception {
    MainActivity main = home();
    // The first student has two live classes: the first has a usable meeting link and the second
    // does not.
    RecyclerView list = rows(open(main, R.id.liveclass, LiveClassParentFragment.TAG), R.id.recycler_view, 2);
    assertEquals("Mathematics", text(list, 0, R.id.sub));
    assertEquals("Long division", text(list, 0, R.id.remarks));
    assertEquals("English", text(list, 1, R.id.sub));

    list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.live_class_button).performClick();
    // getNextStartedActivity also consumes the intent, which is why the later null check sees only
    // what the second click started.
    Intent view = shadowOf(main).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, view.getAction());
    assertEquals("https://meet.example.org/maths-4b", view.getDataString());

    list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.live_class_button).performClick();
    // An unusable link only shows a toast and starts no activity.
    assertEquals("Link is invalid", ShadowToast.getTextOfLatestToast());
    assertEquals(null, shadowOf(main).getNextStartedActivity());
  }

  @Test
  public void noLiveClassesShowsNotFound() throws Exception {
    // Moving every live class to class id 99 leaves none for the signed-in parent's students, so
    // the empty state must show.
    server.data().getAsJsonArray("LiveClass").forEach(c -> c.getAsJsonObject().addProperty("class_Id", 99));
    MainActivity main = home();
    View section = open(main, R.id.liveclass, LiveClassParentFragment.TAG);
    waitFor(() -> section.findViewById(R.id.tvNotFound).getVisibility() == View.VISIBLE);
    // The list is hidden while the not-found text is shown.
    assertEquals(View.GONE, section.findViewById(R.id.recycler_view).getVisibility());
  }

  @Test
  public void leavingLiveClassesBeforeTheirRequestFailsKeepsTheAppRunning() throws Exception {
    MainActivity main = home();
    // Port 0 lets the system pick a free port; this socket accepts the section's connection but
    // never answers, so the request stays pending.
    try (ServerSocket silent = new ServerSocket(0)) {
      // If no request ever arrives, accept fails after ten seconds instead of hanging the test.
      silent.setSoTimeout(10_000);
      ApiClient.baseUrl = "http://127.0.0.1:" + silent.getLocalPort() + "/";
      open(main, R.id.liveclass, LiveClassParentFragment.TAG);
      // Returns once the live class fragment has connected, proving its request is in flight.
      Socket request = silent.accept();
      // The fragment is popped while its request is still pending.
      main.onBackPressed();
      shadowOf(Looper.getMainLooper()).idle();
      assertNull(main.getSupportFragmentManager().findFragmentByTag(LiveClassParentFragment.TAG));
      // Closing the connection makes the request fail after its fragment is gone.
      request.close();
    }
    // Gives the failure about a second to be delivered: 100 rounds of 10 ms of looper time plus 5
    // ms of real sleep. The test passes if nothing throws meanwhile.
    for (int i = 0; i < 100; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
      Thread.sleep(5);
    }
  }

  @Test
  public void profileShowsTheChosenStudent() throws Exception {
    MainActivity main = home();
    ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(1);
    TextView profile = open(main, R.id.card_student_profile, StudentProfileFragment.TAG).findViewById(R.id.profile);
    String details = profile.getText().toString();
    // Only substrings are checked, so the order and layout of the profile text are left free.
    assertTrue(details.contains("Pooja Shah"));
    assertTrue(details.contains("A-402"));
    assertTrue(details.contains("Class 12 Bio"));
    assertTrue(details.contains("Route 9"));
  }
}
