/*
 * Binds one assignment row that carries an audio attachment, showing its dates, subject and
 * message. The row shows either a download control or a play/pause control, depending on whether
 * the audio file already sits in the app's external files folder. Downloads are queued with the
 * system DownloadManager and polled on a background thread, which posts results to a main-looper
 * handler; on success the GetFileDownload callback gets the adapter position. Playback uses one
 * MediaPlayer per holder. A single-thread scheduler refreshes the seek bar and elapsed time every
 * 100 ms until playback pauses, completes or is released.
 */
package com.drarevel.school.modal;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarevel.school.R;
import com.drarevel.school.interfaces.GetFileDownload;
import com.drarevel.school.utils.CommonUtils;
import com.drarevel.school.utils.DetectHtmlHelper;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class AudioMessageViewHolderAdminAssignment extends RecyclerView.ViewHolder {
    @BindView(R.id.text_startdate)
    TextView timeStart;
    @BindView(R.id.text_enddate)
    TextView text_enddate;
    @BindView(R.id.text_subject)
    TextView text_subject;

    @BindView(R.id.message_date)
    TextView dateTv;

    @BindView(R.id.message_time)
    TextView timeTv;
    @BindView(R.id.message)
    TextView messageTv;

    @BindView(R.id.message_status)
    ImageView statusTv;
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

    /**
     * Period of the repeating seek-bar task scheduled in startUpdatingCallbackWithPosition(),
     * giving up to ten position updates per second.
     */
    public static final int PLAYBACK_POSITION_REFRESH_INTERVAL_MS = 100;
    /**
     * Last computed download percentage, written by the polling thread and read by the
     * progress-bar runnable it posts.
     */
    private double dl_progress = 0;
    /**
     * Bound to the main looper so that views can be changed from the download and scheduler
     * threads. Each message's obj is a playback position in milliseconds, for example 125000 ms
     * gives 2 minutes and 125 % 60 = 5 seconds, shown as 02:05.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(android.os.Message inputMessage) {
            super.handleMessage(inputMessage);
            Integer played = (Integer) inputMessage.obj;
            String duration = String.format(Locale.US, "%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(played),
                    TimeUnit.MILLISECONDS.toSeconds(played) % 60);

            audioDuration.setText(duration);
        }
    };
    /**
     * Row from the latest bind() call; the download click and downloadFile() read its attachment
     * URL from here.
     */
    private AdminAssignmentData assignmentData;

    private GetFileDownload getFileDownload;
    /**
     * True while the button shows pause; each change flips it rather than setting a fixed value.
     */
    private boolean playing = false;
    private MediaPlayer mediaPlayer;
    Context context;
    private String audioFolderPath;

    public AudioMessageViewHolderAdminAssignment(@NonNull View itemView, GetFileDownload getFileDownload) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.getFileDownload = getFileDownload;
        // Relative folder built from two string resources joined by the path separator. It serves
        // both to look for an existing file and as the DownloadManager destination, so a finished
        // download lands where bind() looks.
        audioFolderPath = itemView.getContext().getString(R.string.app_name) + File.separator +
                itemView.getContext().getString(R.string.app_name_audio);
    }

    /**
     * Runs on every (re)bind: fills the text views, then picks play mode or download mode by
     * checking whether the file named by datum exists in the audio folder.
     */
    public void bind(final AdminAssignmentData datum) {
        assignmentData = datum;
        context = itemView.getContext();

        // A stored duration is shown at once; otherwise one is computed further down, and only
        // when the file is present.
        if (!TextUtils.isEmpty(datum.getFileDuration())) {
            audioDuration.setText(datum.getFileDuration());
        }

        audioProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Seeking applies only to user drags while audio plays; setProgress calls made by
                // the update task report fromUser false and are ignored here.
                if (fromUser && mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.seekTo(progress);
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        String message = datum.getMessage();
        String message_date = CommonUtils.formatDay(datum.getAssignmentDate());
        String message_time = CommonUtils.splitTime(datum.getAssignmentDate());

        // HTML messages are turned into trimmed plain text, while the view is hidden when the raw
        // message is empty.
        messageTv.setText(DetectHtmlHelper.isHtml(message) ? Html.fromHtml(message).toString().trim() : message);

        messageTv.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        // The empty first argument leaves the date with a single leading space.
        dateTv.setText(String.format("%s %s", "", message_date));
        timeTv.setText(String.format("%s %s", context.getString(R.string.time_txt), message_time));
        timeStart.setText(String.format("%s %s", context.getString(R.string.date_txt), message_date));
        text_enddate.setText(String.format("%s %s", context.getString(R.string.eto), CommonUtils.formatDay(datum.getSubmissionDate())));
        text_subject.setText(context.getString(R.string.title) + ": " + datum.subject);

        // Same folder and file name as the download destination in downloadFile(), so after a
        // completed download the next bind shows this row in play mode.
        final File file = new File(context.getExternalFilesDir(audioFolderPath), datum.getFileName());
        if (file.exists()) {
            if (TextUtils.isEmpty(datum.getFileDuration())) {
                String duration = CommonUtils.getDuration(file.getAbsolutePath(), context);
                audioDuration.setText(duration);
            }
            fileSizeTv.setVisibility(View.GONE);
            playPause.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            downloadButton.setVisibility(View.GONE);
            playPause.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Pausing keeps the player and its position, so the next click takes the
                    // resume branch below.
                    if (playing) {
                        pause();
                        playPause.setBackgroundResource(R.drawable.video_play_image);
                        playing = !playing;

                    } else {
                        if (mediaPlayer != null) {
                            // a paused player resumes where it stopped
                            mediaPlayer.start();
                            startUpdatingCallbackWithPosition();
                        } else {
                            // The first click creates and prepares a new player for the local
                            // file.
                            play(Uri.fromFile(file));
                        }
                        // an unreadable file leaves no player, and the row stays stopped
                        if (mediaPlayer != null) {
                            playPause.setBackgroundResource(R.drawable.ic_pause_white_24dp);
                            playing = !playing;
                        }
                    }
                }
            });

        } else {
            // File absent: show its size, the progress bar and the download button instead of
            // play.
            fileSizeTv.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(datum.getFile_Size())) {
                fileSizeTv.setText(CommonUtils.getMb(datum.getFile_Size()) + " MB");
            }

            playPause.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            downloadButton.setVisibility(View.VISIBLE);

            downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no attachment URL there is nothing to enqueue, so only a toast is
                    // shown.
                    if (assignmentData.getAttachmentURL() != null) {
                        progressBar.setIndeterminate(true);
                        downloadFile(datum.getFileName(), (int) datum.getOrgId());  // file download
                    } else {
                        Toast.makeText(context, "file not available", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * Creates the audio folder if it is absent and enqueues the attachment over Wi-Fi or mobile
     * data, but not while roaming. It then polls the download's row on a new thread until it
     * succeeds or fails.
     */
    private void downloadFile(String fileName, int orgId) {
        final Context context = itemView.getContext();
        File file = new File(String.valueOf(context.getExternalFilesDir(audioFolderPath)));

        if (!file.exists()) {
            file.mkdirs();
        }

        // Swaps any dl=1 in the URL for raw=1; a URL without it passes unchanged.
        String url = assignmentData.getAttachmentURL().replace("dl=1", "raw=1");
        final DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE).setAllowedOverRoaming(false);
        request.setDestinationInExternalFilesDir(context, audioFolderPath, fileName);
        final DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // The returned id is the only handle the polling thread uses to query this download.
        final long downloadId = manager.enqueue(request);

        // Poll the download status and progress until it completes
        new Thread(new Runnable(){
            @Override
            public void run() {
                // The loop ends when the status column reads STATUS_SUCCESSFUL, or on a failed or
                // removed download.
                boolean downloading = true;

                while (downloading) {
                    DownloadManager.Query q = new DownloadManager.Query();
                    q.setFilterById(downloadId);

                    Cursor cursor = manager.query(q);
                    if (CommonUtils.downloadFailed(cursor)) {
                        // A failed or removed download ends the polling, and the row offers it
                        // again.
                        downloading = false;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setIndeterminate(false);
                            }
                        });
                        continue;
                    }
                    int bytes_downloaded = cursor.getInt(cursor
                            .getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    int bytes_total = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));

                    // On success the row switches to play mode after 400 ms on the main thread.
                    // The callback receives the adapter position as a string and an empty second
                    // argument.
                    if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setIndeterminate(false);
                                progressBar.setVisibility(View.GONE);
                                downloadButton.setVisibility(View.GONE);
                                playPause.setVisibility(View.VISIBLE);
                                getFileDownload.onFileDownloaded(getAdapterPosition() + "", "");
                            }
                        }, 400);

                        downloading = false;
                    }

                    // A total of zero, as when the size is not yet known, keeps the previous
                    // percentage and avoids dividing by zero. For example, 300000 of 1200000 bytes
                    // gives 25.0, shown as 25.
                    if (bytes_total != 0) {
                        dl_progress = ((double) bytes_downloaded / bytes_total) * 100;
                    }
                    // A progress update is posted on every pass of the loop.
                    handler.post( new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setProgress((int) dl_progress);
                        }
                    });
                    cursor.close();
                }
            }
        }).start();
    }

    /**
     * Any earlier player is released first, so a holder owns at most one MediaPlayer. The
     * completion listener resets the row when the track ends.
     */
    private void play(Uri uri) {
        release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopUpdatingCallbackWithPosition(true);
            }
        });
        try {
            mediaPlayer.setDataSource(context, uri);
            mediaPlayer.prepare();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            // Releasing here leaves mediaPlayer null, so the position task below is not started.
            release();
        }

        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            startUpdatingCallbackWithPosition();
        }
    }

    /**
     * Stops the refresh task without resetting the UI, keeping the player for a later resume.
     */
    public void pause(){
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        stopUpdatingCallbackWithPosition(false);
    }

    private ScheduledExecutorService mExecutor;
    private Runnable mSeekbarPositionUpdateTask;

    /**
     * Does nothing once the player is gone, so a late update cannot move the bar.
     */
    public void setSeekBarProgress(int progress){
        if(mediaPlayer != null){
            audioProgress.setProgress(progress);
        }
    }

    /**
     * Creates the executor and the task only when they are missing. The first run is immediate and
     * later runs follow every 100 ms. Calling this again before a stop adds a second repeating run
     * of the same task.
     */
    private void startUpdatingCallbackWithPosition() {
        if (mExecutor == null) {
            mExecutor = Executors.newSingleThreadScheduledExecutor();
        }
        if (mSeekbarPositionUpdateTask == null) {
            mSeekbarPositionUpdateTask = new Runnable() {
                @Override
                public void run() {
                    updateProgressCallbackTask();
                }
            };
        }
        mExecutor.scheduleAtFixedRate(
                mSeekbarPositionUpdateTask,
                0,
                AudioMessageViewHolderAdminAssignment.PLAYBACK_POSITION_REFRESH_INTERVAL_MS,
                TimeUnit.MILLISECONDS
        );
    }

    /**
     * shutdownNow() cancels the repeating task, and the executor is dropped so the next start
     * builds a fresh one. With reset true, as on completion, the bar goes back to 0, the button
     * shows play, playing flips and the player is released.
     */
    private void stopUpdatingCallbackWithPosition(boolean resetUIPlaybackPosition) {
        if (mExecutor != null) {
            mExecutor.shutdownNow();
            mExecutor = null;
            mSeekbarPositionUpdateTask = null;
            if (resetUIPlaybackPosition) {
                setSeekBarProgress(0);
                // Also set directly, since setSeekBarProgress() writes only while a player exists.
                audioProgress.setProgress(0);
                playPause.setBackgroundResource(R.drawable.video_play_image);
                playing = !playing;
                release();
            }
        }
    }

    /**
     * Runs on the scheduler thread. It sets the bar's max to the track length and its progress to
     * the current position, then sends that position to the main-looper handler for the time text.
     */
    private void updateProgressCallbackTask() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            audioProgress.setMax(mediaPlayer.getDuration());
            int currentPosition = mediaPlayer.getCurrentPosition();
            setSeekBarProgress(currentPosition);

            android.os.Message message = new android.os.Message();
            message.obj = currentPosition;
            handler.sendMessage(message);
        }
    }

    public void release(){
        if(mediaPlayer != null) {
            // The player is reset and released here. Setting it to null makes the null checks in
            // pause(), setSeekBarProgress() and the update task treat it as gone.
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
