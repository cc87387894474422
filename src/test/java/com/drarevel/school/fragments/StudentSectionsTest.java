/*
 * Robolectric tests of the sections a parent opens from the home cards (fees, time table,
 * transport and the student record lists), reusing ParentHomeTest's home and open helpers; one
 * test also signs in a staff member to check the staff time table. The day and dayPage helpers
 * find the list of a given day in the time table pager by comparing page offsets, because a
 * ViewPager's child order need not follow page positions. The records helper pops the previous
 * section first, since every record card opens a fragment under the same tag.
 */
package com.drarevel.school.fragments;

import static com.drarevel.school.TestSupport.completeDownload;
import static com.drarevel.school.TestSupport.launchStarted;
import static com.drarevel.school.TestSupport.page;
import static com.drarevel.school.TestSupport.rebind;
import static com.drarevel.school.TestSupport.rows;
import static com.drarevel.school.TestSupport.signIn;
import static com.drarevel.school.TestSupport.text;
import static com.drarevel.school.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.drarevel.school.R;
import com.drarevel.school.StubServer;
import com.drarevel.school.activities.MainActivity;
import com.drarevel.school.fragmentsStaff.TimeTableStaffFragment;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StudentSectionsTest {
  @Rule public final StubServer server = new StubServer();

  @Test
  public void anUnpaidFeeStaysUnpaidAndAReceiptDownloads() throws Exception {
    MainActivity main = ParentHomeTest.home();
    // The stub data has two fee rows: the first unpaid, showing the online payment button, and the
    // second paid.
    RecyclerView fees = rows(ParentHomeTest.open(main, R.id.card_nav_fee, FeesFragment.TAG), R.id.recycler_view, 2);
    View unpaid = fees.findViewHolderForAdapterPosition(0).itemView;
    assertEquals(View.VISIBLE, unpaid.findViewById(R.id.online).getVisibility());
    assertEquals(View.VISIBLE, fees.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.paid).getVisibility());

    unpaid.findViewById(R.id.online).performClick();
    AlertDialog popup = (AlertDialog) ShadowDialog.getLatestDialog();
    // The confirmation dialog shows the due amount with two decimals.
    assertEquals("Amount due: 1500.00", ((TextView) popup.findViewById(android.R.id.message)).getText().toString());
    popup.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // The payment attempt is expected to end with the not-completed toast. Afterwards the row must
    // still offer payment and the stub's subscription record must still be Unpaid.
    waitFor(() -> main.getString(R.string.payment_not_completed).equals(ShadowToast.getTextOfLatestToast()));
    assertEquals(View.VISIBLE, fees.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.online).getVisibility());
    assertEquals("Unpaid", server.data().getAsJsonArray("Subscriptions").get(0).getAsJsonObject().get("status").getAsString());

    // Downloading a receipt enqueues a DownloadManager request whose URI ends in the receipt's
    // file path.
    fees.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_Download).performClick();
    DownloadManager downloads = (DownloadManager) main.getSystemService(android.content.Context.DOWNLOAD_SERVICE);
    assertTrue(shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString().endsWith("/files/receipt_2.pdf"));
    // The receipt is opened only after its download finishes, hence the wait for a started
    // activity.
    completeDownload(main);
    waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
    assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
  }

  /** The periods shown on day tab position of the time table pager. */
  private static RecyclerView day(View timeTable, int position) {
    // The adapter is set once the time table data has loaded, and setCurrentItem needs it.
    ViewPager pager = timeTable.findViewById(R.id.pager);
    waitFor(() -> pager.getAdapter() != null);
    pager.setCurrentItem(position);
    // dayPage compares left offsets with the pager width, so it can only match after layout has
    // given the pager a non-zero width.
    waitFor(() -> pager.getWidth() > 0 && dayPage(pager, position) != null);
    RecyclerView list = dayPage(pager, position);
    // Rows are bound after the page's list is attached, so callers read them only once at least
    // one child exists.
    waitFor(() -> list.getChildCount() > 0);
    return list;
  }

  /**
   * Finds a page by where ViewPager placed it: page i starts at left = i × width. For example,
   * with a width of 480 the Tuesday page (position 1) is the child whose left is 480. Returns null
   * before layout or before that page is created.
   */
  private static RecyclerView dayPage(ViewPager pager, int position) {
    for (int i = 0; i < pager.getChildCount(); i++) {
      if (pager.getChildAt(i).getLeft() == position * pager.getWidth()) return (RecyclerView) pager.getChildAt(i);
    }
    return null;
  }

  @Test
  public void timeTablesShowEachDaysPeriodsForTheClassAndForTheStaffMember() throws Exception {
    MainActivity main = ParentHomeTest.home();
    // The parent's time table card opens TimeTableStaffFragment as well.
    View timeTable = ParentHomeTest.open(main, R.id.time_table, TimeTableStaffFragment.TAG);
    RecyclerView monday = day(timeTable, 0);
    assertEquals("Mathematics", text(monday, 0, R.id.prof));
    assertEquals("English", text(monday, 1, R.id.prof));
    // The third Monday period has no subject, so its text must be empty.
    assertEquals("", text(monday, 2, R.id.prof));
    // Re-binding a row between the first and third periods checks that a reused row shows the
    // empty subject rather than keeping Mathematics.
    assertEquals("", ((TextView) rebind(monday, 0, 2).findViewById(R.id.prof)).getText().toString());
    assertEquals("Science", text(day(timeTable, 1), 0, R.id.prof));

    // A staff sign-in leads to a paged activity whose page 1 is the time table.
    FragmentActivity staff = launchStarted(signIn("tutor", "t-pass"));
    ((ViewPager) staff.findViewById(R.id.viewpager)).setCurrentItem(1);
    RecyclerView staffMonday = day(page(staff, TimeTableStaffFragment.class), 0);
    // Staff rows show the class per period; the free second period has an empty subject.
    assertEquals("Class 4 B", text(staffMonday, 0, R.id.class1));
    assertEquals("", text(staffMonday, 1, R.id.prof));
    assertEquals("Class 12 Bio", text(staffMonday, 2, R.id.class1));
  }

  @Test
  public void transportCountsTheStudentsOnEachRoute() throws Exception {
    MainActivity main = ParentHomeTest.home();
    // Three routes are listed, each with the number of students on it: 2, 1 and 0.
    RecyclerView routes = rows(ParentHomeTest.open(main, R.id.card_nav_transport, TransportFragment.TAG), R.id.recycler_view, 3);
    assertEquals("Route 7", text(routes, 0, R.id.title));
    assertEquals("2", text(routes, 0, R.id.total));
    assertEquals("1", text(routes, 1, R.id.total));
    assertEquals("0", text(routes, 2, R.id.total));
  }

  private static RecyclerView records(MainActivity main, int card, int count) {
    // Removes the previously opened records fragment; it shares the tag, so open would otherwise
    // find it and return its view at once.
    main.getSupportFragmentManager().popBackStackImmediate();
    return rows(ParentHomeTest.open(main, card, StudentRecordsFragment.TAG), R.id.recycler_view, count);
  }

  @Test
  public void diaryAttendanceExamsAndHolidaysListTheStudentsRecords() throws Exception {
    MainActivity main = ParentHomeTest.home();
    // Each record row joins its fields into two lines of text, the first holding a date and
    // subject.
    assertEquals("15/12/2026 Maths\nBring a geometry box", text(records(main, R.id.card_nav_diary, 1), 0, R.id.text_name));
    RecyclerView attendance = records(main, R.id.card_nav_attendance, 2);
    // Attendance is grouped by month with present, absent and total day counts.
    assertEquals("November 2026\nPresent: 2, absent: 1, total days: 3", text(attendance, 0, R.id.text_name));
    assertEquals("December 2026\nPresent: 1, absent: 0, total days: 1", text(attendance, 1, R.id.text_name));
    assertEquals("Term 2: Mathematics\n02/03/2027", text(records(main, R.id.card_exam_schedule, 1), 0, R.id.text_name));
    assertEquals("Winter break\n24/12/2026 to 01/01/2027", text(records(main, R.id.card_nav_holiday, 1), 0, R.id.text_name));
  }
}
