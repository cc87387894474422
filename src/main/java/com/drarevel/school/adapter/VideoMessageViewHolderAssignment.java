package com.drarevel.school.adapter;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarevel.school.R;
import com.drarevel.school.activities.VideoPlayerActivity;
import com.drarevel.school.interfaces.GetFileDownload;
import com.drarevel.school.modal.ParentAssignmentData;
import com.drarevel.school.utils.CommonUtils;
import com.drarevel.school.utils.DetectHtmlHelper;

import java.io.File;

/**
 * Row for a video assignment. If a local copy of the video exists, the row offers playback;
 * otherwise it offers a download through DownloadManager into the app's external files directory.
 */
public class VideoMessageViewHolderAssignment extends RecyclerView.ViewHolder {

  @BindView(R.id.message_date)
  TextView dateTv;
  @BindView(R.id.message_time)
  TextView timeTv;
  @BindView(R.id.message)
  TextView messageTv;
  @BindView(R.id.message_status)
  ImageView statusTv;
  @BindView(R.id.video_duration)
  TextView videoDuration;
  @BindView(R.id.video_download_size)
  TextView videoDownloadSizeTv;
  @BindView(R.id.progress_bar)
  ProgressBar progressBar;
  @BindView(R.id.download_video_button)
  ImageView downloadBtn;
  @BindView(R.id.video_play_button)
  ImageView playButton;
  @BindView(R.id.text_startdate)
  TextView timeStart;
  @BindView(R.id.text_enddate)
  TextView text_enddate;
  @BindView(R.id.text_subject)
  TextView text_subject;
  private ParentAssignmentData parentAssignmentData;

  private Handler handler = new Handler();
  private double dl_progress = 0;
  private GetFileDownload getFileDownload;
  private String fileFolderPath;

  public VideoMessageViewHolderAssignment(View view, GetFileDownload getFileDownload) {
    super(view);
    ButterKnife.bind(this, view);
    this.getFileDownload = getFileDownload;
    // This relative folder is used both for the existence check in bind and as the download
    // destination, so both must keep resolving to the same directory.
    fileFolderPath = view.getContext().getString(R.string.app_name)
        + File.separator
        + view.getContext().getString(R.string.app_name_video);
  }

