/*
 * Binds an incoming chat message that carries a document: it shows the text, the file name and a
 * time, and switches between a download button and a file icon depending on whether the file is
 * already in the app's external files folder. A tap opens the local file, or hands the attachment
 * URL to DownloadManager. A background thread then polls that download and posts progress and
 * completion back through the handler to the views. On success the GetFileDownload listener
 * receives the holder's adapter position.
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

public class ChatDocumentIncoming extends RecyclerView.ViewHolder {
    @BindView(R.id.chatTV)
    TextView chatTV;
    @BindView(R.id.timeTV)
    TextView timeTV;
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
     * Created with no Looper argument, so its runnables run on the thread that builds the holder;
     * the polling thread posts every view change through it.
     */
    private Handler handler = new Handler();
    private GetFileDownload getFileDownload;
    public ChatDocumentIncoming(View v, GetFileDownload getFileDownload) {
        super(v);
        ButterKnife.bind(this, v);
        this.getFileDownload = getFileDownload;
        // Subfolder under the app-specific external files directory, joined from two string
        // resources; loadDateandTime looks for the file here and downloadFile writes here, so both
        // depend on this one value.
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
        // Messages from today get one time format and older ones another. This relies on
        // formatDashedDay of the created date and formatToday producing comparable strings.
        if(today.equals(msgDate))
            timeTV.setText(CommonUtils.formatMessageTime(chatMainModel.getCreated_Date()));
        else  timeTV.setText(CommonUtils.formatMessageDateTime(chatMainModel.getCreated_Date()));
        // Same directory and name that downloadFile gives DownloadManager, so after a successful
        // download this check turns true on the next bind.
        File file=new File(itemView.getContext().getExternalFilesDir(docFolderPath),localFileName(chatMainModel.getFileName()));
        Log.d("file_name",""+file);
        if(file.exists()) {
            downloadBtn.setVisibility(View.GONE);
            file_icon.setVisibility(View.VISIBLE);
        } else {
            downloadBtn.setVisibility(View.VISIBLE);
            file_icon.setVisibility(View.GONE);
        }
        // exists() is asked again at tap time instead of reusing the bind-time result, because a
        // download may have finished since the row was bound.
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(file.exists())
                    CommonUtils.openFile(itemView.getContext(), file.getAbsoluteFile());
                else
                    downloadFile(chatMainModel);
            }
        });
        downloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressBar.setVisibility(View.VISIBLE);
                downloadFile(chatMainModel);
            }
        });
    }
    /**
     * Keeps only the last path element, e.g. "a/b/report.pdf" gives "report.pdf", so a name cannot
     * add subfolders under the docs folder; null passes through as null.
     */
    private static String localFileName(String fileName) {
        return fileName == null ? null : new File(fileName).getName();
    }
    /**
     * Written by the polling thread and read by a posted runnable, so the bar shows the value
     * current when the runnable runs, not when it was posted.
     */
    double dl_progress = 0;
    private void downloadFile(ChatMainModel chatMainModel) {
        Context context =itemView.getContext();
        File direct= new File(String.valueOf(context.getExternalFilesDir(docFolderPath)));
        if(!direct.exists()) {
            direct.mkdirs();
        }
        String url = chatMainModel.getAttachment();
        // Every occurrence of the text dl=1 in the attachment URL becomes raw=1 before the request
        // is built.
        url=url.replace("dl=1","raw=1");
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE|DownloadManager.Request.NETWORK_WIFI)
                .setAllowedOverRoaming(false);
        request.setDestinationInExternalFilesDir(context,docFolderPath,localFileName(chatMainModel.getFileName()));
        final DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // The returned id is the only handle the poller has on this download.
        final long downloadId = manager.enqueue(request);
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
                            // The loop ends after this pass; 300 ms later the progress bar and
                            // button hide, the file icon shows, and the listener gets the position
                            // as a string plus an empty second argument.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    progressBar.setVisibility(View.GONE);
                                    downloadBtn.setVisibility(View.GONE);
                                    file_icon.setVisibility(View.VISIBLE);
                                    getFileDownload.onFileDownloaded(ChatDocumentIncoming.this.getAdapterPosition()+"","");
                                }
                            },300);
                        }
                        // A total of 0 keeps the previous percentage; multiplying by 100.0 makes
                        // the division double, so 512 of 2048 bytes gives 25.0 and
                        // setProgress(25).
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
                        // An interrupt is only logged; downloading stays true, so polling
                        // continues.
                        ex.printStackTrace();
                    }
                }
            }
        }).start();
    }
}
