/*
 * Robolectric tests of the admin pager tabs: registration counts with their drill-down dialogs,
 * the last circular per class, assignment sections cached in Room together with the assignment
 * activity's row types, and staff attendance totals. The tab helper signs the admin in, selects a
 * pager page and returns that page's list once it holds the expected rows. Some tests edit the
 * stub server's JSON before signing in so that the first fetch serves the change. assignmentRows
 * opens one section's assignments, and the download, recycling and audio tests start from its five
 * rows.
 */
package com.drarevel.school.fragmentsAdmin;

import static com.drarevel.school.TestSupport.endDownload;
import static com.drarevel.school.TestSupport.launchStarted;
import static com.drarevel.school.TestSupport.onBackground;
import static com.drarevel.school.TestSupport.page;
import static com.drarevel.school.TestSupport.rebind;
import static com.drarevel.school.TestSupport.rows;
import static com.drarevel.school.TestSupport.saved;
import static com.drarevel.school.TestSupport.signIn;
import static com.drarevel.school.TestSupport.text;
import static com.drarevel.school.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.ProgressBar;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.drarevel.school.R;
import com.drarevel.school.StubServer;
import com.drarevel.school.activities.AdminAssignmentActivity;
import com.drarevel.school.database.DrarevelRoomDatabase;
import com.drarevel.school.modal.AudioMessageViewHolderAdminAssignment;
import com.drarevel.school.modal.FileMessageViewHolderAdminAssignment;
import com.drarevel.school.modal.ImageMessageViewHolderAdminAssignment;
import com.drarevel.school.modal.TextMessageViewHolderAdminAssignment;
import com.drarevel.school.modal.VideoMessageViewHolderAdminAssignment;
import com.drarevel.school.repositories.AdminAssignmentDataRepository;
import java.io.File;
import java.lang.reflect.Field;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AdminTabsTest {
  @Rule public final StubServer server = new StubServer();

  /** Signs the admin in and shows tab position, once its list has count rows. */
  private static RecyclerView tab(int position, Class<? extends Fragment> type, int count) throws Exception {
    // Every call signs in afresh, so each test starts from its own admin activity.
    FragmentActivity admin = launchStarted(signIn("office", "o-pass"));
    ((ViewPager) admin.findViewById(R.id.viewpager)).setCurrentItem(position);
    return rows(page(admin, type), R.id.recycler_view, count);
  }

  @Test
  public void registrationCountsOpenTheClassesRegisteredAndAdmittedStudents() throws Exception {
    // Three class rows load, and the second (Class 4) has two registered and one admitted student.
    RecyclerView counts = tab(0, RegistrationFragment.class, 3);
    assertEquals("Class 4", text(counts, 1, R.id.class1));
    assertEquals("2", text(counts, 1, R.id.enquiry));
    assertEquals("1", text(counts, 1, R.id.admission));

    // Tapping the registered count shows an AlertDialog holding a list, after a fetch, hence the
    // wait.
    counts.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.enquiry).performClick();
    waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
    AlertDialog registered = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals(2, ((RecyclerView) findList(registered)).getAdapter().getItemCount());
    registered.dismiss();

    counts.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.admission).performClick();
    // getLatestDialog still returns the dismissed dialog until the new one appears, so the wait
    // also checks that it has changed.
    waitFor(() -> ShadowDialog.getLatestDialog() != registered && ShadowDialog.getLatestDialog() instanceof AlertDialog);
    RecyclerView admitted = findList((AlertDialog) ShadowDialog.getLatestDialog());
    // The admitted list fills after its own fetch, so its rows are awaited.
    waitFor(() -> admitted.getChildCount() == 1);
    assertEquals("Asha Kulkarni", text(admitted, 0, R.id.class1));
  }

  private static RecyclerView findList(AlertDialog dialog) {
    // The view passed to an AlertDialog as its custom view sits inside the
    // androidx.appcompat.R.id.custom container, and here its first child is the list.
    return (RecyclerView) ((android.view.ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
  }

  @Test
  public void circularGroupsShowEachClassesLastCircular() throws Exception {
    RecyclerView groups = tab(1, CircularClassFragment.class, 2);
    assertEquals("Class 4", text(groups, 0, R.id.text_class_name));
    // Class 4's latest circular is a video, so its row shows the "Video" label and the image view.
    assertEquals("Video", text(groups, 0, R.id.text_last_msg));
    assertEquals("14/12/2026", text(groups, 0, R.id.text_date));
    assertEquals(View.VISIBLE, groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageView).getVisibility());
    assertEquals("Biology lab visit", text(groups, 1, R.id.text_last_msg));
  }

  @Test
  public void circularGroupsKeepEachRowsOwnLabel() throws Exception {
    // Gives one circular a file name and empties another's message. The first group must then read
    // "Document" and the second an empty label, so no row keeps a label computed for another row.
    server.data().getAsJsonArray("Circulars").get(4).getAsJsonObject().addProperty("genFileName", "c5_assembly");
    server.data().getAsJsonArray("Circulars").get(6).getAsJsonObject().addProperty("message", "");
    RecyclerView groups = tab(1, CircularClassFragment.class, 2);
    assertEquals("Document", text(groups, 0, R.id.text_last_msg));
    assertEquals("", text(groups, 1, R.id.text_last_msg));
  }

  @Test
  public void sectionsAreCachedAndTheirAssignmentsRefetchedIntoRoom() throws Exception {
    // Three sections load; the Class 12 Bio section (id 121) must also be stored in Room once the
    // tab shows.
    RecyclerView sections = tab(2, AssignmentAdminFragment.class, 3);
    assertEquals("Class 1 A", text(sections, 0, R.id.text_name));
    assertEquals("Class 4 C", text(sections, 1, R.id.text_name));
    DrarevelRoomDatabase db = DrarevelRoomDatabase.getDatabase(sections.getContext());
    // Room rejects queries on the main thread by default, hence onBackground for DAO calls.
    assertEquals("Class 12 Bio", onBackground(() -> db.assignmentAdminDao().getItemBySectionId(121)).sectionName);

    // Tapping the second section (Class 4 C) opens AdminAssignmentActivity with that section's
    // assignments.
    sections.findViewHolderForAdapterPosition(1).itemView.performClick();
    FragmentActivity host = (FragmentActivity) sections.getContext();
    AdminAssignmentActivity assignments = launchStarted(host);
    RecyclerView rows = rows(assignments.getWindow().getDecorView(), R.id.recycler_view, 5);
    // Each assignment row gets a holder class for its content type: text, image, audio, file and
    // video in that order.
    assertEquals(TextMessageViewHolderAdminAssignment.class, rows.findViewHolderForAdapterPosition(0).getClass());
    assertEquals(ImageMessageViewHolderAdminAssignment.class, rows.findViewHolderForAdapterPosition(1).getClass());
    assertEquals(AudioMessageViewHolderAdminAssignment.class, rows.findViewHolderForAdapterPosition(2).getClass());
    assertEquals(FileMessageViewHolderAdminAssignment.class, rows.findViewHolderForAdapterPosition(3).getClass());
    assertEquals(VideoMessageViewHolderAdminAssignment.class, rows.findViewHolderForAdapterPosition(4).getClass());
    assertEquals("To: 16/12/2026", text(rows, 4, R.id.text_enddate));

    // Changes assignment 11's message on the server after the first load, so a new activity
    // started with the same intent must fetch it again.
    server.data().getAsJsonArray("Assignments").forEach(a -> {
      if (a.getAsJsonObject().get("assignment_Id").getAsInt() == 11) a.getAsJsonObject().addProperty("message", "Times tables to 12");
    });
    Intent again = assignments.getIntent();
    AdminAssignmentActivity refetched = Robolectric.buildActivity(AdminAssignmentActivity.class, again).setup().get();
    RecyclerView updated = rows(refetched.getWindow().getDecorView(), R.id.recycler_view, 5);
    // The new message appears only once the refetch finishes, hence the wait.
    waitFor(() -> "Times tables to 12".equals(text(updated, 0, R.id.message)));
    AdminAssignmentDataRepository repository = new AdminAssignmentDataRepository(refetched.getApplication());
    // The refetched message must also replace the one stored in Room.
    assertEquals("Times tables to 12", onBackground(() -> repository.getAssignmentById(11)).getMessage());
  }

  /** Signs the admin in and opens Class 4 C's assignments: text, image, audio, file and video. */
  private static RecyclerView assignmentRows() throws Exception {
    RecyclerView sections = tab(2, AssignmentAdminFragment.class, 3);
    sections.findViewHolderForAdapterPosition(1).itemView.performClick();
    AdminAssignmentActivity assignments = launchStarted((FragmentActivity) sections.getContext());
    return rows(assignments.getWindow().getDecorView(), R.id.recycler_view, 5);
  }

  @Test
  public void failedOrRemovedAssignmentDownloadsCanBeTriedAgain() throws Exception {
    RecyclerView rows = assignmentRows();
    // The rows' context is the assignment activity, which owns the download requests.
    Activity host = (Activity) rows.getContext();
    View image = rows.findViewHolderForAdapterPosition(1).itemView;
    View audio = rows.findViewHolderForAdapterPosition(2).itemView;
    View file = rows.findViewHolderForAdapterPosition(3).itemView;
    View video = rows.findViewHolderForAdapterPosition(4).itemView;
    // Each click enqueues the next download request, numbered 0 to 3 in click order, and
    // endDownload ends it with the given flag; the four types cover both flag values.
    image.findViewById(R.id.download_button).performClick();
    endDownload(host, 0, false);
    audio.findViewById(R.id.download_audio_button).performClick();
    endDownload(host, 1, true);
    file.findViewById(R.id.download_file_button).performClick();
    endDownload(host, 2, false);
    video.findViewById(R.id.download_video_button).performClick();
    endDownload(host, 3, true);
    // Once the downloads have ended, every row must be ready to try again: the image progress
    // hidden, the audio progress no longer indeterminate, and the file and video download buttons
    // visible.
    waitFor(() -> image.findViewById(R.id.progress_bar).getVisibility() == View.GONE
        && !((ProgressBar) audio.findViewById(R.id.progress_bar)).isIndeterminate()
        && file.findViewById(R.id.download_file_button).getVisibility() == View.VISIBLE
        && video.findViewById(R.id.download_video_button).getVisibility() == View.VISIBLE);
  }

  @Test
  public void recycledAssignmentRowsShowWhetherTheirFilesAreSaved() throws Exception {
    RecyclerView rows = assignmentRows();
    // saved gives the path where the app keeps a file of that name in the folder named by the
    // string resource; creating the empty files makes those rows count as saved.
    File words = saved(rows.getContext(), R.string.app_name_docs, "Words.docx");
    File lab = saved(rows.getContext(), R.string.app_name_video, "Lab.mp4");
    assertTrue(words.createNewFile() && lab.createNewFile());
    // Re-binding a row while its file exists must hide the download button.
    assertEquals(View.GONE, rebind(rows, 3, 3).findViewById(R.id.download_file_button).getVisibility());
    assertEquals(View.GONE, rebind(rows, 4, 4).findViewById(R.id.download_video_button).getVisibility());
    assertTrue(words.delete() && lab.delete());
    // Once the files are deleted, re-binding must drop the open-file click listener and hide the
    // play button, not keep what the saved-file binding set.
    assertFalse(rebind(rows, 3, 3).findViewById(R.id.file_group).hasOnClickListeners());
    assertEquals(View.GONE, rebind(rows, 4, 4).findViewById(R.id.video_play_button).getVisibility());
  }

  @Test
  public void aPausedAssignmentSongResumesInItsPlayer() throws Exception {
    RecyclerView rows = assignmentRows();
    File song = saved(rows.getContext(), R.string.app_name_audio, "Song.mp3");
    assertTrue(song.createNewFile());
    // Registers a 60-second duration for the song's data source so Robolectric's MediaPlayer
    // shadow can prepare it.
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(rows.getContext(), Uri.fromFile(song)),
        new ShadowMediaPlayer.MediaInfo(60_000, 0));
    View play = rebind(rows, 2, 2).findViewById(R.id.play_pause_button);
    // mediaPlayer is private, so reflection reads it from the holder.
    Field player = AudioMessageViewHolderAdminAssignment.class.getDeclaredField("mediaPlayer");
    player.setAccessible(true);
    Object holder = rows.findViewHolderForAdapterPosition(2);
    // The first tap starts playback with a player created for this holder.
    play.performClick();
    MediaPlayer playing = (MediaPlayer) player.get(holder);
    waitFor(playing::isPlaying);
    // Pausing and tapping again must resume the same MediaPlayer instance rather than create a new
    // one.
    play.performClick();
    play.performClick();
    assertSame(playing, player.get(holder));
    assertTrue(playing.isPlaying());
  }

  @Test
  public void staffAttendanceTotalsTheYear() throws Exception {
    // Two staff rows load. Here the working-day count 3 equals present 2 plus absent 1.
    RecyclerView staff = tab(3, StaffAttendanceFragment.class, 2);
    assertEquals("Vikram Sen", text(staff, 0, R.id.text_name));
    assertEquals("2", text(staff, 0, R.id.staffyearpresent));
    assertEquals("1", text(staff, 0, R.id.staffyearabsent));
    assertEquals("3", text(staff, 0, R.id.staffworkingday));
  }
}
