/*
 * Binds one Message to a chat-style row showing the text, date, time, an optional subject title, a
 * background highlight and a status icon. ButterKnife binds the views when the holder is built.
 * bind sets every view on each call, so a reused holder keeps nothing from an earlier message.
 */
package com.drarevel.school.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarevel.school.R;
import com.drarevel.school.modal.Message;
import com.drarevel.school.utils.CommonUtils;
import com.drarevel.school.utils.DetectHtmlHelper;

public class TextMessageViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.message_date)
    TextView dateTv;

    @BindView(R.id.message_time)
    TextView timeTv;

    @BindView(R.id.message)
    TextView messageTv;

    @BindView(R.id.message_status)
    ImageView statusTv;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.relativeLa)
    RelativeLayout relativeLa;


    public TextMessageViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

    }

    public void bind(final Message message) {
        Context context = itemView.getContext();
        // HTML messages are rendered through Html.fromHtml, flattened to plain text and trimmed,
        // so markup and surrounding whitespace are dropped. Any other text is shown unchanged.
        if (DetectHtmlHelper.isHtml(message.getMessage())) {
            messageTv.setText(Html.fromHtml(message.getMessage()).toString().trim());
        } else {
            messageTv.setText(message.getMessage());
        }


        // The date text defaults to empty, so a message without a date shows only the start-date
        // label.
        String dateStr = "";

        if (message.getDate() != null)
            dateStr = CommonUtils.formatDay(message.getDate());


        // The time is split from the same date value that the day is formatted from.
        String time = CommonUtils.splitTime(message.getDate());

        String date = String.format("%s %s", context.getString(R.string.start_date_txt), dateStr);
        dateTv.setText(date);

        String timeTxt = String.format("%s %s", context.getString(R.string.time_txt), time);
        timeTv.setText(timeTxt);

        // A null or empty subject hides the title. Otherwise the subject follows the title label
        // directly, with no separator added.
        if (message.getSubject() != null && !message.getSubject().equals("")) {
            title.setVisibility(View.VISIBLE);
            String text = context.getString(R.string.title_txt) + message.getSubject();
            title.setText(text);
        } else {
            title.setVisibility(View.GONE);
        }

        // Highlighted messages get a light blue background. The else branch resets the background
        // to transparent, so a recycled row does not keep an earlier highlight.
        if (message.getchangeBackground()) {
            relativeLa.setBackgroundColor(Color.parseColor("#87CEFA"));
        } else {
            relativeLa.setBackgroundColor(Color.TRANSPARENT);
        }

        // Status 0 shows the clock icon, and any other value, such as 1 or -1, shows the sent
        // icon.
        int imageResource = message.status == 0 ?
                R.drawable.ic_msg_clock : R.drawable.ic_msg_sent;
        statusTv.setImageResource(imageResource);
    }


}
