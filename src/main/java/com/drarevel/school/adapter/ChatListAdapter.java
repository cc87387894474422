/*
 * Renders a chat conversation in a RecyclerView, choosing one of ten row layouts for each message
 * from its sender and its attachment's extension. getItemViewType compares the message's staff id
 * with currentUser to pick the sent or received side. When a file name is present, it then maps
 * the extension to an image, document, audio or video layout on that side. onCreateViewHolder
 * inflates the layout for that type and gives the GetFileDownload callback to each attachment
 * holder, and onBindViewHolder binds the ChatMainModel at the position according to the holder's
 * class. The list is held by reference and is replaced through setChatMainModels.
 */
package com.drarevel.school.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.school.R;
import com.drarevel.school.interfaces.GetFileDownload;
import com.drarevel.school.modal.ChatMainModel;
import com.drarevel.school.viewmodels.ChatAudioIncomingViewModel;
import com.drarevel.school.viewmodels.ChatAudioViewModel;
import com.drarevel.school.viewmodels.ChatDocumentIncoming;
import com.drarevel.school.viewmodels.ChatDocumentViewHolder;
import com.drarevel.school.viewmodels.ChatImageViewHolder;
import com.drarevel.school.viewmodels.ChatImageViewHolderIncoming;
import com.drarevel.school.viewmodels.ChatVideoIncomingViewHolder;
import com.drarevel.school.viewmodels.ChatVideoViewHolder;
import com.drarevel.school.viewmodels.ChatViewHolderFriend;
import com.drarevel.school.viewmodels.ChatViewHolderHistory;

import java.util.List;

