/*
 * Binds a chat message that carries a document and a status icon: it shows text, file name, a time
 * formatted by whether the message is from today, and a clock or sent icon from status1. It
 * toggles between a download button and a file icon depending on whether the file exists in the
 * app's external docs folder. A tap either opens that file or enqueues the attachment URL with
 * DownloadManager. A background thread polls the download and posts progress and completion to the
 * views through the handler. On success it reports the adapter position to GetFileDownload.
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

import com.drarevel.school.R;
import com.drarevel.school.interfaces.GetFileDownload;
import com.drarevel.school.modal.ChatMainModel;
import com.drarevel.school.utils.CommonUtils;

import java.io.File;

public class ChatDocumentViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.chatTV)
    TextView chatTV;
    @BindView(R.id.timeTV)
    TextView timeTV;
    @BindView(R.id.message_status)
    ImageView statusTv;
    @BindView(R.id.file_name)
    TextView file_name;
    @BindView(R.id.file_icon)
    ImageView file_icon;
    @BindView(R.id.download)
    RelativeLayout download;
    @BindView(R.id.download_button)
    ImageView downloadBtn;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    ChatMainModel chatMainModel;
    private String docFolderPath;
    /**
     * Bound to the looper of the constructing thread; the polling thread must go through it to
     * change any view.
     */
    private Handler handler = new Handler();
    private GetFileDownload getFileDownload;
    public ChatDocumentViewHolder(View v, GetFileDownload getFileDownload) {
        super(v);
        ButterKnife.bind(this, v);
        this.getFileDownload = getFileDownload;
        // The folder path shared by the existence check in loadDateandTime and the download
        // destination in downloadFile; a mismatch would leave a finished download looking absent.
        this.docFolderPath = v.getContext().getString(R.string.app_name)+ File.separator+v.getContext().getString(R.string.app_chat_name_docs);
    }

    public void bind(ChatMainModel chatMainModel) {
        chatTV.setText(chatMainModel.getMessage());
        loadDateandTime(chatMainModel);
    }
    public void loadDateandTime(ChatMainModel chatMainModel){
        String msgDate=CommonUtils.formatDashedDay(chatMainModel.getCreated_Date());
        String today=CommonUtils.formatToday();
        file_name.setText(chatMainModel.getFileName());
        Log.d("time",""+msgDate);
        Log.d("today",""+today);
        // Today's messages and older ones use different time formats. The check compares
        // formatDashedDay of the created date with formatToday.
        if(today.equals(msgDate))
             timeTV.setText(CommonUtils.formatMessageTime(chatMainModel.getCreated_Date()));
        else  timeTV.setText(CommonUtils.formatMessageDateTime(chatMainModel.getCreated_Date()));
        // A status1 of 0 picks ic_msg_clock; any other value picks ic_msg_sent.
        statusTv.setImageResource(chatMainModel.status1 == 0 ? R.drawable.ic_msg_clock : R.drawable.ic_msg_sent);

        // Built from the same folder and stripped name that downloadFile passes to
        // DownloadManager, so a completed download is found here on the next bind.
        File file=new File(itemView.getContext().getExternalFilesDir(docFolderPath),localFileName(chatMainModel.getFileName()));
        Log.d("file_name",""+file);
        if(file.exists()) {
            downloadBtn.setVisibility(View.GONE);
            file_icon.setVisibility(View.VISIBLE);
        } else {
            downloadBtn.setVisibility(View.VISIBLE);
            file_icon.setVisibility(View.GONE);
        }
        // The captured file is tested again on each tap, so a file that finished downloading after
        // bind opens instead of starting another download.
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(file.exists())
                    CommonUtils.openFile(itemView.getContext(), file.getAbsoluteFile());
                else {
                    downloadFile(chatMainModel);
                }
            }
        });
        // Only this button shows the progress bar before downloading; a tap on the download area
        // starts a download without showing it.
        downloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressBar.setVisibility(View.VISIBLE);
                downloadFile(chatMainModel);
            }
        });
    }
    /**
     * Returns the last path element, e.g. "x/y/notes.docx" becomes "notes.docx"; null stays null.
     */
    private static String localFileName(String fileName) {
        return fileName == null ? null : new File(fileName).getName();
    }
    /**
     * Shared between the polling thread, which writes it, and the handler runnable, which reads it
     * when it runs.
     */
    double dl_progress = 0;
    private void downloadFile(ChatMainModel chatMainModel) {
        Context context =itemView.getContext();
        File direct= new File(String.valueOf(context.getExternalFilesDir(docFolderPath)));
        if(!direct.exists()) {
            direct.mkdirs();
        }
        String url = chatMainModel.getAttachment();
        // The text dl=1 is replaced by raw=1 everywhere in the URL before parsing.
        url=url.replace("dl=1","raw=1");
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE|DownloadManager.Request.NETWORK_WIFI)
                .setAllowedOverRoaming(false);
        // Writes to getExternalFilesDir(docFolderPath) under the stripped name, the exact location
        // the bind-time check uses.
        request.setDestinationInExternalFilesDir(context,docFolderPath,localFileName(chatMainModel.getFileName()));
        final DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        final long downloadId = manager.enqueue(request);
        // Background loop that queries the download by id every 200 ms until its status is
        // successful or failed, or the download is removed.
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
                        // When downloadFailed returns true the rest of this pass is skipped, so no
                        // column is read from that cursor.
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
                            // Delayed 300 ms; it swaps the progress bar and button for the file
                            // icon and passes the adapter position as a string and an empty string
                            // to the listener.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    progressBar.setVisibility(View.GONE);
                                    downloadBtn.setVisibility(View.GONE);
                                    file_icon.setVisibility(View.VISIBLE);
                                    getFileDownload.onFileDownloaded(ChatDocumentViewHolder.this.getAdapterPosition()+"","");
                                }
                            },300);
                        }
                        // Skipped while the total size is 0, so the last percentage stays; e.g.
                        // 300 of 1200 bytes gives 25.0, shown as 25.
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
                        // Interruption is logged and the loop keeps polling, since downloading is
                        // unchanged.
                        ex.printStackTrace();
                    }
                }
            }
        }).start();
    }
}
