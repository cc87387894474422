/*
 * Shows one incoming chat video message in a RecyclerView row. bind sets the text, then
 * loadDateandTime sets the timestamp and shows either a play button, when the video is already in
 * the app's external video folder, or a download button. Downloading hands the attachment to the
 * system DownloadManager, with that folder and the message's file name as destination. A
 * background thread polls the download every 200 ms and posts progress to the views through
 * handler. On success the play button appears and GetFileDownload receives the row's adapter
 * position. Playing opens VideoPlayerActivity with the file's absolute path.
 */
package com.drarevel.school.viewmodels;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarevel.school.R;
import com.drarevel.school.activities.VideoPlayerActivity;
import com.drarevel.school.interfaces.GetFileDownload;
import com.drarevel.school.modal.ChatMainModel;
import com.drarevel.school.utils.CommonUtils;

import java.io.File;
import java.io.IOException;

public class ChatVideoIncomingViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.chatTV)
    TextView chatTV;
    @BindView(R.id.timeTV)
    TextView timeTV;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.video_play_button)
    ImageView playButton;
    @BindView(R.id.download_video_button)
    ImageView downloadBtn;
    /**
     * Bound to the looper of the thread that builds the holder; the polling thread posts every
     * view change through it.
     */
    private Handler handler = new Handler();
    /**
     * Written by the polling thread and read by posted runnables; it keeps its old value while the
     * total size is 0.
     */
    double dl_progress = 0;
    private String videoFolderPath;
    private GetFileDownload getFileDownload;
    ChatMainModel chatMainModel;

    public ChatVideoIncomingViewHolder(View itemView, GetFileDownload getFileDownload) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.getFileDownload = getFileDownload;
        // Relative folder under getExternalFilesDir, used both for the lookup and as the download
        // destination.
        videoFolderPath = itemView.getContext().getString(R.string.app_name) + File.separator + itemView.getContext().getString(R.string.app_name_chat_video);
    }

    public void bind(ChatMainModel chatMainModel) {
        chatTV.setText(chatMainModel.getMessage());
        loadDateandTime(chatMainModel);

    }

    private void loadDateandTime(ChatMainModel chatMainModel) {
        String msgDate = CommonUtils.formatDashedDay(chatMainModel.getCreated_Date());
        String currentDate = CommonUtils.formatToday();
        Log.d("time", "" + msgDate);
        Log.d("today", "" + currentDate);
        // Today's messages get formatMessageTime and earlier ones formatMessageDateTime, decided
        // by comparing the two formatted day strings.
        if (currentDate.equals(msgDate)) {
            timeTV.setText(CommonUtils.formatMessageTime(chatMainModel.getCreated_Date()));
        } else {
            timeTV.setText(CommonUtils.formatMessageDateTime(chatMainModel.getCreated_Date()));
        }
        // Null if the folder is unavailable, the file name is null, or the name resolves outside
        // the folder. Both branches below set both buttons, so a recycled row drops the previous
        // message's button state.
        File file = fileInFolder(itemView.getContext().getExternalFilesDir(videoFolderPath), chatMainModel.getFileName());
        Log.d("file_name", "" + file);
        if (file != null && file.exists()) {
            playButton.setVisibility(View.VISIBLE);
            downloadBtn.setVisibility(View.GONE);
        } else {
            downloadBtn.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.GONE);
        }

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // exists() is checked again at tap time, so a video downloaded after binding plays
                // once the play button appears.
                if (file != null && file.exists()) {
                    Intent intent = new Intent(itemView.getContext(), VideoPlayerActivity.class);
                    intent.putExtra("path", file.getAbsolutePath());
                    itemView.getContext().startActivity(intent);
                }
            }
        });
        downloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The download button is hidden while the download runs; a rejected file name
                // shows it again.
                progressBar.setVisibility(View.VISIBLE);
                downloadBtn.setVisibility(View.GONE);
                downloadFile(chatMainModel);
            }
        });

    }

    /**
     * Returns the file only if its canonical path lies under folder's canonical path plus a
     * separator. For example, "../v.mp4" in "/x/videos" becomes "/x/v.mp4" and gives null; null
     * inputs or an IOException also give null.
     */
    private static File fileInFolder(File folder, String fileName) {
        if (folder == null || fileName == null) {
            return null;
        }
        File file = new File(folder, fileName);
        try {
            String folderPath = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(folderPath) ? file : null;
        } catch (IOException e) {
            return null;
        }
    }

    private void downloadFile(ChatMainModel chatMainModel) {
        Context activity = itemView.getContext();
        File directory = new File(String.valueOf(activity.getExternalFilesDir(videoFolderPath)));
        if (!directory.exists()) {
            directory.mkdirs();
        }
        // Stops without enqueueing when the file name is rejected, and restores the download
        // button.
        if (fileInFolder(activity.getExternalFilesDir(videoFolderPath), chatMainModel.getFileName()) == null) {
            progressBar.setVisibility(View.GONE);
            downloadBtn.setVisibility(View.VISIBLE);
            return;
        }
        // Every "dl=1" in the attachment URL becomes "raw=1" before it is requested.
        String url = chatMainModel.getAttachment().replace("dl=1", "raw=1");
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));

        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverRoaming(false);
        // The destination matches fileInFolder's lookup, so the next bind finds the file and shows
        // the play button.
        request.setDestinationInExternalFilesDir(activity, videoFolderPath, chatMainModel.getFileName());
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);

        // Each download gets its own id and its own polling thread.
        long downloadId = manager.enqueue(request);

        // Polls the download manager until the download succeeds, fails or is removed
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                boolean downloading = true;
                while (downloading) {
                    try {
                        Thread.sleep(200);

                        DownloadManager.Query q = new DownloadManager.Query();
                        q.setFilterById(downloadId);

                        Cursor cursor = manager.query(q);
                        if (CommonUtils.downloadFailed(cursor, handler, progressBar, downloadBtn)) {
                            // A failed or removed download stops here and can be tried again.
                            downloading = false;
                            continue;
                        }
                        int bytes_downloaded = cursor.getInt(cursor
                                .getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                        int bytes_total = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                        // Success ends the loop after this pass. 300 ms later the play button
                        // replaces the progress bar and the callback receives the adapter position
                        // as a string.
                        if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                            downloading = false;
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    progressBar.setVisibility(View.GONE);
                                    downloadBtn.setVisibility(View.GONE);
                                    playButton.setVisibility(View.VISIBLE);
                                    getFileDownload.onFileDownloaded("" + getAdapterPosition(), "");
                                }
                            }, 300);

                        }
                        // For example, 3145728 of 12582912 bytes gives 25.0, which is set as 25 on
                        // the bar; a total of 0 skips the division.
                        if (bytes_total != 0) {
                            dl_progress = (bytes_downloaded * 100.0 / bytes_total);
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setProgress((int) dl_progress);
                            }
                        });
                        // Each pass queries a new cursor, which is closed here once it has been
                        // read.
                        cursor.close();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
            }
        });
        thread.start();
    }
}