public class ChatListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Text row types; inside getItemViewType they also serve as the sender flag until an
     * attachment type replaces them.
     */
    public static final int VIEW_TYPE_USER_MESSAGE = 0;
    public static final int VIEW_TYPE_FRIEND_MESSAGE = 1;
    /**
     * Sent attachment types use 10 to 19 and received ones use 20 to 29, so the two ranges and the
     * text types 0 and 1 never collide.
     */
    private static final int TYPE_MESSAGE = 10;
    private static final int TYPE_MEDIA = 11;
    private static final int TYPE_IMAGE_MESSAGE = 12;
    private static final int TYPE_PDF = 13;
    private static final int TYPE_DOC = 14;
    private static final int TYPE_TXT = 15;
    private static final int TYPE_XLS = 16;
    private static final int TYPE_CVS = 17;
    private static final int TYPE_AUDIO = 18;
    private static final int TYPE_VIDEO = 19;

    private static final int TYPE_MESSAGE_INCOMING = 20;
    private static final int TYPE_MEDIA_INCOMING = 21;
    private static final int TYPE_IMAGE_MESSAGE_INCOMING = 22;
    private static final int TYPE_PDF_INCOMING = 23;
    private static final int TYPE_DOC_INCOMING = 24;
    private static final int TYPE_TXT_INCOMING = 25;
    private static final int TYPE_XLS_INCOMING = 26;
    private static final int TYPE_CVS_INCOMING = 27;
    private static final int TYPE_AUDIO_INCOMING = 28;
    private static final int TYPE_VIDEO_INCOMING = 29;
    private Context context;
    List<ChatMainModel> chatMainModels;
    /**
     * Staff id compared with each message's sender id; when the two are equal, the row is drawn on
     * the sent side.
     */
    private int currentUser;
    private int current_message;
    GetFileDownload circularFileDownload;
    /**
     * Stores the caller's list object itself, not a copy, so later edits to that list are read by
     * every bind and count call.
     */
    public ChatListAdapter(Context context,List<ChatMainModel> chatMainModels,int currentUser,GetFileDownload circularFileDownload){
        this.circularFileDownload=circularFileDownload;
        this.context=context;
        this.chatMainModels=chatMainModels;
        this.currentUser=currentUser;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
             // Each attachment holder receives the shared download callback, while the two text
             // holders take only the view.
             switch (viewType) {
                 case VIEW_TYPE_USER_MESSAGE:
                     View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_sent_message, parent, false);
                     return new ChatViewHolderHistory(view);
                 case VIEW_TYPE_FRIEND_MESSAGE:
                     view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_messsage_incoming, parent, false);
                     return new ChatViewHolderFriend(view);
                 case TYPE_IMAGE_MESSAGE:
                     view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_image_view, parent, false);
                     return new ChatImageViewHolder(view,circularFileDownload);
                 case  TYPE_IMAGE_MESSAGE_INCOMING:
                     view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_incoming_images, parent, false);
                     return new ChatImageViewHolderIncoming(view,circularFileDownload);
                 case TYPE_PDF:
                     view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_documnet, parent, false);
                     return new ChatDocumentViewHolder(view,circularFileDownload);
                 case TYPE_PDF_INCOMING:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_document_incoming, parent, false);
                    return new ChatDocumentIncoming(view,circularFileDownload);
                case TYPE_AUDIO:
                     view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_audio, parent, false);
                     return new ChatAudioViewModel(view,circularFileDownload);
                case TYPE_AUDIO_INCOMING:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_audio_incoming, parent, false);
                    return new ChatAudioIncomingViewModel (view,circularFileDownload);
                case TYPE_VIDEO:
                     view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_video, parent, false);
                     return new ChatVideoViewHolder(view,circularFileDownload);
                 case TYPE_VIDEO_INCOMING:
                     view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_video_incoming, parent, false);
                     return new ChatVideoIncomingViewHolder(view,circularFileDownload);
             }

        // Reached only for a type that no case above handles; every type that getItemViewType
        // returns has a case.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's runtime class, which onCreateViewHolder fixed from the view
        // type, so each row's model reaches the matching bind; a holder of any other class is left
        // unbound.
        if(holder instanceof ChatViewHolderHistory){
            ((ChatViewHolderHistory)holder).bind(chatMainModels.get(position));

        }else if(holder instanceof ChatViewHolderFriend){
            ((ChatViewHolderFriend)holder).bind(chatMainModels.get(position));

        }else if(holder instanceof ChatImageViewHolder){
            ((ChatImageViewHolder)holder).bind(chatMainModels.get(position));
        }else if(holder instanceof ChatImageViewHolderIncoming){
            ((ChatImageViewHolderIncoming)holder).bind(chatMainModels.get(position));
        }else if(holder instanceof ChatDocumentViewHolder){
            ((ChatDocumentViewHolder)holder).bind(chatMainModels.get(position));
        }
        else if(holder instanceof ChatDocumentIncoming){
            ((ChatDocumentIncoming)holder).bind(chatMainModels.get(position));
        }
        else if(holder instanceof ChatAudioViewModel){
            ((ChatAudioViewModel)holder).bind(chatMainModels.get(position));
        }else if(holder instanceof ChatAudioIncomingViewModel){
            ((ChatAudioIncomingViewModel)holder).bind(chatMainModels.get(position));
        }else if(holder instanceof ChatVideoViewHolder){
            ((ChatVideoViewHolder)holder).bind(chatMainModels.get(position));
        }else if(holder instanceof ChatVideoIncomingViewHolder){
            ((ChatVideoIncomingViewHolder)holder).bind(chatMainModels.get(position));
        }
    }
    /**
     * Swaps in a new list object and redraws every row, because notifyDataSetChanged carries no
     * item-level changes.
     */
    public void setChatMainModels(List<ChatMainModel> chatMainModels){
        this.chatMainModels=chatMainModels;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
       // The sender is decided first: equal ids give the sent text type 0 and any other id gives
       // the received type 1, and an attachment below may replace it. Example: currentUser 7 with
       // sender 7 and no file gives 0.
       int  viewType = currentUser == chatMainModels.get(position).getFrom_Staff_Id() ? VIEW_TYPE_USER_MESSAGE : VIEW_TYPE_FRIEND_MESSAGE;
        // A null or empty file name keeps the text type; the check also protects
        // getExtensionFromFileName, which calls methods on the name.
        if(chatMainModels.get(position).getFileName()!=null && !chatMainModels.get(position).getFileName().equals("")) {
            if (viewType == VIEW_TYPE_USER_MESSAGE) {
                // Matching is exact and case-sensitive, so "photo.PNG" yields ".PNG", hits default
                // and is shown as a sent text row.
                switch (getExtensionFromFileName(chatMainModels.get(position))) {

                    case ".png":
                    case ".jpg":
                    case ".jpeg":
                        viewType = TYPE_IMAGE_MESSAGE;
                        break;

                    // all document kinds share one layout
                    case ".pdf":
                    case ".doc":
                    case ".docx":
                    case ".txt":
                    case ".xls":
                    case ".xlsx":
                    case ".csv":
                        viewType = TYPE_PDF;
                        break;
                    case ".mp3":
                        viewType = TYPE_AUDIO;
                        break;
                    case ".mp4":
                    case ".3gp":
                    case ".avi":
                    case ".flv":
                    case ".mov":
                    // .m4a and .ogg are grouped with the video extensions here, so only .mp3
                    // reaches the audio layout.
                    case ".m4a":
                    case ".wmv":
                    case ".ogg":
                        viewType = TYPE_VIDEO;
                        break;

                    // Any other extension falls back to the sent text layout.
                    default:
                        viewType = VIEW_TYPE_USER_MESSAGE;
                        break;
                }
            } else {
                // Mirrors the sent mapping, choosing the incoming layout for each file kind; any
                // other extension falls back to the received text layout.
                switch (getExtensionFromFileName(chatMainModels.get(position))) {
                    case ".png":
                    case ".jpg":
                    case ".jpeg":
                        viewType = TYPE_IMAGE_MESSAGE_INCOMING;
                        break;

                    case ".pdf":
                    case ".doc":
                    case ".docx":
                    case ".txt":
                    case ".xls":
                    case ".xlsx":
                    case ".csv":
                        viewType = TYPE_PDF_INCOMING;
                        break;
                    case ".mp3":
                        viewType = TYPE_AUDIO_INCOMING;
                        break;
                    // Example: a friend's "clip.mp4" gives ".mp4" and type 29, so
                    // onCreateViewHolder inflates chat_video_incoming with a
                    // ChatVideoIncomingViewHolder.
                    case ".mp4":
                    case ".3gp":
                    case ".avi":
                    case ".flv":
                    case ".mov":
                    case ".m4a":
                    case ".wmv":
                    case ".ogg":
                        viewType = TYPE_VIDEO_INCOMING;
                        break;
                    default:
                        viewType = VIEW_TYPE_FRIEND_MESSAGE;
                        break;
                }
            }
        }
        // Logs the chosen type each time a row's type is queried.
        Log.d("user_Incoming",viewType+"");
        return viewType;
    }

    @Override
    public int getItemCount() {
        // Reads the size of whichever list is held now, so it follows both setChatMainModels and
        // in-place edits to the shared list.
        return chatMainModels.size();
    }

    /**
     * Returns the text from the last dot on, dot included, so "notes.v2.pdf" gives ".pdf";
     * a name with no dot gives "".
     */
    private String getExtensionFromFileName(ChatMainModel message) {
        return message.getFileName().lastIndexOf(".") < 0 ? ""
                : message.getFileName().substring(message.getFileName().lastIndexOf("."));
    }
}
