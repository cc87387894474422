/*
 * Renders one parent assignment entry with an attached file, showing its message, assignment and
 * submission dates, time and subject, and offers to open or download the attachment. bind checks
 * the app's external files folder for the file: if the file is there, the file area opens it; if
 * it is missing, a download button is shown. downloadFile queues the attachment with the system
 * DownloadManager and polls it on a background thread, posting progress and the finished state
 * back through the shared handler, which then notifies the GetFileDownload callback. Because the
 * holder is reused, each bind replaces the stored assignment, and a later download click uses that
 * item's URL.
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
import com.drarevel.school.modal.ParentAssignmentData;
import com.drarevel.school.utils.CommonUtils;
import com.drarevel.school.utils.DetectHtmlHelper;

import java.io.File;

public class FileMessageViewHolderAssignment extends RecyclerView.ViewHolder {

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

    @BindView(R.id.file_group)
    LinearLayout fileView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.download_file_button)
    ImageView downloadBtn;
    @BindView(R.id.text_startdate)
    TextView timeStart;
    @BindView(R.id.text_enddate)
    TextView text_enddate;
    @BindView(R.id.text_subject)
    TextView text_subject;
    /**
     * Replaced on every bind; the download click and downloadFile read the attachment URL from
     * here.
     */
    private ParentAssignmentData parentAssignmentData;
    /**
     * Shared by the existence check in bind and the download destination, so a finished file is
     * found where it was written.
     */
    private String fileFolderPath;
    /**
     * Bound to the thread that creates the holder, normally the main thread, so work posted from
     * the polling thread runs where views may be changed.
     */
    private Handler handler = new Handler();
    /**
     * Written by the polling thread and read by the posted runnable; when the total size is 0 the
     * previous value is kept.
     */
    private double dl_progress = 0;
    private GetFileDownload getFileDownload;

    public FileMessageViewHolderAssignment(View itemView, GetFileDownload getFileDownload) {
        super(itemView);
        // callback notified when a download finishes
        this.getFileDownload = getFileDownload;
        // get folder for download file
        fileFolderPath = itemView.getContext().getString(R.string.app_name) + File.separator + itemView.getContext().getString(R.string.app_name_docs);

        ButterKnife.bind(this, itemView);

    }

    /**
     * Must run before any click on this row, since click handling reads the stored assignment; the
     * date, time and start text all come from the assignment date, and the end text comes from the
     * submission date.
     */
    public void bind(ParentAssignmentData message, Integer fileIconResId) {

        String dateStr;
        String timeStr;
        this.parentAssignmentData = message;
        Context ctx = itemView.getContext();

        fileName.setText(message.getFileName());
        fileIcon.setImageResource(fileIconResId);

        String msg = message.getMessage();

        // HTML is kept as a styled Spanned here, so markup shows as formatting instead of being
        // flattened to plain text.
        messageTv.setText(DetectHtmlHelper.isHtml(msg) ? Html.fromHtml(msg) : msg);
        messageTv.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        dateStr = CommonUtils.formatDay(message.getAssignmentDate());
        timeStr = CommonUtils.splitTime(message.getAssignmentDate());



        // The date line gets an empty label, so it shows the formatted assignment date after a
        // single space; the labelled copy goes to timeStart.
        dateTv.setText(String.format("%s %s", "", dateStr));
        timeTv.setText(String.format("%s %s", ctx.getString(R.string.time_txt), timeStr));
        timeStart.setText(String.format("%s %s", ctx.getString(R.string.date_txt), dateStr));
        text_enddate.setText(String.format("%s %s", ctx.getString(R.string.eto), CommonUtils.formatDay(message.getSubmissionDate())));
        text_subject.setText( ctx.getString(R.string.title) + ": " +message.subject);

        // Looks only for the last segment of the stored name inside the download folder, the same
        // name downloadFile writes.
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

            // Removing the old listener keeps a reused row from opening another assignment's file.
            fileView.setOnClickListener(null);
            downloadBtn.setVisibility(View.VISIBLE);
            downloadBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // A missing URL leaves the button in place and only shows a toast.
                    if (parentAssignmentData.getAttachmentURL()!=null) {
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


    }
    /**
     * Strips directories from the name; "files/task/sheet.pdf" becomes "sheet.pdf", and null is
     * returned unchanged.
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
        // Each "dl=1" in the URL is rewritten to "raw=1" before the request is created.
        String urlAttachment = parentAssignmentData.getAttachmentURL().replace("dl=1","raw=1");
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(urlAttachment));

        // Allows Wi-Fi and mobile networks and forbids downloading while roaming.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverRoaming(false);

        //set the local destination for download file to a path within the application's external files directory
        request.setDestinationInExternalFilesDir(ctx, fileFolderPath,
                localFileName(destFileName));
        final DownloadManager manager = (DownloadManager) ctx.getSystemService(Context.DOWNLOAD_SERVICE);

        // The id from enqueue is what every later query filters on; nothing else ties the thread
        // to this download.
        final long downloadId = manager.enqueue(request);
        new Thread(new Runnable() {

            @Override
            public void run() {

                boolean isDownloadFinished = false;


                // The download is polled every 200 ms until it succeeds, fails or is removed.
                while (!isDownloadFinished) {
                    try {
                        Thread.sleep(200);
                        DownloadManager.Query query = new DownloadManager.Query();
                        query.setFilterById(downloadId);
                        Cursor cursor = manager.query(query);
                        // A true result ends polling at once, without reading progress columns
                        // from this cursor.
                        if (CommonUtils.downloadFailed(cursor, handler, progressBar, downloadBtn)) {
                            // A failed or removed download stops here and can be tried again.
                            isDownloadFinished = true;
                            continue;
                        }
                        int bytes_downloaded = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                        int bytes_total = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                        int dl_status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                        // Once successful, the loop stops after this pass, and 300 ms later the
                        // progress bar and button are hidden, the icon is shown and the callback
                        // receives the adapter position as text.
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
                            // Multiplying by 100.0 keeps the division in double; 300 of 1200 bytes
                            // gives 25.0, which the bar shows as 25.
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
                        // Only logged; the loop keeps polling because the finished flag is not
                        // set.
                        e.printStackTrace();

                    }

                }

            }
        }).start();


    }
    }
