/*
 * Shows one incoming chat image message in a RecyclerView row. bind fills in the text, a day-aware
 * timestamp and the image, and prefers a copy already saved in the app's external image folder
 * over the remote attachment. With no local copy, the download button or a tap on the row hands
 * the attachment to the system DownloadManager, which saves it into that same folder under the
 * message's file name. A background thread then polls that download every 200 ms and posts
 * progress and completion back through handler. On success, GetFileDownload receives the row's
 * adapter position. fileInFolder is checked before a message's file name is used for lookup or
 * download.
 */
package com.drarevel.school.viewmodels;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.drarevel.school.R;
import com.drarevel.school.interfaces.GetFileDownload;
import com.drarevel.school.modal.ChatMainModel;
import com.drarevel.school.utils.CommonUtils;

import java.io.File;
import java.io.IOException;

public class ChatImageViewHolderIncoming extends RecyclerView.ViewHolder {
    @BindView(R.id.image)
    ImageView image_view;
    @BindView(R.id.timeTV)
    TextView timeTV;
    @BindView(R.id.chatTV)
    TextView chatTV;
    @BindView(R.id.download)
    RelativeLayout download;
    @BindView(R.id.download_button)
    ImageView downloadBtn;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    /**
     * Handler() attaches to the looper of the thread that constructs the holder, so runnables
     * posted from the polling thread run there and can touch the views.
     */
    private Handler handler = new Handler();
    /**
     * Holds the last computed percentage so the posted runnable can read what the polling thread
     * wrote; it keeps its previous value while the total size is reported as 0.
     */
    double dl_progress = 0;
    GetFileDownload getFileDownload;
    private String imageFolderPath;


    public ChatImageViewHolderIncoming(View itemView, GetFileDownload getFileDownload) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.getFileDownload = getFileDownload;
        // Relative path such as "<app_name>/<images name>", resolved under getExternalFilesDir
        // both for the lookup in loadImages and as the DownloadManager destination, so a finished
        // download is found on the next bind.
        imageFolderPath = itemView.getContext().getString(R.string.app_name) + File.separator + itemView.getContext().getString(R.string.app_chat_name_images);
    }

    public void bind(ChatMainModel chatMainModel) {
        chatTV.setText(chatMainModel.getMessage());
        loadDateandTime(chatMainModel);
        loadImages(chatMainModel);


    }

    public void loadDateandTime(ChatMainModel chatMainModel) {
        String msgDate = CommonUtils.formatDashedDay(chatMainModel.getCreated_Date());
        String currentDate = CommonUtils.formatToday();
        Log.d("time", "" + msgDate);
        Log.d("today", "" + currentDate);
        // Same-day messages use formatMessageTime, older ones formatMessageDateTime; the match only
        // works if formatDashedDay and formatToday produce the same pattern.
        if (currentDate.equals(msgDate)) {
            timeTV.setText(CommonUtils.formatMessageTime(chatMainModel.getCreated_Date()));
        } else {
            timeTV.setText(CommonUtils.formatMessageDateTime(chatMainModel.getCreated_Date()));
        }
    }


    public void loadImages(ChatMainModel chatMainModel) {
        // Null when the external files dir is unavailable, the message has no file name, or the
        // name resolves outside the folder.
        File file = fileInFolder(itemView.getContext().getExternalFilesDir(imageFolderPath), chatMainModel.getFileName());
        Log.d("file", "" + file);
        // Reset first because a recycled holder may still show the button from an earlier message;
        // only the remote-URL branch shows it again.
        downloadBtn.setVisibility(View.GONE);
        if (file != null && file.exists()) {
            // A local copy exists, so it is loaded. Each Glide load here gets a time-based
            // signature, so its cache key differs on every bind and an earlier cached result is
            // not reused.
            Glide.with(itemView.getContext())
                    .load(file)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .signature(new ObjectKey(String.valueOf(System.currentTimeMillis())))
                    .into(image_view);
        } else {
            if (chatMainModel.getAttachment() != null) {
                downloadBtn.setVisibility(View.VISIBLE);
                // Every "dl=1" in the attachment URL becomes "raw=1", e.g. "a?dl=1" becomes
                // "a?raw=1"; downloadFile applies the same rewrite before enqueueing.
                String url = chatMainModel.getAttachment().replace("dl=1", "raw=1");
                Glide.with(itemView.getContext())
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .signature(new ObjectKey(String.valueOf(System.currentTimeMillis())))
                        .into(image_view);
            } else {
                Glide.with(itemView.getContext())
                        .load(R.drawable.error_image)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .signature(new ObjectKey(String.valueOf(System.currentTimeMillis())))
                        .into(image_view);
            }

        }
        // file is captured at bind time, but exists() is checked again on each tap, so a file that
        // finished downloading after binding is opened instead of fetched again.
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (file != null && file.exists()) {
                    CommonUtils.openFile(itemView.getContext(), file.getAbsoluteFile());
                } else {
                    downloadFile(chatMainModel);
                }
            }
        });

        downloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Progress is shown before the download is queued; downloadFile reverses this if
                // the file name is rejected.
                progressBar.setVisibility(View.VISIBLE);
                downloadBtn.setVisibility(View.GONE);

                downloadFile(chatMainModel);
            }
        });

    }

    /**
     * Resolves fileName inside folder and returns it only if its canonical path stays under the
     * folder's canonical path. The trailing separator keeps a sibling such as "/a/bx" from
     * matching folder "/a/b". For example, "../c.jpg" in "/a/b" resolves to "/a/c.jpg" and gives
     * null, as does any IOException from canonicalisation.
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
        // Makes sure the image folder exists before the file is saved into it.
        File directory = new File(String.valueOf(activity.getExternalFilesDir(imageFolderPath)));
        if (!directory.exists()) {
            directory.mkdirs();
        }
        // A rejected file name restores the download button and nothing is enqueued.
        if (fileInFolder(activity.getExternalFilesDir(imageFolderPath), chatMainModel.getFileName()) == null) {
            progressBar.setVisibility(View.GONE);
            downloadBtn.setVisibility(View.VISIBLE);
            return;
        }
        String url = chatMainModel.getAttachment().replace("dl=1", "raw=1");
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));

        // Allows Wi-Fi or mobile data, but not roaming.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverRoaming(false);
        // Uses the same relative folder and file name that fileInFolder looks up, so the next bind
        // finds the finished file.
        request.setDestinationInExternalFilesDir(activity, imageFolderPath, chatMainModel.getFileName());
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);

        // The id returned here is the only link between the polling thread and this download.
        long downloadId = manager.enqueue(request);

        // Polls the download manager for progress until the download succeeds, fails or is removed
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                boolean downloading = true;
                while (downloading) {
                    try {
                        // Sleeps before each query, so the first status check comes about 200 ms
                        // after enqueueing.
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
                        // On success the loop ends after this pass. The view update is delayed 300
                        // ms and reports the adapter position as a string, with an empty second
                        // argument.
                        if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                            downloading = false;
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    progressBar.setVisibility(View.GONE);
                                    downloadBtn.setVisibility(View.GONE);
                                    getFileDownload.onFileDownloaded("" + getAdapterPosition(), "");
                                }
                            }, 300);

                        }
                        // Percentage of bytes received, e.g. 512 of 2048 gives 25.0, which is set
                        // as 25. A total of 0 skips the division and leaves the previous value.
                        if (bytes_total != 0) {
                            dl_progress = (bytes_downloaded * 100.0 / bytes_total);
                        }
                        // View changes are posted to handler rather than made from this background
                        // thread.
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
