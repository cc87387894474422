/*
 * Shows one assignment that has a document attachment in a RecyclerView row, and downloads that
 * attachment when asked. The constructor builds a relative folder path from two string resources
 * and binds the views. bind() fills the texts and checks whether the file already exists under
 * that path in the app's external files folder. It then sets either a click that opens the file or
 * a download button. downloadFile() queues the attachment with the system DownloadManager into the
 * same folder. A background thread polls the download every 200 ms, posts progress to the handler
 * and, on success, passes the adapter position to the GetFileDownload callback.
 */
package com.drarevel.school.modal;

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

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarevel.school.R;
import com.drarevel.school.interfaces.GetFileDownload;
import com.drarevel.school.utils.CommonUtils;
import com.drarevel.school.utils.DetectHtmlHelper;

import java.io.File;

public class FileMessageViewHolderAdminAssignment extends RecyclerView.ViewHolder {
    /**
     * Created without a looper argument, so its runnables run on the looper of the thread that
     * builds the holder. The polling thread uses it for every view update it makes.
     */
    private Handler handler = new Handler();
    /**
     * A percentage written by the polling thread and read by the posted runnables. It keeps its
     * last computed value on any pass where the total size is 0.
     */
    private double dl_progress = 0;
    @BindView(R.id.message)
    TextView messageTv;
    @BindView(R.id.message_date)
    TextView dateTv;
    @BindView(R.id.text_subject)
    TextView text_subject;
    @BindView(R.id.text_enddate)
    TextView text_enddate;
    @BindView(R.id.text_startdate)
    TextView timeStart;

    @BindView(R.id.message_time)
    TextView timeTv;

