/*
 * Lists circular messages in a RecyclerView, giving each a row layout chosen from the extension of
 * its generated file name. getItemViewType maps the extension to one of ten int types.
 * onCreateViewHolder inflates the matching layout and passes the GetFileDownload callback to each
 * attachment holder, and onBindViewHolder casts the holder by the same type and binds the Message
 * at that position. The five document types share one layout and holder and differ only in the
 * icon passed at bind time. The adapter holds the caller's list by reference, and neither setter
 * notifies observers.
 */
package com.drarevel.school.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.school.R;
import com.drarevel.school.interfaces.GetFileDownload;
import com.drarevel.school.modal.Message;

import java.util.List;

public class CircularAdminParentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row type codes 0 to 9; getItemViewType returns them and both onCreateViewHolder and
     * onBindViewHolder switch on the same values, so a new code needs a case in all three.
     */
    private static final int TYPE_MESSAGE = 0;
    private static final int TYPE_MEDIA = 1;
    private static final int TYPE_IMAGE_MESSAGE = 2;
    private static final int TYPE_PDF = 3;
    private static final int TYPE_DOC = 4;
    private static final int TYPE_TXT = 5;
    private static final int TYPE_XLS = 6;
    private static final int TYPE_CVS = 7;
    private static final int TYPE_AUDIO = 8;
    private static final int TYPE_VIDEO = 9;

    private List<Message> messageList;

    private GetFileDownload circularFileDownload;

    /**
     * Calls changeBackground on the message at position without notifying, so the row shows the
     * change only when it is next bound; an index outside the list throws.
     */
    public void changecolor(int position) {
        messageList.get(position).changeBackground();

    }

    public CircularAdminParentAdapter(List<Message> messageList,
                                      GetFileDownload circularFileDownload) {
        this.messageList = messageList;
        this.circularFileDownload = circularFileDownload;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Text rows arrive through default: TYPE_MESSAGE and TYPE_MEDIA have no case here and get
        // circular_text_item with a TextMessageViewHolder.
        switch (viewType) {


            case TYPE_IMAGE_MESSAGE:
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.circular_image_item, parent, false);
                return new ImageMessageViewHolder(itemView, circularFileDownload);

            // All five document types inflate the same layout and holder; the icon for each kind
            // is applied in onBindViewHolder.
            case TYPE_PDF:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.circular_file_item, parent, false);
                return new FileMessageViewHolder(itemView, circularFileDownload);
            case TYPE_DOC:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.circular_file_item, parent, false);
                return new FileMessageViewHolder(itemView, circularFileDownload);
            case TYPE_TXT:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.circular_file_item, parent, false);
                return new FileMessageViewHolder(itemView, circularFileDownload);
            case TYPE_XLS:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.circular_file_item, parent, false);
                return new FileMessageViewHolder(itemView, circularFileDownload);
            case TYPE_CVS:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.circular_file_item, parent, false);
                return new FileMessageViewHolder(itemView, circularFileDownload);
            case TYPE_AUDIO:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.circular_audio_item, parent, false);
                return new AudioMessageViewHolder(itemView, circularFileDownload);
            case TYPE_VIDEO:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.circular_video_item, parent, false);
                return new VideoMessageViewHolder(itemView, circularFileDownload);

            default:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.circular_text_item, parent, false);
               return new TextMessageViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Log.d("position",""+position);
        Message message = messageList.get(position);
        // Switches on the holder's own view type, which is the type it was created for, so each
        // cast matches the holder class that onCreateViewHolder returned for that code.
        switch (holder.getItemViewType()) {
            case TYPE_MESSAGE:
            case TYPE_MEDIA:
                ((TextMessageViewHolder) holder).bind(message);
                break;
            case TYPE_IMAGE_MESSAGE:
                ((ImageMessageViewHolder) holder).bind(message);
                break;
            // Example: a generated name of "report.pdf" gives type 3, so the file holder is bound
            // with the PDF icon.
            case TYPE_PDF:
                ((FileMessageViewHolder) holder).bind(message, R.drawable.ic_pdf);
                break;
            case TYPE_DOC:
                ((FileMessageViewHolder) holder).bind(message, R.drawable.ic_doc);
                break;
            case TYPE_TXT:
                ((FileMessageViewHolder) holder).bind(message, R.drawable.ic_text);
                break;
            case TYPE_XLS:
                ((FileMessageViewHolder) holder).bind(message, R.drawable.ic_excel);
                break;
            case TYPE_CVS:
                ((FileMessageViewHolder) holder).bind(message, R.drawable.ic_csv);
                break;
            case TYPE_AUDIO:
                ((AudioMessageViewHolder) holder).bind(message);
                break;
            case TYPE_VIDEO:
                ((VideoMessageViewHolder) holder).bind(message);
                break;

        }

    }

    @Override
    public int getItemViewType(int position) {
        Message message = messageList.get(position);

        // Both names must be non-empty, and a null or empty value in either makes a plain text
        // row. The check also keeps the extension read below from running on a null generated
        // name.
        if (!TextUtils.isEmpty(message.getFileName()) && !TextUtils.isEmpty(message.getGenFileName())) {

            // The extension comes from the generated name and is lowercased, so "A.B.DOCX" gives
            // ".docx" and TYPE_DOC; unknown extensions fall to TYPE_MEDIA, which is drawn as text.
            switch (getExtensionFromFileName(message).toLowerCase()) {
                case ".png":
                case ".jpg":
                case ".jpeg":
                case ".gif":
                    return TYPE_IMAGE_MESSAGE;
                case ".pdf":
                    return TYPE_PDF;
                case ".doc":
                case ".docx":
                    return TYPE_DOC;
                case ".txt":
                    return TYPE_TXT;
                case ".xls":
                case ".xlsx":
                    return TYPE_XLS;
                case ".csv":
                    return TYPE_CVS;
                case ".mp3":
                    return TYPE_AUDIO;
                // .m4a is grouped with the video extensions, so only .mp3 reaches the audio row.
                case ".m4a":
                case ".mp4":
                case ".3gp":
                case ".avi":
                case ".flv":
                case ".mov":
                case ".wmv":
                case ".ogg":
                    return TYPE_VIDEO;
                default:
                    return TYPE_MEDIA;
            }

        } else {
            return TYPE_MESSAGE;
        }
    }

    /**
     * Text from the last dot on, dot included, so "a.b.jpg" gives ".jpg"; a name
     * with no dot gives "".
     */
    private String getExtensionFromFileName(Message message) {
        return message.getGenFileName().lastIndexOf(".") < 0 ? ""
                : message.getGenFileName().substring(message.getGenFileName().lastIndexOf("."));
    }

    @Override
    public int getItemCount() {

        return messageList.size();
    }

    /**
     * Replaces the list reference without a notify call, so the caller has to trigger a redraw.
     */
    public void setMessageList(List<Message> messageList) {
        this.messageList = messageList;
    }

    /**
     * Empties the previous list object before replacing it, so the caller that supplied that
     * object sees it cleared; as with setMessageList, no notify call is made.
     */
    public void setMessageListFewClasses(List<Message> messageList) {
        if (this.messageList!=null && this.messageList.size()>0)
            this.messageList.clear();
        this.messageList = messageList;
    }
}
