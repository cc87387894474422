/*
 * Binds a message row that carries an image, on top of the text part bound by
 * TextMessageViewHolder. The local copy is looked up by the last path segment of the message's
 * file name inside the app's external images folder. If that file exists, it is shown from disk
 * and a tap opens it. Otherwise the attachment URL, or an error drawable when there is none, is
 * shown with a download button. When the download's callback runs, the adapter position is
 * reported through GetFileDownload so the owner can rebind the row, which then takes the on-disk
 * branch.
 */
package com.drarevel.school.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.drarevel.school.R;
import com.drarevel.school.interfaces.GetFileDownload;
import com.drarevel.school.modal.Message;
import com.drarevel.school.utils.CommonUtils;

import java.io.File;

/**
 * A circular with an image: the text row, plus the image, which opens once it is downloaded into
 * the app's images folder.
 */
public class ImageMessageViewHolder extends TextMessageViewHolder {

    @BindView(R.id.image)
    ImageView imageView;
    @BindView(R.id.download_button)
    ImageView downloadBtn;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    private final GetFileDownload getFileDownload;
    private final String imageFolderPath;

    public ImageMessageViewHolder(View itemView, GetFileDownload getFileDownload) {
        super(itemView);
        this.getFileDownload = getFileDownload;
        // The same relative folder goes to getExternalFilesDir and to downloadFile, so the file
        // checked here is the one the download names.
        imageFolderPath = itemView.getContext().getString(R.string.app_name) + File.separator
                + itemView.getContext().getString(R.string.app_name_images);
    }

    @Override
    public void bind(final Message message) {
        super.bind(message);
        final Context context = itemView.getContext();
        // new File(name).getName() keeps only the last segment, so a file name of
        // "uploads/x/map.png" is looked up as "map.png".
        final File file = new File(context.getExternalFilesDir(imageFolderPath), new File(message.getFileName()).getName());
        if (file.exists()) {
            downloadBtn.setVisibility(View.GONE);
            Glide.with(context).load(file).into(imageView);
            imageView.setOnClickListener(v -> CommonUtils.openFile(context, file.getAbsoluteFile()));
            // Returning here leaves the download button hidden, so no listener left on it by an
            // earlier binding of this recycled holder can be tapped.
            return;
        }
        downloadBtn.setVisibility(View.VISIBLE);
        Glide.with(context).load(message.getAttachmentURL() != null ? message.getAttachmentURL() : R.drawable.error_image)
                .into(imageView);
        downloadBtn.setOnClickListener(v -> {
            if (message.getAttachmentURL() == null) {
                Toast.makeText(context, R.string.no_attachment, Toast.LENGTH_SHORT).show();
                return;
            }
            downloadBtn.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            // The position goes out as a string; getAdapterPosition gives -1 if the row has no
            // position by then, which CircularFragment's onFileDownloaded skips.
            CommonUtils.downloadFile(context, message.getAttachmentURL(), imageFolderPath, file.getName(), () -> {
                progressBar.setVisibility(View.GONE);
                getFileDownload.onFileDownloaded("" + getAdapterPosition(), "");
            });
        });
    }
}
