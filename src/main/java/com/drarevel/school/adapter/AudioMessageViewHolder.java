/*
 * Binds a circular message that carries an audio file. It builds on the text row and adds play
 * controls when the file is already in the app's audio folder, or a size label and a download
 * button when it is not. A finished download reports the holder's position through
 * GetFileDownload, so the activity redraws the row, and the next bind finds the file and shows the
 * player.
 */
package com.drarevel.school.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.drarevel.school.R;
import com.drarevel.school.interfaces.GetFileDownload;
import com.drarevel.school.modal.Message;
import com.drarevel.school.utils.AudioPlayback;
import com.drarevel.school.utils.CommonUtils;

import java.io.File;

/**
 * A circular with an audio file: the text row, plus play controls once the file is in the app's
 * audio folder, and a download button before.
 */
public class AudioMessageViewHolder extends TextMessageViewHolder {

    @BindView(R.id.file_size)
    TextView fileSizeTv;
    @BindView(R.id.download_audio_button)
    ImageView downloadButton;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.play_pause_button)
    ImageView playPause;
    @BindView(R.id.audio_progress)
    SeekBar audioProgress;
    @BindView(R.id.audio_duration)
    TextView audioDuration;

    private final GetFileDownload getFileDownload;
    /**
     * A relative folder, resolved under getExternalFilesDir on each bind.
     */
    private final String audioFolderPath;
    private final AudioPlayback playback;

    public AudioMessageViewHolder(View itemView, GetFileDownload getFileDownload) {
        super(itemView);
        this.getFileDownload = getFileDownload;
        audioFolderPath = itemView.getContext().getString(R.string.app_name) + File.separator
                + itemView.getContext().getString(R.string.app_name_audio);
        // One playback helper per holder, reused each time the recycled holder is bound again.
        playback = new AudioPlayback(playPause, audioProgress, audioDuration);
    }

    @Override
    public void bind(final Message message) {
        super.bind(message);
        final Context context = itemView.getContext();
        // Stops any audio left from the message this holder showed before it was recycled.
        playback.release();
        audioDuration.setText(message.getFileDuration());
        // Only the last name component is used. For example, a file name of "a/b/talk.mp3" is
        // looked up as talk.mp3 in the audio folder.
        final File file = new File(context.getExternalFilesDir(audioFolderPath), new File(message.getFileName()).getName());
        boolean downloaded = file.exists();
        playPause.setVisibility(downloaded ? View.VISIBLE : View.GONE);
        downloadButton.setVisibility(downloaded ? View.GONE : View.VISIBLE);
        fileSizeTv.setVisibility(downloaded ? View.GONE : View.VISIBLE);
        if (downloaded) {
            // When the server gave no duration, it is read from the downloaded file instead.
            if (TextUtils.isEmpty(message.getFileDuration())) {
                audioDuration.setText(CommonUtils.getDuration(file.getAbsolutePath(), context));
            }
            playPause.setOnClickListener(v -> playback.toggle(context, file));
            return;
        }
        // The size label keeps its old text when the message has no size.
        if (!TextUtils.isEmpty(message.getFile_Size())) {
            fileSizeTv.setText(CommonUtils.getMb(message.getFile_Size()) + " MB");
        }
        downloadButton.setOnClickListener(v -> {
            // A message without an attachment address only shows a toast, and the button stays
            // visible.
            if (message.getAttachmentURL() == null) {
                Toast.makeText(context, R.string.no_attachment, Toast.LENGTH_SHORT).show();
                return;
            }
            // Hides the button and shows an indeterminate spinner until the download's callback
            // runs.
            downloadButton.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setIndeterminate(true);
            CommonUtils.downloadFile(context, message.getAttachmentURL(), audioFolderPath, file.getName(), () -> {
                progressBar.setVisibility(View.GONE);
                // Sends the adapter position as text. It is -1 when the holder is detached, and
                // the listeners skip that value.
                getFileDownload.onFileDownloaded("" + getAdapterPosition(), "");
            });
        });
    }
}
