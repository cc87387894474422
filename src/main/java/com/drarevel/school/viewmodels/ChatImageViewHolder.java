/*
 * Binds a chat message that carries an image: it shows the text, a time formatted by whether the
 * message is from today, and a clock or sent status icon. The image comes from a local copy in the
 * app's external images folder if one exists, otherwise from the attachment URL with a download
 * button, otherwise from an error drawable. The download button enqueues the attachment with
 * DownloadManager, and a background thread polls it, posting progress and completion back through
 * the handler. On success it reports the adapter position to GetFileDownload.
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.drarevel.school.R;
import com.drarevel.school.interfaces.GetFileDownload;
import com.drarevel.school.modal.ChatMainModel;
import com.drarevel.school.utils.CommonUtils;

import java.io.File;

public class ChatImageViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.chatTV)
    TextView chatTV;
    @BindView(R.id.timeTV)
    TextView timeTV;
    @BindView(R.id.message_status)
    ImageView statusTv;
    @BindView(R.id.image_view)
    ImageView image_view;
    @BindView(R.id.download)
    RelativeLayout download;
    @BindView(R.id.download_button)
    ImageView downloadBtn;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    private String imageFolderPath;
    /**
     * Created on the constructing thread's looper; every view change from the polling thread is
     * posted here.
     */
    private Handler handler = new Handler();
   GetFileDownload getFileDownload;
    public ChatImageViewHolder(View v,GetFileDownload getFileDownload) {
        super(v);
        ButterKnife.bind(this, v);
        this.getFileDownload = getFileDownload;
        // Images folder under the app-specific external files directory; loadImages checks it and
        // downloadFile saves into it, so a saved image is found on the next bind.
        this.imageFolderPath = v.getContext().getString(R.string.app_name)+ File.separator+v.getContext().getString(R.string.app_chat_name_images);
    }

    public void bind(ChatMainModel chatMainModel) {
        chatTV.setText(chatMainModel.getMessage());
        loadDateandTime(chatMainModel);
        loadImages(chatMainModel);
    }
    public void loadDateandTime(ChatMainModel chatMainModel){
        String msgDate=CommonUtils.formatDashedDay(chatMainModel.getCreated_Date());
        String today=CommonUtils.formatToday();
        Log.d("time",""+msgDate);
        Log.d("today",""+today);
        if(today.equals(msgDate))
            timeTV.setText(CommonUtils.formatMessageTime(chatMainModel.getCreated_Date()));
        else  timeTV.setText(CommonUtils.formatMessageDateTime(chatMainModel.getCreated_Date()));
        // status1 of 0 shows ic_msg_clock, any other value ic_msg_sent.
        statusTv.setImageResource(chatMainModel.status1 == 0 ? R.drawable.ic_msg_clock : R.drawable.ic_msg_sent);
    }
    public void loadImages(ChatMainModel chatMainModel){
        // Same folder and stripped name that downloadFile passes to DownloadManager.
        File file=new File(itemView.getContext().getExternalFilesDir(imageFolderPath),localFileName(chatMainModel.getFileName()));
        Log.d("file",""+file);
        // Hidden first, so only the attachment branch below makes the button visible; a local file
        // or a missing attachment leaves it hidden.
        downloadBtn.setVisibility(View.GONE);
        String url;
                // Each load gets a signature from the current time, so its cache key differs on
                // every bind and Glide never reuses an earlier cached result for this view.
                if(file.exists())
                    Glide.with(itemView.getContext())
                            .load(file)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .signature(new ObjectKey(String.valueOf(System.currentTimeMillis())))
                            .into(image_view);
                else if(chatMainModel.getAttachment()!=null) {
                    {
                        downloadBtn.setVisibility(View.VISIBLE);
                        url=chatMainModel.getAttachment().replace("dl=1","raw=1");
                        Glide.with(itemView.getContext())
                                .load(url)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .signature(new ObjectKey(String.valueOf(System.currentTimeMillis())))
                                .into(image_view);
                    }
                } else
                    Glide.with(itemView.getContext())
                            .load(R.drawable.error_image)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .signature(new ObjectKey(String.valueOf(System.currentTimeMillis())))
                            .into(image_view);
        // A tap here only opens the image if it exists at tap time; without a local file nothing
        // happens.
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(file.exists())
                    CommonUtils.openFile(itemView.getContext(), file.getAbsoluteFile());
            }
        });
        // Hides itself and shows the progress bar before enqueueing, so a second tap cannot start
        // a duplicate download while this one runs.
        downloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadBtn.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                downloadFile(chatMainModel);
            }
        });
    }
    /**
     * Keeps only the last path element, e.g. "pics/a/photo.jpg" gives "photo.jpg"; null stays
     * null.
     */
    private static String localFileName(String fileName) {
        return fileName == null ? null : new File(fileName).getName();
    }
    /**
     * Written on the polling thread and read by a posted runnable at the time it runs.
     */
    double dl_progress = 0;
    private void downloadFile(ChatMainModel chatMainModel) {
        Context context =itemView.getContext();
        File direct= new File(String.valueOf(context.getExternalFilesDir(imageFolderPath)));
        if(!direct.exists()) {
            direct.mkdirs();
        }
        String url = chatMainModel.getAttachment();
        // Every dl=1 in the URL becomes raw=1, the same rewrite loadImages uses for the remote
        // preview.
        url=url.replace("dl=1","raw=1");
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE|DownloadManager.Request.NETWORK_WIFI)
                .setAllowedOverRoaming(false);
        // Saves into getExternalFilesDir(imageFolderPath) under the stripped name, where
        // loadImages looks first.
        request.setDestinationInExternalFilesDir(context,imageFolderPath,localFileName(chatMainModel.getFileName()));
        final DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        final long downloadId = manager.enqueue(request);
        // Polls the download by id every 200 ms until it succeeds, fails or is removed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean downloading = true;
                while (downloading) {
                    try {
                        Thread.sleep(200);
                        DownloadManager.Query q = new DownloadManager.Query();
                        q.setFilterById(downloadId);
                        Cursor cursor = manager.query(q);
                        // The column reads below run only when downloadFailed returned false for
                        // this cursor.
                        if (CommonUtils.downloadFailed(cursor, handler, progressBar, downloadBtn)) {
                            // A failed or removed download stops here and can be tried again.
                            downloading = false;
                            continue;
                        }
                        int bytes_downloaded = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                        int bytes_total = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                        int dl_status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                        if (dl_status == DownloadManager.STATUS_SUCCESSFUL) {
                            downloading = false;
                            // Runs 300 ms later: hides the bar and button and reports the position
                            // as a string with an empty second argument; image_view is not
                            // reloaded here, it shows the local file only on the next loadImages
                            // call.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    progressBar.setVisibility(View.GONE);
                                    downloadBtn.setVisibility(View.GONE);
                                    getFileDownload.onFileDownloaded(ChatImageViewHolder.this.getAdapterPosition()+"","");
                                }
                            },300);
                        }
                        // A total of 0 keeps the earlier percentage; the 100.0 factor makes the
                        // division double, e.g. 750 of 3000 bytes gives 25.0 and setProgress(25).
                        if(bytes_total!=0)
                        dl_progress = (bytes_downloaded * 100.0) / bytes_total;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setProgress((int) dl_progress);
                            }
                        });
                        cursor.close();
                    } catch (InterruptedException ex) {
                        // Interruption is only logged; downloading is unchanged, so polling goes
                        // on.
                        ex.printStackTrace();
                    }
                }
            }
        }).start();
    }
}
