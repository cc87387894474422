package com.drarevel.school.fragmentsStaff;

import static com.drarevel.school.TestSupport.launchStarted;
import static com.drarevel.school.TestSupport.page;
import static com.drarevel.school.TestSupport.rows;
import static com.drarevel.school.TestSupport.signIn;
import static com.drarevel.school.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.drarevel.school.R;
import com.drarevel.school.StubServer;
import com.drarevel.school.activities.BranchListLiveClassActivity;
import com.drarevel.school.activities.LiveClassStaffActivity;
import com.drarevel.school.activities.LiveClassSubjectListActivity;
import com.drarevel.school.activities.SectionLiveClassActivity;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StaffLiveClassTest {
  @Rule public final StubServer server = new StubServer();

  private static RecyclerView list(Activity activity, int count) {
    return rows(activity.getWindow().getDecorView(), R.id.recycler_view, count);
  }

  private static void tap(RecyclerView list, int position) {
    list.findViewHolderForAdapterPosition(position).itemView.performClick();
  }

  @Test
  public void class12GoesThroughItsBranchesDownToTheLiveClasses() throws Exception {
    FragmentActivity staff = launchStarted(signIn("tutor", "t-pass"));
    RecyclerView classes = rows(page(staff, ClassListStaffFragment.class), R.id.recycler_view, 2);
    assertEquals("Class 12", text(classes, 1, R.id.text_name));
    tap(classes, 1);

    BranchListLiveClassActivity branches = launchStarted(staff);
    RecyclerView branchRows = list(branches, 2);
    assertEquals("Biology stream", text(branchRows, 0, R.id.text_name));
    tap(branchRows, 0);
    SectionLiveClassActivity sections = launchStarted(branches);
    assertEquals(5, sections.getIntent().getIntExtra("Branch_Id", 0));
    RecyclerView sectionRows = list(sections, 1);
    assertEquals("Bio", text(sectionRows, 0, R.id.text_name));
    tap(sectionRows, 0);
    LiveClassSubjectListActivity subjects = launchStarted(sections);
    RecyclerView subjectRows = list(subjects, 1);
    assertEquals("Biology", text(subjectRows, 0, R.id.text_name));
    tap(subjectRows, 0);

    LiveClassStaffActivity liveClasses = launchStarted(subjects);
    assertEquals("Biology", liveClasses.getTitle().toString());
    RecyclerView rows = list(liveClasses, 1);
    assertEquals("20-11-2026", text(rows, 0, R.id.strtDt));
    assertEquals("15-01-2027", text(rows, 0, R.id.endDat));
    assertEquals("Cell division", text(rows, 0, R.id.remarks));
    rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.live_class_button).performClick();
    Intent link = shadowOf(liveClasses).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, link.getAction());
    assertEquals("https://meet.example.org/bio-12", link.getDataString());
  }

  @Test
  public void anotherClassGoesStraightToItsSections() throws Exception {
    FragmentActivity staff = launchStarted(signIn("tutor", "t-pass"));
    tap(rows(page(staff, ClassListStaffFragment.class), R.id.recycler_view, 2), 0);

    SectionLiveClassActivity sections = launchStarted(staff);
    assertEquals(4, sections.getIntent().getIntExtra("clasId", 0));
    RecyclerView sectionRows = list(sections, 2);
    assertEquals("B", text(sectionRows, 0, R.id.text_name));
    tap(sectionRows, 0);
    LiveClassSubjectListActivity subjects = launchStarted(sections);
    RecyclerView subjectRows = list(subjects, 2);
    assertEquals("Mathematics", text(subjectRows, 0, R.id.text_name));
    tap(subjectRows, 0);

    RecyclerView rows = list(launchStarted(subjects), 1);
    assertEquals("Long division", text(rows, 0, R.id.remarks));
    assertEquals("01-12-2026", text(rows, 0, R.id.strtDt));
  }
}
