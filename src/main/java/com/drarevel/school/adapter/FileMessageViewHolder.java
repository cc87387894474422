/*
 * Renders one chat message that carries a file attachment and lets the user open or download that
 * file. bind fills the text, date, time, subject and status, then checks whether the file is
 * already in the app's external files folder: if it is, tapping the file area opens it; if not, a
 * download button appears. downloadFile passes the URL to the system DownloadManager and starts a
 * background thread that polls the download, posting progress and completion to the UI through the
 * shared handler. The holder is reused, so bind must run before any click, and the download uses
 * the URL of the most recently bound message.
 */
package com.drarevel.school.adapter;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarevel.school.R;
import com.drarevel.school.interfaces.GetFileDownload;
import com.drarevel.school.modal.Message;
import com.drarevel.school.utils.CommonUtils;
import com.drarevel.school.utils.DetectHtmlHelper;

import java.io.File;

public class FileMessageViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.message)
    TextView messageTv;

    @BindView(R.id.message_time)
    TextView timeTv;

    @BindView(R.id.message_date)
    TextView dateTv;

    @BindView(R.id.message_status)
    ImageView statusTv;

    @BindView(R.id.file_name)
    TextView fileName;

    @BindView(R.id.file_icon)
    ImageView fileIcon;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.file_group)
    LinearLayout fileView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.download_file_button)
    ImageView downloadBtn;
    private Message currentMessage;
    /**
     * Folder relative to the external files directory, built from two string resources joined with
     * the file separator; bind and downloadFile both use it, so the existence check looks in the
     * same place the download writes to.
     */
    private String fileFolderPath;
    /**
     * Created on the thread that builds the holder, normally the main thread, so runnables posted
     * from the polling thread touch views there.
     */
    private Handler handler = new Handler();
    /**
     * Last computed percentage, written by the polling thread and read by the posted runnable; it
     * keeps its old value whenever the total size reads 0.
     */
    double dl_progress = 0;
    private GetFileDownload getFileDownload;

    public FileMessageViewHolder(View itemView, GetFileDownload getFileDownload) {
        super(itemView);
        // callback notified when a download finishes
        this.getFileDownload = getFileDownload;
        // get folder for download file
        fileFolderPath = itemView.getContext().getString(R.string.app_name) + File.separator + itemView.getContext().getString(R.string.app_name_docs);

        ButterKnife.bind(this, itemView);

    }

    /**
     * The holder is reused across rows, so currentMessage is replaced on each bind and the download
     * click reads the URL of the current item.
     */
    public void bind(Message message, Integer fileIconResId) {

        String dateStr;
        String timeStr;
        this.currentMessage = message;
        Context ctx = itemView.getContext();

        fileName.setText(message.getFileName());
        fileIcon.setImageResource(fileIconResId);

        String msg = message.getMessage();

        // HTML messages are converted to plain text and trimmed, so tags are dropped rather than
        // shown as styling; null or empty text hides the view.
        messageTv.setText(DetectHtmlHelper.isHtml(msg) ? Html.fromHtml(msg).toString().trim() : msg);
        messageTv.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        dateStr = CommonUtils.formatDay(message.getDate());
        timeStr = CommonUtils.splitTime(message.getDate());



        dateTv.setText(String.format("%s %s", ctx.getString(R.string.start_date_txt), dateStr));
        timeTv.setText(String.format("%s %s", ctx.getString(R.string.time_txt), timeStr));
        // The title row is shown only when a subject is present and not empty; otherwise it is
        // hidden, so a reused row does not keep an old title.
        if (message.getSubject() != null && !message.getSubject().equals("")) {
            title.setVisibility(View.VISIBLE);
            title.setText(ctx.getString(R.string.title_txt) + message.getSubject());
        } else
            title.setVisibility(View.GONE);

        // Only the last path segment of the stored name is used, which matches the name
        // downloadFile gives the DownloadManager, so a finished download is found on the next
        // bind.
        File file =new File(ctx.getExternalFilesDir(fileFolderPath),localFileName(message.getFileName()));

        if (file.exists()) {
            fileIcon.setVisibility(View.VISIBLE);
            downloadBtn.setVisibility(View.GONE);
            fileView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtils.openFile(ctx, file.getAbsoluteFile());

                }
            });

        }
       else
        {

            // Clearing the listener stops a reused row from opening the previous item's file.
            fileView.setOnClickListener(null);
            downloadBtn.setVisibility(View.VISIBLE);
            downloadBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Without a URL only a toast is shown, and the button stays visible.
                    if (currentMessage.getAttachmentURL()!=null) {
                        downloadBtn.setVisibility(View.GONE);
                        progressBar.setVisibility(View.VISIBLE);
                        downloadFile(message.getFileName(),(int)message.getOrgId());

                    }
                    else
                    {
                        Toast.makeText(ctx,""+itemView.getContext().getString(R.string.no_attachment),Toast.LENGTH_SHORT).show();
                    }


                }
            });
        }

        // A status of 0 shows the clock icon; any other value shows the sent icon.
        statusTv.setImageResource(message.status == 0 ? R.drawable.ic_msg_clock : R.drawable.ic_msg_sent);

    }
    /**
     * Keeps only the final name segment; for example "docs/week1/report.pdf" gives "report.pdf",
     * and null stays null.
     */
    private static String localFileName(String name) {
        return name == null ? null : new File(name).getName();
    }

    private void downloadFile(final String destFileName, int orgId) {

        final Context ctx = itemView.getContext();



        File path = new File(String.valueOf(ctx.getExternalFilesDir(fileFolderPath)));
        if (!path.exists()) {
            path.mkdirs();

        }
        // Every "dl=1" in the URL becomes "raw=1" before the request is built, so "...?dl=1" turns
        // into "...?raw=1".
        String urlAttachment = currentMessage.getAttachmentURL().replace("dl=1","raw=1");
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(urlAttachment));

        // The download may use Wi-Fi or mobile data, but not while roaming.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverRoaming(false);

        //set the local destination for download file to a path within the application's external files directory
        request.setDestinationInExternalFilesDir(ctx, fileFolderPath,
                localFileName(destFileName));
        final DownloadManager manager = (DownloadManager) ctx.getSystemService(Context.DOWNLOAD_SERVICE);

        // The returned id is the only link to this download; the polling thread filters every
        // query by it.
        final long downloadId = manager.enqueue(request);
        new Thread(new Runnable() {

            @Override
            public void run() {

                boolean isDownloadFinished = false;


                // The status is checked every 200 ms until the download succeeds, fails or is
                // removed.
                while (!isDownloadFinished) {
                    try {
                        Thread.sleep(200);
                        DownloadManager.Query query = new DownloadManager.Query();
                        query.setFilterById(downloadId);
                        Cursor cursor = manager.query(query);
                        // When this returns true, the loop ends before any column is read from the
                        // cursor.
                        if (CommonUtils.downloadFailed(cursor, handler, progressBar, downloadBtn)) {
                            // A failed or removed download stops here and can be tried again.
                            isDownloadFinished = true;
                            continue;
                        }
                        int bytes_downloaded = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                        int bytes_total = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                        int dl_status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                        // Success ends the loop after this pass; the UI switch and the callback
                        // run 300 ms later on the handler's thread, passing the adapter position
                        // as a string and an empty second value.
                        if (dl_status == DownloadManager.STATUS_SUCCESSFUL) {
                            isDownloadFinished = true;
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    progressBar.setVisibility(View.GONE);
                                    downloadBtn.setVisibility(View.GONE);
                                    fileIcon.setVisibility(View.VISIBLE);
                                    getFileDownload.onFileDownloaded("" + getAdapterPosition(), "");


                                }
                            }, 300);
                        }
                        if (bytes_total != 0)
                        {
                            // The 100.0 makes the arithmetic double, so large byte counts do not
                            // overflow int; for 512 of 2048 bytes this gives 25.0 and the bar
                            // shows 25.
                            dl_progress = (bytes_downloaded * 100.0) / bytes_total;
                        }


                        handler.post(new Runnable() {
                            @Override
                            public void run() {

                                progressBar.setProgress((int) dl_progress);

                            }
                        });
                        cursor.close();

                    } catch (InterruptedException e) {
                        e.printStackTrace();

                    }

                }

            }
        }).start();


    }
    }
