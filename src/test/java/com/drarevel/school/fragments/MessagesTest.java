/*
 * Exercises the parent's messages screen: circulars of each kind and their file downloads, then
 * chat rooms, their message rows and sending one; a last test reaches the staff host's chat tab.
 * Some tests change server.data() before signing in, since StubServer answers from that object.
 * Downloads are ended with completeDownload and endDownload, whose request ids count up from 0 in
 * tap order. rebind re-binds a holder to check its state against files on disk.
 */
package com.drarevel.school.fragments;

import static com.drarevel.school.TestSupport.completeDownload;
import static com.drarevel.school.TestSupport.endDownload;
import static com.drarevel.school.TestSupport.launchStarted;
import static com.drarevel.school.TestSupport.page;
import static com.drarevel.school.TestSupport.rebind;
import static com.drarevel.school.TestSupport.rows;
import static com.drarevel.school.TestSupport.saved;
import static com.drarevel.school.TestSupport.signIn;
import static com.drarevel.school.TestSupport.text;
import static com.drarevel.school.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.drarevel.school.R;
import com.drarevel.school.StubServer;
import com.drarevel.school.activities.ChatActivity;
import com.drarevel.school.activities.MainActivity;
import com.drarevel.school.adapter.AudioMessageViewHolder;
import com.drarevel.school.adapter.FileMessageViewHolder;
import com.drarevel.school.adapter.ImageMessageViewHolder;
import com.drarevel.school.adapter.TextMessageViewHolder;
import com.drarevel.school.adapter.VideoMessageViewHolder;
import com.drarevel.school.viewmodels.ChatViewHolderFriend;
import com.drarevel.school.viewmodels.ChatViewHolderHistory;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
  @Rule public final StubServer server = new StubServer();

  @Test
  public void circularsGetARowPerKindAndADownloadedPdfOpens() throws Exception {
    MainActivity main = ParentHomeTest.home();
    // The message card leads to the page holding both CircularFragment and ChatRoomsFragment,
    // which these tests find with page().
    main.findViewById(R.id.card_nav_message).performClick();
    // Six circulars in server order; each holder's class shows which kind of row it was given.
    RecyclerView list = rows(page(main, CircularFragment.class), R.id.recycler_view, 6);
    assertEquals(TextMessageViewHolder.class, list.findViewHolderForAdapterPosition(0).getClass());
    assertEquals("Sports day on Friday", text(list, 0, R.id.message));
    assertEquals(ImageMessageViewHolder.class, list.findViewHolderForAdapterPosition(1).getClass());
    assertEquals(FileMessageViewHolder.class, list.findViewHolderForAdapterPosition(2).getClass());
    assertEquals(AudioMessageViewHolder.class, list.findViewHolderForAdapterPosition(3).getClass());
    // The audio length is shown as minutes:seconds.
    assertEquals("01:30", text(list, 3, R.id.audio_duration));
    assertEquals(VideoMessageViewHolder.class, list.findViewHolderForAdapterPosition(4).getClass());
    assertEquals("5.00 MB", text(list, 4, R.id.video_download_size));
    assertEquals(TextMessageViewHolder.class, list.findViewHolderForAdapterPosition(5).getClass());
    assertEquals("All class timetables", text(list, 5, R.id.message));

    View pdf = list.findViewHolderForAdapterPosition(2).itemView;
    assertEquals("Fees.pdf", ((android.widget.TextView) pdf.findViewById(R.id.file_name)).getText().toString());
    pdf.findViewById(R.id.download_file_button).performClick();
    // Waits for the single request, writes a small file at its destination and marks it
    // successful.
    completeDownload(main);
    // The row attaches its open listener only once it sees the finished download, so the test
    // waits for the listener before clicking.
    waitFor(() -> list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.file_group).hasOnClickListeners());
    list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.file_group).performClick();
    Intent open = shadowOf(main).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, open.getAction());
    assertTrue(open.getDataString().endsWith("Fees.pdf"));
  }

  @Test
  public void aFailedOrRemovedCircularDownloadOffersItsButtonAgain() throws Exception {
    server.data().getAsJsonArray("Circulars").get(5).getAsJsonObject().addProperty("genFileName", "c7_timetables");
    MainActivity main = ParentHomeTest.home();
    main.findViewById(R.id.card_nav_message).performClick();
    RecyclerView list = rows(page(main, CircularFragment.class), R.id.recycler_view, 6);
    assertEquals("All class timetables", text(list, 5, R.id.message));

    View pdf = list.findViewHolderForAdapterPosition(2).itemView;
    // Two rounds on the same row: request 0 fails and request 1 is removed (id == 1). After each
    // one the button must return and the progress bar hide, so the next tap can start a new
    // request.
    for (long id = 0; id < 2; id++) {
      pdf.findViewById(R.id.download_file_button).performClick();
      endDownload(main, id, id == 1);
      waitFor(() -> pdf.findViewById(R.id.download_file_button).getVisibility() == View.VISIBLE);
      assertEquals(View.GONE, pdf.findViewById(R.id.progress_bar).getVisibility());
    }
  }

  @Test
  public void aRecycledCircularFileRowShowsWhetherItsFileIsSaved() throws Exception {
    MainActivity main = ParentHomeTest.home();
    main.findViewById(R.id.card_nav_message).performClick();
    RecyclerView list = rows(page(main, CircularFragment.class), R.id.recycler_view, 6);
    File fees = saved(main, R.string.app_name_docs, "Fees.pdf");
    assertTrue(fees.createNewFile());
    assertEquals(View.GONE, rebind(list, 2, 2).findViewById(R.id.download_file_button).getVisibility());
    assertTrue(fees.delete());
    // With Fees.pdf deleted, the re-bound row no longer offers to open it.
    assertFalse(rebind(list, 2, 2).findViewById(R.id.file_group).hasOnClickListeners());
  }

  @Test
  public void chatShowsTheRoomsAndTheirMessagesAndSendsOne() throws Exception {
    // The second message gets a fileName; the checks below show it still appears as a plain
    // received text row.
    server.data().getAsJsonArray("Chat").get(1).getAsJsonObject().addProperty("fileName", "notes");
    MainActivity main = ParentHomeTest.home();
    main.findViewById(R.id.card_nav_message).performClick();
    RecyclerView rooms = rows(page(main, ChatRoomsFragment.class), R.id.recycler_view, 1);
    // A room row shows the room name and, on a second line, its last message.
    assertEquals("Class 4 B parents\nThank you", text(rooms, 0, R.id.text_name));
    rooms.findViewHolderForAdapterPosition(0).itemView.performClick();

    ChatActivity chat = launchStarted(main);
    RecyclerView messages = rows(chat.getWindow().getDecorView(), R.id.recycler_view, 3);
    // Received messages use ChatViewHolderFriend, and the user's own use ChatViewHolderHistory,
    // which adds the status icon.
    assertEquals(ChatViewHolderFriend.class, messages.findViewHolderForAdapterPosition(0).getClass());
    assertEquals("Homework is on page 12", text(messages, 0, R.id.chatTV));
    assertEquals(ChatViewHolderFriend.class, messages.findViewHolderForAdapterPosition(1).getClass());
    assertEquals(ChatViewHolderHistory.class, messages.findViewHolderForAdapterPosition(2).getClass());

    ((android.widget.EditText) chat.findViewById(R.id.chat_message)).setText("See you at five");
    chat.findViewById(R.id.send).performClick();
    // Waits until the server's chat records number five, meaning the sent message reached it.
    waitFor(() -> server.data().getAsJsonArray("Chat").size() == 5);
    // The wait ends only when the fourth row shows ic_msg_sent, which ChatViewHolderHistory sets
    // for any status1 other than 0.
    waitFor(() -> messages.getAdapter().getItemCount() == 4 && messages.getChildCount() == 4
        && shadowOf(((ImageView) messages.findViewHolderForAdapterPosition(3).itemView
            .findViewById(R.id.message_status)).getDrawable()).getCreatedFromResId() == R.drawable.ic_msg_sent);
    assertEquals("See you at five", text(messages, 3, R.id.chatTV));
    assertEquals(ChatViewHolderHistory.class, messages.findViewHolderForAdapterPosition(3).getClass());
  }

  @Test
  @Config(qualifiers = "h1200dp")
  public void failedOrRemovedChatDownloadsOfferTheirButtonsAgain() throws Exception {
    // Each pair is a sender id and a file name; the senders and extensions give different row
    // kinds, and the mp4 at index 4 is the only row whose button is download_video_button.
    String[][] files = {{"11", "Report.pdf"}, {"21", "Notes.pdf"}, {"11", "Sent.png"}, {"21", "Board.jpg"}, {"21", "Clip.mp4"}};
    JsonArray chatData = new JsonArray();
    for (int i = 0; i < files.length; i++) {
      JsonObject message = new JsonObject();
      message.addProperty("chat_Id", 10 + i);
      message.addProperty("group_Id", 1);
      message.addProperty("from_Staff_Id", Integer.parseInt(files[i][0]));
      message.addProperty("message", files[i][1]);
      message.addProperty("fileName", files[i][1]);
      message.addProperty("attachment", "files/" + files[i][1]);
      // Creation times one minute apart keep the rows in index order.
      message.addProperty("created_Date", "2026-12-14T09:0" + i + ":00");
      chatData.add(message);
    }
    // Replaces the seeded chat records with these five.
    server.data().add("Chat", chatData);
    MainActivity main = ParentHomeTest.home();
    main.findViewById(R.id.card_nav_message).performClick();
    rows(page(main, ChatRoomsFragment.class), R.id.recycler_view, 1).findViewHolderForAdapterPosition(0).itemView.performClick();
    ChatActivity chat = launchStarted(main);
    RecyclerView messages = rows(chat.getWindow().getDecorView(), R.id.recycler_view, 5);
    for (int i = 0; i < files.length; i++) {
      int button = i == 4 ? R.id.download_video_button : R.id.download_button;
      messages.findViewHolderForAdapterPosition(i).itemView.findViewById(button).performClick();
      // Each tap makes one request, so ids match i; odd indexes are removed and even ones failed,
      // which tries both endings on several row kinds.
      endDownload(chat, i, i % 2 == 1);
    }
    // Every row must show its download button again with the progress bar hidden.
    waitFor(() -> {
      for (int i = 0; i < files.length; i++) {
        View row = messages.findViewHolderForAdapterPosition(i).itemView;
        if (row.findViewById(i == 4 ? R.id.download_video_button : R.id.download_button).getVisibility() != View.VISIBLE
            || row.findViewById(R.id.progress_bar).getVisibility() != View.GONE) return false;
      }
      return true;
    });

    // A saved Sent.png in the chat images folder must hide the download button of row 2 once it is
    // re-bound.
    assertTrue(saved(chat, R.string.app_chat_name_images, "Sent.png").createNewFile());
    assertEquals(View.GONE, rebind(messages, 2, 2).findViewById(R.id.download_button).getVisibility());
  }

  @Test
  public void staffChatTabShowsTheStaffMembersRooms() throws Exception {
    // The staff host is not MainActivity, so it is held as a FragmentActivity, which is all page()
    // needs.
    FragmentActivity staff = launchStarted(signIn("tutor", "t-pass"));
    ViewPager tabs = staff.findViewById(R.id.viewpager);
    // The Chat tab is found by its title rather than at a fixed position.
    for (int i = 0; i < tabs.getAdapter().getCount(); i++) {
      if ("Chat".contentEquals(tabs.getAdapter().getPageTitle(i))) tabs.setCurrentItem(i);
    }
    RecyclerView rooms = rows(page(staff, ChatRoomsFragment.class), R.id.recycler_view, 2);
    // This staff member has two rooms; the first shows its name and last message.
    assertEquals("Staff room\nMeeting at 3", text(rooms, 0, R.id.text_name));
  }
}
