/*
 * Chooses one of three row kinds for each assignment and binds it. getItemViewType picks the text
 * row when there is no file name, the video row when the file's extension is in isVideo's list,
 * and the file row otherwise. onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder casts the holder by the same type ids, so the three switches must stay in step.
 * File and video holders get the GetFileDownload passed in, and file rows also receive an icon
 * chosen by fileIcon.
 */
package com.drarevel.school.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.school.R;
import com.drarevel.school.interfaces.GetFileDownload;
import com.drarevel.school.modal.ParentAssignmentData;

import java.util.List;

/**
 * Shows a student's assignments as text, file or video rows, picking the row from the attached
 * file's extension as CircularAdminParentAdapter does.
 */
public class ParentAssignmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type ids; TYPE_MESSAGE is reached through the default branch of both switches.
     */
    private static final int TYPE_MESSAGE = 0;
    private static final int TYPE_FILE = 1;
    private static final int TYPE_VIDEO = 2;

    private final List<ParentAssignmentData> assignments;
    private final GetFileDownload getFileDownload;

    public ParentAssignmentAdapter(List<ParentAssignmentData> assignments, GetFileDownload getFileDownload) {
        this.assignments = assignments;
        this.getFileDownload = getFileDownload;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_FILE:
                return new FileMessageViewHolderAssignment(inflater.inflate(R.layout.assignment_file_item, parent, false), getFileDownload);
            case TYPE_VIDEO:
                return new VideoMessageViewHolderAssignment(inflater.inflate(R.layout.assignment_video_item, parent, false), getFileDownload);
            default:
                return new TextMessageViewHolderAssignment(inflater.inflate(R.layout.assignment_text_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ParentAssignmentData data = assignments.get(position);
        // The holder's own type is used rather than recomputed, since it was fixed when the holder
        // was created and matches the cast below.
        switch (holder.getItemViewType()) {
            case TYPE_FILE:
                ((FileMessageViewHolderAssignment) holder).bind(data, fileIcon(extension(data.getFileName())));
                break;
            case TYPE_VIDEO:
                ((VideoMessageViewHolderAssignment) holder).bind(data);
                break;
            default:
                ((TextMessageViewHolderAssignment) holder).bind(data);
        }
    }

    @Override
    public int getItemViewType(int position) {
        ParentAssignmentData data = assignments.get(position);
        // isEmpty covers both null and "", so extension is only called with a non-null name.
        if (TextUtils.isEmpty(data.getFileName())) {
            return TYPE_MESSAGE;
        }
        // Example: "lesson.MP4" lowers to ".mp4" and gets TYPE_VIDEO, while "lesson.mp3" is not in
        // the list and gets TYPE_FILE.
        return isVideo(extension(data.getFileName())) ? TYPE_VIDEO : TYPE_FILE;
    }

    /**
     * The extensions the circulars show in the video row; .m4a and .ogg are among them.
     */
    static boolean isVideo(String extension) {
        // A switch on a null String throws NullPointerException; callers pass extension's result,
        // which is never null for a non-null name.
        switch (extension) {
            case ".m4a":
            case ".mp4":
            case ".3gp":
            case ".avi":
            case ".flv":
            case ".mov":
            case ".wmv":
            case ".ogg":
                return true;
            default:
                return false;
        }
    }

    /**
     * The icon of a file row by its extension, as CircularAdminParentAdapter picks them.
     */
    static int fileIcon(String extension) {
        switch (extension) {
            case ".pdf":
                return R.drawable.ic_pdf;
            case ".doc":
            case ".docx":
                return R.drawable.ic_doc;
            case ".txt":
                return R.drawable.ic_text;
            case ".xls":
            case ".xlsx":
                return R.drawable.ic_excel;
            case ".csv":
                return R.drawable.ic_csv;
            case ".png":
            case ".jpg":
            case ".jpeg":
            case ".gif":
                // Image files have no row of their own here, so they appear as file rows with the
                // camera icon.
                return R.drawable.camera_section;
            case ".mp3":
                return R.drawable.headphone_section;
            default:
                // Unknown extensions land here, including "" for a name with no dot; for example,
                // "README" gets document_section.
                return R.drawable.document_section;
        }
    }

    /**
     * Text from the last dot on, lower-cased, so "Map.PNG" gives ".png"; a name without a dot
     * gives "".
     */
    static String extension(String name) {
        // Only the last dot counts, so "a.b.tar" gives ".tar", and a name that is just ".hidden"
        // gives ".hidden".
        return name.lastIndexOf('.') < 0 ? "" : name.substring(name.lastIndexOf('.')).toLowerCase();
    }

    @Override
    public int getItemCount() {
        return assignments.size();
    }
}
