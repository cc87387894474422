/*
 * Adapts a list of assignments to RecyclerView rows. getItemViewType picks a row type from the
 * file name's extension, onCreateViewHolder builds the matching holder, and onBindViewHolder casts
 * to that holder and binds the assignment. Holders for attachments get the GetFileDownload
 * listener, so a finished download can redraw its row.
 */
package com.drarevel.school.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.school.R;
import com.drarevel.school.interfaces.GetFileDownload;
import com.drarevel.school.modal.AdminAssignmentData;
import com.drarevel.school.modal.AudioMessageViewHolderAdminAssignment;
import com.drarevel.school.modal.FileMessageViewHolderAdminAssignment;
import com.drarevel.school.modal.ImageMessageViewHolderAdminAssignment;
import com.drarevel.school.modal.TextMessageViewHolderAdminAssignment;
import com.drarevel.school.modal.VideoMessageViewHolderAdminAssignment;

import java.util.List;

/**
 * Shows a class section's assignments as text, image, audio, file or video rows, picking the row
 * from the attached file's extension.
 */
public class AdminAssignmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The row types. Their values only need to differ, because they are passed between
     * getItemViewType and the two methods below.
     */
    private static final int TYPE_MESSAGE = 0;
    private static final int TYPE_IMAGE = 1;
    private static final int TYPE_AUDIO = 2;
    private static final int TYPE_FILE = 3;
    private static final int TYPE_VIDEO = 4;

    /**
     * Holds the list passed to the constructor. A new list needs a new adapter, which is what
     * AdminAssignmentActivity does.
     */
    private final List<AdminAssignmentData> assignments;
    private final GetFileDownload getFileDownload;

    public AdminAssignmentAdapter(List<AdminAssignmentData> assignments, GetFileDownload getFileDownload) {
        this.assignments = assignments;
        this.getFileDownload = getFileDownload;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_IMAGE:
                // The image, audio, file and video holders get the download listener. The text
                // holder has nothing to download.
                return new ImageMessageViewHolderAdminAssignment(inflater.inflate(R.layout.assignment_image_item, parent, false), getFileDownload);
            case TYPE_AUDIO:
                return new AudioMessageViewHolderAdminAssignment(inflater.inflate(R.layout.assignment_audio_item, parent, false), getFileDownload);
            case TYPE_FILE:
                return new FileMessageViewHolderAdminAssignment(inflater.inflate(R.layout.assignment_file_item, parent, false), getFileDownload);
            case TYPE_VIDEO:
                return new VideoMessageViewHolderAdminAssignment(inflater.inflate(R.layout.assignment_video_item, parent, false), getFileDownload);
            default:
                return new TextMessageViewHolderAdminAssignment(inflater.inflate(R.layout.assignment_text_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AdminAssignmentData data = assignments.get(position);
        // Switches on the holder's own type, so each cast matches the holder that
        // onCreateViewHolder built.
        switch (holder.getItemViewType()) {
            case TYPE_IMAGE:
                ((ImageMessageViewHolderAdminAssignment) holder).bind(data);
                break;
            case TYPE_AUDIO:
                ((AudioMessageViewHolderAdminAssignment) holder).bind(data);
                break;
            case TYPE_FILE:
                ((FileMessageViewHolderAdminAssignment) holder).bind(data,
                        ParentAssignmentAdapter.fileIcon(ParentAssignmentAdapter.extension(data.getFileName())));
                break;
            case TYPE_VIDEO:
                ((VideoMessageViewHolderAdminAssignment) holder).bind(data);
                break;
            default:
                ((TextMessageViewHolderAdminAssignment) holder).bind(data);
        }
    }

    @Override
    public int getItemViewType(int position) {
        String name = assignments.get(position).getFileName();
        // A null or empty file name means a text-only assignment.
        if (TextUtils.isEmpty(name)) {
            return TYPE_MESSAGE;
        }
        String extension = ParentAssignmentAdapter.extension(name);
        // The cases are exact dotted, lower-case strings, so an extension in any other form skips
        // them.
        switch (extension) {
            case ".png":
            case ".jpg":
            case ".jpeg":
            case ".gif":
                return TYPE_IMAGE;
            case ".mp3":
                return TYPE_AUDIO;
            default:
                // Anything that is not an image or .mp3 is a video if isVideo says so, and
                // otherwise a generic file. For example, ".pdf" becomes TYPE_FILE unless isVideo
                // accepts it.
                return ParentAssignmentAdapter.isVideo(extension) ? TYPE_VIDEO : TYPE_FILE;
        }
    }

    @Override
    public int getItemCount() {
        return assignments.size();
    }
}
