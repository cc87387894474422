package com.drarevel.school.utils;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.school.R;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Date formats, file helpers and HTML text shared by the screens. Server dates come as
 * yyyy-MM-dd'T'HH:mm:ss; a date that is null or does not parse gives an empty string.
 */
public class CommonUtils {

    private static final String SERVER_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

    private CommonUtils() {
    }

    private static String convert(String date, String pattern) {
        if (date == null) {
            return "";
        }
        try {
            Date parsed = new SimpleDateFormat(SERVER_FORMAT, Locale.US).parse(date);
            return new SimpleDateFormat(pattern, Locale.US).format(parsed);
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * The day of a server date as dd/MM/yyyy, the pattern CircularClassAdapter compares with today.
     */
    public static String formatDay(String date) {
        return convert(date, "dd/MM/yyyy");
    }

    /**
     * The time of a server date, e.g. "09:30 AM".
     */
    public static String splitTime(String date) {
        return convert(date, "hh:mm a");
    }

    /**
     * The day of a server date in the pattern of formatToday, so the two compare.
     */
    public static String formatDashedDay(String date) {
        return convert(date, "dd-MM-yyyy");
    }

    /**
     * The time of a server date, shown for today's messages.
     */
    public static String formatMessageTime(String date) {
        return convert(date, "hh:mm a");
    }

    /**
     * The date and time of a server date, shown for older messages.
     */
    public static String formatMessageDateTime(String date) {
        return convert(date, "dd MMM yyyy, hh:mm a");
    }

    /**
     * Today in the pattern of formatDashedDay.
     */
    public static String formatToday() {
        return new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(Calendar.getInstance().getTime());
    }

    public static Spanned fromHtml(String html) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(html);
    }

    /**
     * The length of a media file as mm:ss, or "00:00" when it can't be read.
     */
    public static String getDuration(String path, Context context) {
        long millis = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, Uri.fromFile(new File(path)));
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (duration != null) {
                millis = Long.parseLong(duration);
            }
        } catch (RuntimeException e) {
            millis = 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing left to free
            }
        }
        return String.format(Locale.US, "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millis),
                TimeUnit.MILLISECONDS.toSeconds(millis) % 60);
    }

    /**
     * A size in bytes as megabytes with two decimals, e.g. "2621440" gives "2.50".
     */
    public static String getMb(String bytes) {
        return String.format(Locale.US, "%.2f", Double.parseDouble(bytes) / (1024 * 1024));
    }

    /**
     * Opens a downloaded file in the app that views its type.
     */
    public static void openFile(Context context, File file) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.US));
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type == null ? "*/*" : type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, file.getName(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * True when the download that cursor queried has failed, or has no row because it was removed
     * or cancelled; the cursor is then closed. Otherwise the cursor stands on the download's row.
     */
    public static boolean downloadFailed(Cursor cursor) {
        if (cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                != DownloadManager.STATUS_FAILED) {
            return false;
        }
        cursor.close();
        return true;
    }

    /**
     * As downloadFailed(cursor); a failed or removed download also has, on handler's thread, its
     * progress bar hidden and its download button shown for another try.
     */
    public static boolean downloadFailed(Cursor cursor, Handler handler, final View progressBar,
                                         final View downloadButton) {
        if (!downloadFailed(cursor)) {
            return false;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
                downloadButton.setVisibility(View.VISIBLE);
            }
        });
        return true;
    }

    /**
     * Downloads url through DownloadManager to fileName in folder under the app's external files
     * directory, then runs onDone on the main thread. The download is polled every 200 ms until it
     * succeeds, fails or is removed; a failed one never runs onDone.
     */
    public static void downloadFile(Context context, String url, String folder, String fileName,
                                    Runnable onDone) {
        File dir = context.getExternalFilesDir(folder);
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url.replace("dl=1", "raw=1")));
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverRoaming(false);
        request.setDestinationInExternalFilesDir(context, folder, fileName);
        final DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        final long downloadId = manager.enqueue(request);
        final Handler mainThread = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                int status = 0;
                while (status != DownloadManager.STATUS_SUCCESSFUL && status != DownloadManager.STATUS_FAILED) {
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        return;
                    }
                    Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(downloadId));
                    if (cursor.moveToFirst()) {
                        status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    } else {
                        status = DownloadManager.STATUS_FAILED;
                    }
                    cursor.close();
                }
                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    mainThread.post(onDone);
                }
            }
        }).start();
    }

    /**
     * Shows the adapter's rows in root's recycler_view, or its tvNotFound when there are none.
     */
    public static void showList(View root, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = root.findViewById(R.id.recycler_view);
        boolean empty = adapter.getItemCount() == 0;
        list.setVisibility(empty ? View.GONE : View.VISIBLE);
        root.findViewById(R.id.tvNotFound).setVisibility(empty ? View.VISIBLE : View.GONE);
        list.setLayoutManager(new LinearLayoutManager(root.getContext()));
        list.setAdapter(adapter);
    }
}
