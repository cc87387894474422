/*
 * Shows a sent video message by running the received-video binding of ChatVideoIncomingViewHolder
 * first and then setting the status icon from status1.
 */
package com.drarevel.school.viewmodels;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.drarevel.school.R;
import com.drarevel.school.interfaces.GetFileDownload;
import com.drarevel.school.modal.ChatMainModel;

/**
 * A sent video message: the received video row plus the send-status icon.
 */
public class ChatVideoViewHolder extends ChatVideoIncomingViewHolder {
    @BindView(R.id.message_status)
    ImageView statusTv;

    public ChatVideoViewHolder(View itemView, GetFileDownload getFileDownload) {
        super(itemView, getFileDownload);
    }

    @Override
    public void bind(ChatMainModel chatMainModel) {
        super.bind(chatMainModel);
        // A status1 of 0 shows the clock icon and any other value shows the sent icon; setting it
        // on every bind keeps a recycled row from showing the previous message's icon.
        statusTv.setImageResource(chatMainModel.status1 == 0 ? R.drawable.ic_msg_clock : R.drawable.ic_msg_sent);
    }
}