    @BindView(R.id.message_status)
    ImageView statusTv;
    @BindView(R.id.file_name)
    TextView fileName;
    @BindView(R.id.file_icon)
    ImageView fileIcon;
    @BindView(R.id.download_file_button)
    ImageView downloadBtn;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.file_group)
    LinearLayout fileView;

    private GetFileDownload getFileDownload;
    private String fileFolderPath;


    public FileMessageViewHolderAdminAssignment(View view, GetFileDownload getFileDownload) {
        super(view);
        this.getFileDownload = getFileDownload;
        // The app name and the docs folder name are joined with the platform separator into a
        // relative path. bind() and downloadFile() both resolve it under getExternalFilesDir, so a
        // file saved by a download is found by the exists() check in a later bind.
        this.fileFolderPath = view.getContext().getString(R.string.app_name)
                + File.separator + view.getContext()
                .getString(R.string.app_name_docs);
        ButterKnife.bind(this, view);
    }
    /**
     * Set by bind() and read by downloadFile() for the attachment URL, so bind() must run before
     * the download button can start a download.
     */
    private AdminAssignmentData assignmentData;

    public void bind(AdminAssignmentData message, Integer iconId) {
        this.assignmentData = message;
        final Context context = itemView.getContext();

        fileName.setText(message.getFileName());
        fileIcon.setImageResource(iconId);

        String messageStr = message.getMessage();
        // HTML text is turned into plain text and trimmed. Other text is shown unchanged.
        // Visibility depends on the raw string, so a null or empty message hides the view.
        if(DetectHtmlHelper.isHtml(messageStr)) {
            messageTv.setText(Html.fromHtml(messageStr).toString().trim());
        } else {
            messageTv.setText(messageStr);
        }
        messageTv.setVisibility(TextUtils.isEmpty(messageStr) ? View.GONE : View.VISIBLE);

        String assignmentDate= CommonUtils.formatDay(message.getAssignmentDate());
        // The date and time texts both come from getAssignmentDate(); the end-date label shows
        // the submission date.
        String time = CommonUtils.splitTime(message.getAssignmentDate());

        // The first format argument is empty, so the text has a leading space before the formatted
        // day.
        dateTv.setText(String.format("%s %s", "", assignmentDate));
        timeTv.setText(String.format("%s %s", context.getString(R.string.time_txt), time));
        timeStart.setText(String.format("%s %s", context.getString(R.string.date_txt), assignmentDate));
        text_enddate.setText(String.format("%s %s", context.getString(R.string.eto), CommonUtils.formatDay(message.getSubmissionDate())));
        text_subject.setText(context.getString(R.string.title)+": "+ message.subject);

        final File file = new File(context
                .getExternalFilesDir(fileFolderPath), message.getFileName());
        // If the file is already on disk, the row shows the icon, hides the download controls, and
        // a tap opens the file.
        if (file.exists()) {
            fileIcon.setVisibility(View.VISIBLE);
            downloadBtn.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            fileView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtils.openFile(context, file.getAbsoluteFile());

                }
            });
        } else {
            // Clears any listener left by an earlier bind of this recycled holder. Without this,
            // tapping the row could open another row's file.
            fileView.setOnClickListener(null);
            downloadBtn.setVisibility(View.VISIBLE);
            downloadBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button is hidden before the download is queued, so it can't be tapped
                    // again while this download runs.
                    downloadBtn.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    downloadFile(message.getFileName(), (int) message.getOrgId());
                }
            });
        }
    }


    private void downloadFile(String fileNameToSave, int orgId) {
        Context context = itemView.getContext();
        final File file = new File(String
                .valueOf(context.getExternalFilesDir(fileFolderPath)));

        // Makes sure the target folder exists before DownloadManager writes into it. The result of
        // mkdirs() is not checked.
        if (!file.exists()) {
            file.mkdirs();
        }
        // Every "dl=1" in the URL becomes "raw=1". A URL without that text is parsed unchanged.
        String url=assignmentData.getAttachmentURL().replace("dl=1","raw=1");
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverRoaming(false);
        request.setDestinationInExternalFilesDir(
                context, fileFolderPath, fileNameToSave);

        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // The id returned here is the only link between the queued request and the polling queries
        // below.
        final long downloadId = manager.enqueue(request);
        // Poll the download manager to update the progress bar until the download succeeds,
        // fails or is removed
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
                        // Setting downloading to false and then continuing re-checks the loop
                        // condition, which is now false, so the column reads below are skipped for
                        // this cursor.
                        if (CommonUtils.downloadFailed(cursor, handler, progressBar, downloadBtn)) {
                            // A failed or removed download stops here and can be tried again.
                            downloading = false;
                            continue;
                        }
                        int bytes_downloaded = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                        int bytes_total = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                        // A status of STATUS_SUCCESSFUL also ends the loop. Any other status
                        // keeps it polling.
                        if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                            downloading = false;
                            handler.postDelayed(new Runnable() {
                                @Override public void run() {
                                    progressBar.setVisibility(View.GONE);
                                    downloadBtn.setVisibility(View.GONE);
                                    fileIcon.setVisibility(View.VISIBLE);
                                    // After a 300 ms delay, the progress bar and download button
                                    // are hidden and the icon is shown. The callback then gets the
                                    // adapter position as a string and an empty second argument.
                                    getFileDownload.onFileDownloaded(getAdapterPosition()+"","");
                                } }, 300);

                        }
                        // Example: 250,000 of 1,000,000 bytes gives 25.0, and the bar shows 25. A
                        // total of 0 skips the division, so nothing is divided by zero.
                        if(bytes_total !=0) {
                                dl_progress = ((double) bytes_downloaded / bytes_total) * 100;
                        }
                        // Posted on every pass, including the successful one. The bar gets its
                        // final value before the delayed hide runs.
                        handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    progressBar.setProgress((int) dl_progress);
                                }
                            });
                        cursor.close();
                    } catch (InterruptedException e) {
                        // An interrupted sleep is only printed. downloading stays true, so polling
                        // goes on.
                        e.printStackTrace();
                    }

                }


            }
        }).start();
    }
}
