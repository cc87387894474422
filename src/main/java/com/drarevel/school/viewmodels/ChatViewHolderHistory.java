package com.drarevel.school.viewmodels;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.drarevel.school.R;
import com.drarevel.school.modal.ChatMainModel;

/**
 * A sent text message: the received row plus the send-status icon.
 */
public class ChatViewHolderHistory extends ChatViewHolderFriend {
    @BindView(R.id.message_status)
    ImageView statusTv;

    public ChatViewHolderHistory(View v) {
        super(v);
    }

    @Override
    public void bind(ChatMainModel chatMainModel) {
        super.bind(chatMainModel);
        // A status1 of 0 shows the clock icon. Any other value shows the sent icon.
        statusTv.setImageResource(chatMainModel.status1 == 0 ? R.drawable.ic_msg_clock : R.drawable.ic_msg_sent);
    }
}
