/*
 * Binds one chat message row: the text is always set, and the time line shows the time alone or
 * the date and time. The choice rests on string equality between the message's formatDashedDay
 * value and formatToday, so both must render the same day identically.
 */
package com.drarevel.school.viewmodels;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarevel.school.R;
import com.drarevel.school.modal.ChatMainModel;
import com.drarevel.school.utils.CommonUtils;

/**
 * A received text message: its text and its time, or its date and time when it is not from today.
 */
public class ChatViewHolderFriend extends RecyclerView.ViewHolder {
    @BindView(R.id.chatTV)
    TextView chatTV;
    @BindView(R.id.timeTV)
    TextView timeTV;

    public ChatViewHolderFriend(View v) {
        super(v);
        // ButterKnife binds the views of the runtime class, so this one call also fills statusTv
        // when the holder is a ChatViewHolderHistory; without it bind() would hit null views.
        ButterKnife.bind(this, v);
    }

    public void bind(ChatMainModel chatMainModel) {
        chatTV.setText(chatMainModel.getMessage());
        String msgDate = CommonUtils.formatDashedDay(chatMainModel.getCreated_Date());
        String today = CommonUtils.formatToday();
        if (today.equals(msgDate))
            timeTV.setText(CommonUtils.formatMessageTime(chatMainModel.getCreated_Date()));
        else timeTV.setText(CommonUtils.formatMessageDateTime(chatMainModel.getCreated_Date()));
    }
}
