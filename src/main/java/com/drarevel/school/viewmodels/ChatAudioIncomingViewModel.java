/*
 * Binds one received audio message in a chat list. It shows the text and a time that gives only
 * the hour for today's messages. It then shows either play controls or a download button,
 * depending on whether the file already sits in the app's audio folder. Playback goes through one
 * AudioPlayback per holder. A download goes through CommonUtils.downloadFile, and on success it
 * swaps the spinner for the play button and reports the row to GetFileDownload.
 */
package com.drarevel.school.viewmodels;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarevel.school.R;
import com.drarevel.school.interfaces.GetFileDownload;
import com.drarevel.school.modal.ChatMainModel;
import com.drarevel.school.utils.AudioPlayback;
import com.drarevel.school.utils.CommonUtils;

import java.io.File;

/**
 * A received audio message: play controls once the file is in the app's audio folder, a download
 * button before.
 */
public class ChatAudioIncomingViewModel extends RecyclerView.ViewHolder {
    @BindView(R.id.chatTV)
    TextView chatTV;
    @BindView(R.id.timeTV)
    TextView timeTV;
    @BindView(R.id.play_pause_button)
    ImageView playPause;
    @BindView(R.id.audio_progress)
    SeekBar audioProgress;
    @BindView(R.id.audio_duration)
    TextView audioDuration;
    @BindView(R.id.download_audio_button)
    ImageView downloadBtn;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    private final GetFileDownload getFileDownload;
    private final String audioFolderPath;
    private final AudioPlayback playback;

    public ChatAudioIncomingViewModel(View itemView, GetFileDownload getFileDownload) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.getFileDownload = getFileDownload;
        // A relative folder built from two string resources, used both for getExternalFilesDir and
        // as the download folder, so the file check and the download point at the same directory.
        audioFolderPath = itemView.getContext().getString(R.string.app_name) + File.separator
                + itemView.getContext().getString(R.string.app_name_audio);
        playback = new AudioPlayback(playPause, audioProgress, audioDuration);
    }

    public void bind(ChatMainModel chatMainModel) {
        chatTV.setText(chatMainModel.getMessage());
        String msgDate = CommonUtils.formatDashedDay(chatMainModel.getCreated_Date());
        // Both sides use dd-MM-yyyy, so a message from today compares equal. A date that does not
        // parse gives "" and falls to the long form, which also gives "".
        if (CommonUtils.formatToday().equals(msgDate))
            timeTV.setText(CommonUtils.formatMessageTime(chatMainModel.getCreated_Date()));
        else timeTV.setText(CommonUtils.formatMessageDateTime(chatMainModel.getCreated_Date()));

        final Context context = itemView.getContext();
        // A recycled holder may still be playing the previous message's file; releasing it here
        // stops that before the row shows another message.
        playback.release();
        // Only the last path part of getFileName is kept, e.g. "uploads/a/voice.mp3" becomes
        // voice.mp3 in the audio folder, and the same name is the download target.
        final File file = new File(context.getExternalFilesDir(audioFolderPath), new File(chatMainModel.getFileName()).getName());
        boolean downloaded = file.exists();
        playPause.setVisibility(downloaded ? View.VISIBLE : View.GONE);
        downloadBtn.setVisibility(downloaded ? View.GONE : View.VISIBLE);
        playPause.setOnClickListener(v -> playback.toggle(context, file));
        downloadBtn.setOnClickListener(v -> {
            downloadBtn.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setIndeterminate(true);
            // The callback is posted on the main thread, so it can change view visibility
            // directly.
            CommonUtils.downloadFile(context, chatMainModel.getAttachment(), audioFolderPath, file.getName(), () -> {
                progressBar.setVisibility(View.GONE);
                playPause.setVisibility(View.VISIBLE);
                // getAdapterPosition is read when the download ends, so it gives the row's place
                // at that moment, sent as a string with an empty second argument.
                getFileDownload.onFileDownloaded("" + getAdapterPosition(), "");
            });
        });
    }
}
