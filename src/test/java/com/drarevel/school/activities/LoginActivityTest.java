/*
 * Checks sign-in through the real LoginActivity against StubServer's records. Each role lands on
 * its own host activity, while an empty field or a wrong password leaves the user on the sign-in
 * screen with a toast. Every test signs in with TestSupport.signIn and reads the outcome from the
 * next started activity or the latest toast.
 */
package com.drarevel.school.activities;

import static com.drarevel.school.TestSupport.launchStarted;
import static com.drarevel.school.TestSupport.signIn;
import static com.drarevel.school.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.drarevel.school.R;
import com.drarevel.school.StubServer;
import com.drarevel.school.fragments.HomeFragment;
import com.drarevel.school.network.ApiClient;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
  @Rule public final StubServer server = new StubServer();

  @Test
  public void parentLandsOnHomeWithTheirStudents() throws Exception {
    LoginActivity login = signIn("mother", "m-pass");
    MainActivity main = launchStarted(login);
    // Moving on to the host must also finish the login screen.
    assertTrue(login.isFinishing());
    waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(HomeFragment.TAG) != null);
    // These counts and ids match this user's records that StubServer loads.
    assertEquals(2, main.getStudentList().size());
    assertEquals("Pooja Shah", main.getStudentList().get(1).getStudentName());
    assertEquals("parent", main.getSignInResultList().get(0).getUser_Role());
    assertEquals(11, main.getAppPreferenceHelper().getLoginId());
  }

  @Test
  public void staffAndAdminLandOnTheirHosts() throws Exception {
    StaffMainActivity staff = launchStarted(signIn("tutor", "t-pass"));
    assertEquals("staff", staff.getSignInResultList().get(0).getUser_Role());
    AdminMainActivity admin = launchStarted(signIn("office", "o-pass"));
    assertEquals("admin", admin.getSignInResultList().get(0).getUser_Role());
  }

  @Test
  public void emptyFieldIsRefusedWithoutCallingTheServer() throws Exception {
    // Points the app at a port where no server is run, so any request would fail; getting the
    // empty-field toast shows that the fields are checked before any call.
    ApiClient.baseUrl = "http://127.0.0.1:1/";
    LoginActivity login = signIn("mother", "");
    // Fixed idling rather than waitFor, because the expected result is that nothing starts, so
    // there is no condition to wait for.
    for (int i = 0; i < 50; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
    assertEquals(login.getString(R.string.enter_user_password), ShadowToast.getTextOfLatestToast());
    assertNull(shadowOf(login).peekNextStartedActivity());
  }

  @Test
  public void wrongPasswordIsRefused() {
    LoginActivity login = signIn("mother", "t-pass");
    waitFor(() -> login.getString(R.string.login_refused).equals(ShadowToast.getTextOfLatestToast()));
    assertNull(shadowOf(login).peekNextStartedActivity());
  }
}
