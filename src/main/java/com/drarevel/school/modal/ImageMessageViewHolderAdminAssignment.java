/*
 * Shows one assignment with an image attachment in a RecyclerView row, and downloads the full
 * image when asked. bind() fills the texts and looks for the image under an app-specific folder in
 * the app's external files directory. If the image is there, Picasso shows the local copy and a
 * tap opens it. If not, Glide previews the remote URL and a download button is shown.
 * downloadImageFile() queues the URL with DownloadManager into that folder. A background thread
 * polls it every 200 ms, posts progress through a main-looper handler and, on success, passes the
 * adapter position to the GetFileDownload callback.
 */
package com.drarevel.school.modal;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.squareup.picasso.Picasso;
import com.drarevel.school.R;
import com.drarevel.school.interfaces.GetFileDownload;
import com.drarevel.school.utils.CommonUtils;
import com.drarevel.school.utils.DetectHtmlHelper;

import java.io.File;

public class ImageMessageViewHolderAdminAssignment extends RecyclerView.ViewHolder {
    /**
     * Bound to the main looper, so the progress and completion runnables posted from the polling
     * thread always run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Shared between the polling thread and the posted runnables. It keeps its last value on any
     * pass where the total size is 0.
     */
    private double dl_progress = 0;

    @BindView(R.id.image)
    ImageView imageView;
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
    @BindView(R.id.download_button)
    ImageView downloadBtn;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    private GetFileDownload getFileDownload;
    private String imageFolderPath;

    public ImageMessageViewHolderAdminAssignment(View view, GetFileDownload getFileDownload) {
        super(view);
        this.getFileDownload = getFileDownload;
        // Relative path made from the app name and the images folder name. Both the exists() check
        // in bind() and the download destination resolve it under getExternalFilesDir.
        this.imageFolderPath = view.getContext().getString(R.string.app_name)
                + File.separator + view.getContext()
                .getString(R.string.app_name_images);
        ButterKnife.bind(this, view);
    }
    /**
     * Set by bind() and read by downloadImageFile() for the attachment URL.
     */
    AdminAssignmentData message;

    public void bind(AdminAssignmentData message) {
        this.message=message;
        final Context context = itemView.getContext();
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        String messageStr = message.getMessage();
        if(DetectHtmlHelper.isHtml(messageStr)) {
            messageTv.setText(Html.fromHtml(messageStr).toString().trim());
        } else {
            messageTv.setText(messageStr);
        }
        messageTv.setVisibility(TextUtils.isEmpty(messageStr) ? View.GONE : View.VISIBLE);

        // The start date and the time both come from the assignment date. Only the end date uses
        // the submission date.
        String sDate= CommonUtils.formatDay(message.getAssignmentDate());
        String eDate = CommonUtils.formatDay(message.getSubmissionDate());
        String time=CommonUtils.splitTime(message.getAssignmentDate());

        dateTv.setText(String.format("%s %s", "", sDate));
        // The first format argument is empty, so the time is shown with a leading space and no
        // label.
        timeTv.setText(String.format("%s %s", "", time));
        timeStart.setText(String.format("%s %s", context.getString(R.string.date_txt), sDate));
        text_enddate.setText(String.format("%s %s", context.getString(R.string.eto), eDate));
        text_subject.setText(context.getString(R.string.title)+": "+ message.subject);

        File file = new File(context
                .getExternalFilesDir(imageFolderPath), message.getFileName());
        // A local copy is loaded from disk with Picasso, and tapping the image opens that file.
        if (file.exists()) {
            Picasso.with(context)
                    .load(file)
                    .into(imageView);
            downloadBtn.setVisibility(View.GONE);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommonUtils.openFile(context, file.getAbsoluteFile());
                }
            });
        } else {
            // With no local copy, the remote image is shown as a preview. Memory and disk caching
            // are turned off, so each bind fetches it again.
            downloadBtn.setVisibility(View.VISIBLE);
            if (message.getAttachmentURL() != null) {
                Glide.with(context).load(message.getAttachmentURL()).skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
            } else {
                // A null URL shows the error drawable instead of a preview.
                Glide.with(context).load(R.drawable.error_image).skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).error(R.drawable.error_image).into(imageView);
            }


            downloadBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The URL is checked again when the button is tapped. A null URL shows a toast
                    // instead of starting a download.
                    if (message.getAttachmentURL() != null) {
                        progressBar.setVisibility(View.VISIBLE);
                        downloadImageFile(message.getFileName(), (int) message.getOrgId());
                    } else {
                        Toast.makeText(context, "file not available", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    private void downloadImageFile(String fileNameToSave, int orgId) {
        Context context = itemView.getContext();
        final File file = new File(String
                .valueOf(context.getExternalFilesDir(imageFolderPath)));

        // Creates the target folder if it is missing, before the request points DownloadManager at
        // it.
        if (!file.exists()) {
            file.mkdirs();
        }

        // Replaces every "dl=1" in the URL with "raw=1". A URL without that text is used
        // unchanged.
        String url=message.getAttachmentURL().replace("dl=1","raw=1");
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverRoaming(false);
        request.setDestinationInExternalFilesDir(
                context, imageFolderPath, fileNameToSave);

        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // The returned id filters each polling query to this one download.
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
                        // When downloadFailed returns true, the flag is cleared and continue
                        // re-checks the loop condition, so polling stops before any columns are
                        // read.
                        if (CommonUtils.downloadFailed(cursor, handler, progressBar, downloadBtn)) {
                            // A failed or removed download stops here and can be tried again.
                            downloading = false;
                            continue;
                        }
                        int bytes_downloaded = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                        int bytes_total = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                        // A status of STATUS_SUCCESSFUL also stops the polling.
                        if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                            downloading = false;
                            // After a 1000 ms delay, the progress bar and download button are
                            // hidden and the callback gets the adapter position. Unlike the file
                            // holder, no icon is shown here.
                            handler.postDelayed(new Runnable() {
                                @Override public void run() {
                                    progressBar.setVisibility(View.GONE);
                                    downloadBtn.setVisibility(View.GONE);
                                    getFileDownload.onFileDownloaded(getAdapterPosition()+"","");
                                } }, 1000);

                        }
                        // Example: 300,000 of 1,200,000 bytes gives 25.0, and the bar shows 25. If
                        // the total is still 0, the division is skipped and the previous
                        // percentage is posted again.
                        if(bytes_total !=0) {
                            dl_progress = ((double) bytes_downloaded / bytes_total) * 100;
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Runs on the main looper, and the double is cut to an int, so
                                // 99.9 shows as 99.
                                progressBar.setProgress((int) dl_progress);
                            }
                        });
                        cursor.close();
                    } catch (InterruptedException e) {
                        // An interrupted sleep is only printed, and the loop keeps polling because
                        // downloading is still true.
                        e.printStackTrace();
                    }

                }


            }
        }).start();
    }

}