  /**
   * The message is stored in a field because the download click handler reads the attachment URL
   * from it, not from the parameter.
   */
  public void bind(final ParentAssignmentData message) {
    parentAssignmentData = message;

    final Context context = itemView.getContext();
    videoDuration.setText(message.getFileDuration());
    String message_text = message.getMessage();
    messageTv.setText(DetectHtmlHelper.isHtml(message_text) ? Html.fromHtml(message_text) : message_text);
    messageTv.setVisibility(TextUtils.isEmpty(message_text) ? View.GONE : View.VISIBLE);
    String dateString = CommonUtils.formatDay(message.getAssignmentDate());
    String timeString = CommonUtils.splitTime(message.getAssignmentDate());
    // The empty first argument leaves a leading space, e.g. " 12-03-2020".
    this.dateTv.setText(String.format("%s %s", "", dateString));
    this.timeTv.setText(String.format("%s %s", context.getString(R.string.time_txt), timeString));

    this.timeStart
        .setText(String.format("%s %s", context.getString(R.string.date_txt), dateString));
    this.text_enddate
        .setText(String.format("%s %s", context.getString(R.string.eto),
            CommonUtils.formatDay(message.getSubmissionDate())));
    text_subject.setText(context.getString(R.string.title) + ": " + message.subject);
    final File file1 = new File(context.getExternalFilesDir(fileFolderPath), message.getFileName());
    // The file's presence alone decides between the play state and the download state.
    if (file1.exists()) {
      videoDownloadSizeTv.setVisibility(View.GONE);
      downloadBtn.setVisibility(View.GONE);
      playButton.setVisibility(View.VISIBLE);
      playButton.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          Intent intent = new Intent(context, VideoPlayerActivity.class);
          intent.putExtra("path", file1.getAbsolutePath());
          context.startActivity(intent);
        }
      });
      // need to set duration
      if (TextUtils.isEmpty(message.getFileDuration())) {
        // The duration is read from the file itself only when the message carries none.
        String durationStr = CommonUtils.getDuration(file1.getAbsolutePath(), context);
        videoDuration.setText(durationStr);
      }
    } else {
      videoDownloadSizeTv.setVisibility(View.VISIBLE);
      playButton.setVisibility(View.GONE);
      downloadBtn.setVisibility(View.VISIBLE);
      downloadBtn.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {

          if (parentAssignmentData.getAttachmentURL() != null) {

            downloadBtn.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            downloadVideoFile(message.getFileName(), (int) message.getOrgId());
          } else {
            Toast.makeText(context, "" + itemView.getContext().getString(R.string.no_attachment),
                Toast.LENGTH_SHORT).show();
          }
        }
      });

      if (message.getFile_Size() != null) {
        videoDownloadSizeTv.setText(
            CommonUtils.getMb(message.getFile_Size()) + " MB");
      }
    }
  }

  /**
   * Enqueues the download, then polls DownloadManager on a new thread until the status is
   * successful, failed or removed. View changes are posted through the handler created with the
   * holder, so they never run on the polling thread.
   */
  private void downloadVideoFile(String fileName, int orgID) {
    Context context = itemView.getContext();
    //file path on which file has to downloaded
    File file =
        new File(String.valueOf(context.getExternalFilesDir(fileFolderPath)));
    // Creates the destination directory before the request that writes into it.
    if (!file.exists()) {
      file.mkdirs();
    }
    //attachment file URL
    String dropBoxFileUrl = parentAssignmentData.getAttachmentURL();
    //replacing the dl=1 parameter of the url with raw=1
    dropBoxFileUrl = dropBoxFileUrl.replace("dl=1", "raw=1");
    //Creating download manager request
    DownloadManager.Request request =
        new DownloadManager.Request(Uri.parse(dropBoxFileUrl));
    // Wi-Fi and mobile data are allowed, but not while roaming.
    request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
        .setAllowedOverRoaming(false);
    //Set the local destination for the downloaded file to a path
    //within the application's external files directory
    request.setDestinationInExternalFilesDir(context, fileFolderPath, fileName);
    //Enqueue download and save into downloadId
    DownloadManager manager =
        (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    final long downloadId = manager.enqueue(request);

    //creating a new thread to poll the download progress
    new Thread(new Runnable() {
      @Override
      public void run() {
        boolean downloading = true;
        // The loop ends on STATUS_SUCCESSFUL, on STATUS_FAILED or when the download is removed;
        // any other status keeps polling.
        while (downloading) {
          //creating download manager query to get download progress
          DownloadManager.Query q = new DownloadManager.Query();
          q.setFilterById(downloadId);
          Cursor cursor = manager.query(q);
          if (CommonUtils.downloadFailed(cursor, handler, progressBar, downloadBtn)) {
            //stop polling a download that will never complete, and offer the button again
            downloading = false;
            continue;
          }
          //bytes downloaded so far
          int bytes_downloaded =
              cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
          //and total size of the file
          int bytes_total =
              cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
          int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
          //Check if download is complete set downloading flag to false
          if (status == DownloadManager.STATUS_SUCCESSFUL) {
            downloading = false;
            //hiding the progress bar from UI and showing the play button
            handler.postDelayed(new Runnable() {
              @Override
              public void run() {
                progressBar.setVisibility(View.GONE);
                downloadBtn.setVisibility(View.GONE);
                playButton.setVisibility(View.VISIBLE);
                videoDownloadSizeTv.setVisibility(View.GONE);
                // The position is read when the runnable runs, so it reflects where the holder
                // sits then, or NO_POSITION if it has been detached.
                getFileDownload.onFileDownloaded(getAdapterPosition() + "", "");
              }
            }, 300);
          }
          //setting the download progress
          if (bytes_total != 0) {
            // Example: 2,500,000 of 10,000,000 bytes gives 25.0, shown as 25. While the total is 0
            // the last value is kept, avoiding a division by zero.
            dl_progress = (((double) bytes_downloaded / bytes_total) * 100);
          }
          //updating download progress on the UI
          handler.post(new Runnable() {
            @Override
            public void run() {
              progressBar.setProgress((int) dl_progress);
            }
          });
          // The cursor is closed on every pass because each pass opens a new query.
          cursor.close();
        }
      }
    }).start();
  }

}
