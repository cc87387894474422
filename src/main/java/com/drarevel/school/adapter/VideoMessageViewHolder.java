/*
 * Binds a video message row on top of the text part from TextMessageViewHolder. The local copy is
 * the last path segment of the message's file name inside the app's external video folder. Whether
 * it exists switches the row between a play button, which starts VideoPlayerActivity with the
 * file's absolute path, and a download button with the size in MB. Starting a download hides the
 * button and shows progress. Its callback hides the progress and reports the adapter position
 * through GetFileDownload, so the owner can rebind the row into the playable state.
 */
package com.drarevel.school.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.drarevel.school.R;
import com.drarevel.school.activities.VideoPlayerActivity;
import com.drarevel.school.interfaces.GetFileDownload;
import com.drarevel.school.modal.Message;
import com.drarevel.school.utils.CommonUtils;

import java.io.File;

/**
 * A circular with a video: the text row, plus a play button once the video is in the app's video
 * folder, and a download button with the size before.
 */
public class VideoMessageViewHolder extends TextMessageViewHolder {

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

    private final GetFileDownload getFileDownload;
    private final String videoFolderPath;

    public VideoMessageViewHolder(View itemView, GetFileDownload getFileDownload) {
        super(itemView);
        this.getFileDownload = getFileDownload;
        // The same relative folder goes to getExternalFilesDir and to downloadFile, so the
        // existence check and the download name the same file.
        videoFolderPath = itemView.getContext().getString(R.string.app_name) + File.separator
                + itemView.getContext().getString(R.string.app_name_video);
    }

    @Override
    public void bind(final Message message) {
        super.bind(message);
        final Context context = itemView.getContext();
        // The server's duration is shown first; below, it is replaced by one read from the file
        // only when it is empty and the file exists.
        videoDuration.setText(message.getFileDuration());
        final File file = new File(context.getExternalFilesDir(videoFolderPath), new File(message.getFileName()).getName());
        boolean downloaded = file.exists();
        // All three visibilities are set on each bind because the holder is recycled between
        // downloaded and undownloaded messages.
        playButton.setVisibility(downloaded ? View.VISIBLE : View.GONE);
        downloadBtn.setVisibility(downloaded ? View.GONE : View.VISIBLE);
        videoDownloadSizeTv.setVisibility(downloaded ? View.GONE : View.VISIBLE);
        if (downloaded) {
            if (TextUtils.isEmpty(message.getFileDuration())) {
                // getDuration reads the length from the local file, so this works only after
                // download, never from the URL.
                videoDuration.setText(CommonUtils.getDuration(file.getAbsolutePath(), context));
            }
            playButton.setOnClickListener(v -> {
                Intent intent = new Intent(context, VideoPlayerActivity.class);
                intent.putExtra("path", file.getAbsolutePath());
                context.startActivity(intent);
            });
            // Returning skips the size and download setup, which the hidden button and label don't
            // need.
            return;
        }
        // The size label is filled only when the message has a size; getMb's result is shown with
        // " MB" appended.
        if (!TextUtils.isEmpty(message.getFile_Size())) {
            videoDownloadSizeTv.setText(CommonUtils.getMb(message.getFile_Size()) + " MB");
        }
        downloadBtn.setOnClickListener(v -> {
            if (message.getAttachmentURL() == null) {
                Toast.makeText(context, R.string.no_attachment, Toast.LENGTH_SHORT).show();
                return;
            }
            // The button is hidden before the download starts, so a second tap can't start another
            // download of the same row.
            downloadBtn.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            CommonUtils.downloadFile(context, message.getAttachmentURL(), videoFolderPath, file.getName(), () -> {
                progressBar.setVisibility(View.GONE);
                // The position is sent as a string and is -1 if the row has no position by then;
                // CircularFragment's onFileDownloaded skips negatives.
                getFileDownload.onFileDownloaded("" + getAdapterPosition(), "");
            });
        });
    }
}
