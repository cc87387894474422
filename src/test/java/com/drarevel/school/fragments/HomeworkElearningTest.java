/*
 * Walks a signed-in parent through the homework list and the e-learning tabs. ParentHomeTest.home
 * and open reach the screens, and rows waits for each list to fill. The download tests end
 * requests through Robolectric's DownloadManager shadow, and rebind re-binds holders to check how
 * each row's buttons react to a failure, a removal, or files already on disk. The e-learning test
 * follows a subject down to a sub-chapter and then its video and PDF lists, checking the extras
 * passed and the final view intent.
 */
package com.drarevel.school.fragments;

import static com.drarevel.school.TestSupport.completeDownload;
import static com.drarevel.school.TestSupport.endDownload;
import static com.drarevel.school.TestSupport.launchStarted;
import static com.drarevel.school.TestSupport.rebind;
import static com.drarevel.school.TestSupport.rows;
import static com.drarevel.school.TestSupport.saved;
import static com.drarevel.school.TestSupport.text;
import static com.drarevel.school.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.drarevel.school.R;
import com.drarevel.school.StubServer;
import com.drarevel.school.activities.MainActivity;
import com.drarevel.school.activities.PdfListActivity;
import com.drarevel.school.activities.VideoListActivity;
import com.drarevel.school.adapter.FileMessageViewHolderAssignment;
import com.drarevel.school.adapter.TextMessageViewHolderAssignment;
import com.drarevel.school.adapter.VideoMessageViewHolderAssignment;
import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeworkElearningTest {
  @Rule public final StubServer server = new StubServer();

  /** The view of e-learning tab position, once its list has count rows. */
  private static RecyclerView tab(MainActivity main, int position, int count) {
    // Child pages are looked up by the tag that FragmentPagerAdapter gives its pages,
    // android:switcher: plus the pager id and the position, so this relies on the pager using that
    // naming.
    Fragment elearning = main.getSupportFragmentManager().findFragmentByTag(ElearningFragment.TAG);
    ((ViewPager) elearning.getView().findViewById(R.id.viewpager)).setCurrentItem(position);
    String tag = "android:switcher:" + R.id.viewpager + ":" + position;
    // Waits for both the fragment and its view, since rows searches inside the view and it exists
    // only after the fragment is created.
    waitFor(() -> elearning.getChildFragmentManager().findFragmentByTag(tag) != null
        && elearning.getChildFragmentManager().findFragmentByTag(tag).getView() != null);
    return rows(elearning.getChildFragmentManager().findFragmentByTag(tag).getView(), R.id.recycler_view, count);
  }

  @Test
  public void homeworkGetsTextFileAndVideoRows() throws Exception {
    MainActivity main = ParentHomeTest.home();
    // Three homework rows in server order, one of each kind: text, file and video.
    RecyclerView list = rows(ParentHomeTest.open(main, R.id.card_nav_homework, HomeworkFragment.TAG), R.id.recycler_view, 3);
    assertEquals(TextMessageViewHolderAssignment.class, list.findViewHolderForAdapterPosition(0).getClass());
    assertEquals("Chapter: Fractions", text(list, 0, R.id.text_chapter));
    assertEquals(FileMessageViewHolderAssignment.class, list.findViewHolderForAdapterPosition(1).getClass());
    // The end date is shown as day/month/year with a To: prefix.
    assertEquals("To: 13/12/2026", text(list, 1, R.id.text_enddate));
    assertEquals(VideoMessageViewHolderAssignment.class, list.findViewHolderForAdapterPosition(2).getClass());
    // The video size is shown in megabytes with two decimals.
    assertEquals("1.00 MB", text(list, 2, R.id.video_download_size));
  }

  @Test
  public void failedOrRemovedHomeworkDownloadsOfferTheirButtonsAgain() throws Exception {
    MainActivity main = ParentHomeTest.home();
    RecyclerView list = rows(ParentHomeTest.open(main, R.id.card_nav_homework, HomeworkFragment.TAG), R.id.recycler_view, 3);
    View file = list.findViewHolderForAdapterPosition(1).itemView;
    // Download ids count up from 0 in the order of the requests, so the file's request is 0 and
    // the video's, made next, is 1.
    file.findViewById(R.id.download_file_button).performClick();
    // false marks the file's download failed; the video's is removed instead, so both ways of
    // ending are covered.
    endDownload(main, 0, false);
    waitFor(() -> file.findViewById(R.id.download_file_button).getVisibility() == View.VISIBLE);
    View video = list.findViewHolderForAdapterPosition(2).itemView;
    video.findViewById(R.id.download_video_button).performClick();
    endDownload(main, 1, true);
    waitFor(() -> video.findViewById(R.id.download_video_button).getVisibility() == View.VISIBLE);
    // After a removal the progress bar must also be hidden, not only the button shown again.
    assertEquals(View.GONE, video.findViewById(R.id.progress_bar).getVisibility());
  }

  @Test
  public void recycledHomeworkRowsShowWhetherTheirFilesAreSaved() throws Exception {
    MainActivity main = ParentHomeTest.home();
    RecyclerView list = rows(ParentHomeTest.open(main, R.id.card_nav_homework, HomeworkFragment.TAG), R.id.recycler_view, 3);
    // The files are created where the app keeps downloads: the app folder, then the docs or video
    // subfolder.
    File story = saved(main, R.string.app_name_docs, "Story.PDF");
    File experiment = saved(main, R.string.app_name_video, "Experiment.mp4");
    assertTrue(story.createNewFile() && experiment.createNewFile());
    // rebind binds the same holder again, as happens to a recycled one, so the row reflects the
    // files present now; saved files hide the download buttons.
    assertEquals(View.GONE, rebind(list, 1, 1).findViewById(R.id.download_file_button).getVisibility());
    assertEquals(View.GONE, rebind(list, 2, 2).findViewById(R.id.download_video_button).getVisibility());
    assertTrue(story.delete() && experiment.delete());
    // With the files deleted, the file row loses its open listener and the video row its play
    // button, so neither row offers a file that is gone.
    assertFalse(rebind(list, 1, 1).findViewById(R.id.file_group).hasOnClickListeners());
    assertEquals(View.GONE, rebind(list, 2, 2).findViewById(R.id.video_play_button).getVisibility());
  }

  @Test
  public void subjectsLeadToSubChaptersAndTheirVideosAndPdfs() throws Exception {
    MainActivity main = ParentHomeTest.home();
    ParentHomeTest.open(main, R.id.e_learning, ElearningFragment.TAG);
    // Tab 0 lists the subjects, two in these records.
    RecyclerView subjects = tab(main, 0, 2);
    assertEquals("Mathematics", text(subjects, 0, R.id.tv_Trans_Title));
    subjects.findViewHolderForAdapterPosition(0).itemView.performClick();
    waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(ElearningListFragment.TAG) != null);
    RecyclerView chapters = rows(main.getSupportFragmentManager().findFragmentByTag(ElearningListFragment.TAG).getView(),
        R.id.recycler_view, 1);
    assertEquals("Long division", text(chapters, 0, R.id.topic));

    View chapter = chapters.findViewHolderForAdapterPosition(0).itemView;
    // The video icon starts VideoListActivity with the subject and sub-chapter ids, 40 and 7 in
    // these records.
    chapter.findViewById(R.id.image_video).performClick();
    Intent videos = shadowOf(main).peekNextStartedActivity();
    assertEquals(40, videos.getIntExtra("subjectId", 0));
    assertEquals(7, videos.getIntExtra("subChapterId", 0));
    VideoListActivity videoList = launchStarted(main);
    RecyclerView videoRows = rows(videoList.getWindow().getDecorView(), R.id.recycler_view, 1);
    assertEquals("Division video", text(videoRows, 0, R.id.text_name));
    videoRows.findViewHolderForAdapterPosition(0).itemView.performClick();
    // The started intent's path extra must end with the video's file path on the server.
    assertTrue(shadowOf(videoList).getNextStartedActivity().getStringExtra("path").endsWith("/files/division.mp4"));

    chapter.findViewById(R.id.image_pdf).performClick();
    PdfListActivity pdfList = launchStarted(main);
    RecyclerView pdfRows = rows(pdfList.getWindow().getDecorView(), R.id.recycler_view, 1);
    assertEquals("Division worksheet", text(pdfRows, 0, R.id.text_name));
    pdfRows.findViewHolderForAdapterPosition(0).itemView.performClick();
    // Tapping the PDF row requests a download; completeDownload writes the file and reports
    // success, after which the list opens it with ACTION_VIEW.
    completeDownload(pdfList);
    waitFor(() -> shadowOf(pdfList).peekNextStartedActivity() != null);
    Intent open = shadowOf(pdfList).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, open.getAction());
    assertTrue(open.getDataString().endsWith("division.pdf"));
  }

  @Test
  public void textBookAndAnnouncementTapsShowTheirDetails() throws Exception {
    MainActivity main = ParentHomeTest.home();
    ParentHomeTest.open(main, R.id.e_learning, ElearningFragment.TAG);
    // Tab 1 lists text books; tapping one opens an AlertDialog whose message includes an author
    // line.
    RecyclerView books = tab(main, 1, 2);
    assertEquals("Marigold 4", text(books, 1, R.id.text_book_name));
    books.findViewHolderForAdapterPosition(1).itemView.performClick();
    AlertDialog book = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(((TextView) book.findViewById(android.R.id.message)).getText().toString().contains("Author: S. Menon"));
    // Dismissed so that the announcement's dialog is the latest one when it is checked next.
    book.dismiss();

    RecyclerView news = tab(main, 2, 1);
    assertEquals("Quiz on Friday", text(news, 0, R.id.subject));
    news.findViewHolderForAdapterPosition(0).itemView.performClick();
    AlertDialog announcement = (AlertDialog) ShadowDialog.getLatestDialog();
    // trim allows for whitespace around the announcement's text in the dialog.
    assertEquals("Online quiz at 10 am", ((TextView) announcement.findViewById(android.R.id.message)).getText().toString().trim());
  }
}
