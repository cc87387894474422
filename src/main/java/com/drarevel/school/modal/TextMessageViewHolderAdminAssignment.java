/*
 * Fills one RecyclerView row for a text assignment. The constructor binds the annotated views once
 * through ButterKnife, and bind then copies the message, chapter, sub-chapter, subject and dates
 * of an AdminAssignmentData item into them. The constructor must run before bind, because bind
 * writes to the bound fields. When a row is reused, bind runs again and rewrites every view it
 * touches, including the visibility of the chapter lines.
 */
package com.drarevel.school.modal;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarevel.school.R;
import com.drarevel.school.utils.CommonUtils;
import com.drarevel.school.utils.DetectHtmlHelper;

public class TextMessageViewHolderAdminAssignment extends RecyclerView.ViewHolder{

    @BindView(R.id.message)
    TextView messageTv;
    @BindView(R.id.message_time)
    TextView timeTv;
    @BindView(R.id.message_date)
    TextView dateTv;
    @BindView(R.id.message_status)
    ImageView statusTv;
    @BindView(R.id.text_startdate)
    TextView timeStart;
    @BindView(R.id.text_chapter)
    TextView text_chapter;
    @BindView(R.id.text_sub_chapter)
    TextView text_sub_chapter;
    @BindView(R.id.text_subject)
    TextView text_subject;
    @BindView(R.id.text_enddate)
    TextView text_enddate;

    public TextMessageViewHolderAdminAssignment(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }

    public void bind(AdminAssignmentData message){
        Context context=itemView.getContext();
        String messageStr=message.getMessage();
        // Text detected as HTML is rendered to plain text and trimmed, which drops the markup; any
        // other string is shown as it is.
        if (DetectHtmlHelper.isHtml(messageStr)){
            messageTv.setText(Html.fromHtml(messageStr).toString().trim());
        }else{
            messageTv.setText(messageStr);
        }
        // A null or empty chapter hides the line. VISIBLE is set in the other branch because a
        // reused holder may have been hidden by an earlier item.
        if (message.getChapter_Name()!=null && !message.getChapter_Name().equals("")){
            text_chapter.setVisibility(View.VISIBLE);
            text_chapter.setText(context.getString(R.string.chapter_assignment)+message.getChapter_Name());
        } else{
            text_chapter.setVisibility(View.GONE);
        }

        if (message.getSubChapter_Name()!=null && !message.getSubChapter_Name().equals("")){
            text_sub_chapter.setVisibility(View.VISIBLE);
            text_sub_chapter.setText(context.getString(R.string.sub_chapter_assignment)+message.getSubChapter_Name());
        } else{
            text_sub_chapter.setVisibility(View.GONE);
        }

        String assignmentDate=CommonUtils.formatDay(message.getAssignmentDate());
        String submission_Date=CommonUtils.formatDay(message.getSubmissionDate());
        // The time shown comes from the assignment date, the same value that also supplies the
        // date text.
        String time=CommonUtils.splitTime(message.getAssignmentDate());

        // Formatting an empty string with "%s %s" leaves one leading space before the date, for
        // example " 12 Mar" when formatDay returns "12 Mar".
        dateTv.setText(String.format("%s %s", "", assignmentDate));
        timeTv.setText(String.format("%s %s", "", time));
        timeStart.setText(String.format("%s %s",context.getString(R.string.date_txt), assignmentDate));
        text_enddate.setText(String.format("%s %s",context.getString(R.string.eto), submission_Date));
        text_subject.setText(context.getString(R.string.title)+": "+message.subject);


    }
}
