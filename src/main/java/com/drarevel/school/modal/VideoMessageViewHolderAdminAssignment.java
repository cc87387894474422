/*
 * Shows one video assignment row and downloads its attachment. bind fills the text views, then
 * looks for a file named by getFileName in the app's external files folder. If the file is there,
 * the play button starts VideoPlayerActivity with its path; if not, a download button calls
 * downloadVideoFile. That method queues a DownloadManager request into the same folder, and a
 * background thread polls the download, posting progress and the final view changes through
 * handler before calling GetFileDownload.onFileDownloaded. The assignmentData field carries the
 * item from the latest bind to the click listener and the download method, so bind must run before
 * a click.
 */
package com.drarevel.school.modal;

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
import com.drarevel.school.utils.CommonUtils;
import com.drarevel.school.utils.DetectHtmlHelper;

import java.io.File;

public class VideoMessageViewHolderAdminAssignment extends RecyclerView.ViewHolder {
    @BindView(R.id.message)
    TextView messageTv;
    @BindView(R.id.text_subject)
    TextView text_subject;
    @BindView(R.id.message_time)
    TextView timeTv;
    @BindView(R.id.text_startdate)
    TextView timeStart;
    @BindView(R.id.message_date)
    TextView dateTv;
    @BindView(R.id.message_status)
    ImageView statusTv;
    @BindView(R.id.video_duration)
    TextView videoDuration;
    @BindView(R.id.video_download_size)
    TextView videoDownloadSizeTv;
    @BindView(R.id.download_video_button)
    ImageView downloadBtn;
    @BindView(R.id.video_play_button)
    ImageView playButton;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.text_enddate)
    TextView text_enddate;

    private GetFileDownload getFileDownload;
    private String fileFolderPath;
    /**
     * Handler() with no arguments uses the looper of the thread that builds the holder. The
     * polling thread posts every view change through it, because Android views must be changed on
     * that thread.
     */
    private Handler handler = new Handler();
    /**
     * Written by the polling thread and read inside the runnables it posts. It keeps its last
     * value on any pass where the total size is 0.
     */
    private double dl_progress = 0;
    private AdminAssignmentData assignmentData;

    public VideoMessageViewHolderAdminAssignment(View itemView, GetFileDownload getFileDownload) {
        super(itemView);

        ButterKnife.bind(this, itemView);
        this.getFileDownload = getFileDownload;
        // A relative folder made from two string resources joined by File.separator. bind uses it
        // to look up the local file and downloadVideoFile uses it as the download destination, so
        // a finished download is found only while the two stay the same.
        fileFolderPath = itemView.getContext().getString(R.string.app_name) + File.separator + itemView.getContext().getString(R.string.app_name_video);
    }

    public void bind(AdminAssignmentData message) {
        assignmentData = message;
        Context context = itemView.getContext();


        videoDuration.setText(message.getFileDuration());

        String messageStr = message.getMessage();
        if (DetectHtmlHelper.isHtml(messageStr)) {
            messageTv.setText(Html.fromHtml(messageStr).toString().trim());
        } else {
            messageTv.setText(messageStr);
        }

        // A null or empty message hides the text line entirely instead of leaving a blank row.
        messageTv.setVisibility(TextUtils.isEmpty(messageStr) ? View.GONE : View.VISIBLE);

        String assignmentDate = CommonUtils.formatDay(message.getAssignmentDate());
        String submission_Date = CommonUtils.formatDay(message.getSubmissionDate());
        String time = CommonUtils.splitTime(message.getAssignmentDate());

        dateTv.setText(String.format("%s %s", "", assignmentDate));
        // Unlike the date line, the time is prefixed with the time_txt label.
        timeTv.setText(String.format("%s %s", context.getString(R.string.time_txt), time));
        timeStart.setText(String.format("%s %s",context.getString(R.string.date_txt), assignmentDate));
        text_enddate.setText(String.format("%s %s",context.getString(R.string.eto), submission_Date));
        text_subject.setText(context.getString(R.string.title)+": "+message.subject);

        final File file = new File(context.getExternalFilesDir(fileFolderPath), message.getFileName());
        if (file.exists()) {
            videoDownloadSizeTv.setVisibility(View.GONE);
            downloadBtn.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            playButton.setVisibility(View.VISIBLE);
            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent playVideo = new Intent(context, VideoPlayerActivity.class);
                    playVideo.putExtra("path", file.getAbsolutePath());
                    context.startActivity(playVideo);
                }
            });
            // When the item has no stored duration, it is read from the local file, replacing the
            // empty text set at the start of bind.
            if (TextUtils.isEmpty(message.getFileDuration()))
            {
                String duration = CommonUtils.getDuration(file.getAbsolutePath(), context);
                videoDuration.setText(duration);
            }
        } else {
            videoDownloadSizeTv.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.GONE);
            downloadBtn.setVisibility(View.VISIBLE);
            downloadBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The URL is checked on assignmentData, the item from the latest bind. The
                    // button is swapped for the progress bar before the download starts, so it
                    // cannot be tapped twice while the download runs.
                    if (assignmentData.getAttachmentURL() != null) {
                        downloadBtn.setVisibility(View.GONE);
                        progressBar.setVisibility(View.VISIBLE);
                        downloadVideoFile(message.getFileName(), (int) message.getOrgId());
                    } else {
                        Toast.makeText(context, "file not available", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // The size label is set only when a size exists; otherwise it keeps whatever text it
            // already had.
            if (message.getFile_Size() != null) {
                videoDownloadSizeTv.setText(CommonUtils.getMb(message.getFile_Size()) + " MB");
            }
        }
    }

    private void downloadVideoFile(String fileName, int orgId) {
        Context context = itemView.getContext();
        // String.valueOf turns the app-specific directory into a path, and mkdirs creates it when
        // it is missing.
        final File file = new File(String.valueOf(context.getExternalFilesDir(fileFolderPath)));
        if (!file.exists()) {
            file.mkdirs();
        }
        String url= assignmentData.getAttachmentURL();
        // Every "dl=1" in the URL becomes "raw=1", so "…/v.mp4?dl=1" becomes "…/v.mp4?raw=1"; a
        // URL without that text is used unchanged.
        url = url.replace("dl=1","raw=1");

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverRoaming(false);
        // The destination is the same relative folder and file name that bind checks, so once the
        // download succeeds the next bind finds the file and shows the play button.
        request.setDestinationInExternalFilesDir(context,
                fileFolderPath, fileName);

        final DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // enqueue returns the id that each polling query uses as its filter.
        final long downloadId = manager.enqueue(request);

        // Polls the download status and updates the progress bar until it completes
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean downloading = true;

                // The loop stops once a query reports STATUS_SUCCESSFUL, or a failed or removed
                // download. Each pass queries again at once, with no pause.
                while (downloading) {
                    DownloadManager.Query q = new DownloadManager.Query();
                    q.setFilterById(downloadId);

                    Cursor cursor = manager.query(q);
                    // When downloadFailed returns true, this pass reads no columns from the
                    // cursor, and the loop ends.
                    if (CommonUtils.downloadFailed(cursor, handler, progressBar, downloadBtn)) {
                        // A failed or removed download stops here and can be tried again.
                        downloading = false;
                        continue;
                    }
                    int bytes_downloaded = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    int bytes_total = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));

                    if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {

                        // The success changes run 300 ms later on the handler's thread. The
                        // listener receives the adapter position as a string, for example "4", and
                        // an empty string.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                progressBar.setVisibility(View.GONE);
                                downloadBtn.setVisibility(View.GONE);
                                playButton.setVisibility(View.VISIBLE);
                                videoDownloadSizeTv.setVisibility(View.GONE);

                                getFileDownload.onFileDownloaded(getAdapterPosition() + "", "");

                            }
                        }, 300);

                        // Ends the loop after this pass; the progress update below is still posted
                        // once more.
                        downloading = false;
                    }

                    if (bytes_total != 0) {

                        // The cast to double comes before the division, so 2,500,000 of 10,000,000
                        // bytes gives 25.0 rather than integer division's 0.
                        dl_progress = (double) bytes_downloaded / bytes_total * 100;
                    }

                    handler.post(new Runnable() {
                        @Override
                        public void run() {

                            // The cast truncates, so a progress of 99.7 shows as 99.
                            progressBar.setProgress((int) dl_progress);

                        }
                    });
                    // Closed on each successful pass, since the next pass opens a fresh cursor
                    // with a new query.
                    cursor.close();
                }

            }

        }).start();
    }
}
