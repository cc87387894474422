/*
 * Binds one ParentAssignmentData to a row showing the message, optional chapter and sub-chapter
 * lines, the assignment date and time, start and end dates, and the subject. ButterKnife binds the
 * views when the holder is built. Each call to bind sets every view, so a reused holder shows only
 * the latest item.
 */
package com.drarevel.school.adapter;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarevel.school.R;
import com.drarevel.school.modal.ParentAssignmentData;
import com.drarevel.school.utils.CommonUtils;
import com.drarevel.school.utils.DetectHtmlHelper;

public class TextMessageViewHolderAssignment extends RecyclerView.ViewHolder {

    @BindView(R.id.message_date)
    TextView dateTv;

    @BindView(R.id.message_time)
    TextView timeTv;

    @BindView(R.id.message)
    TextView messageTv;

    @BindView(R.id.message_status)
    ImageView statusTv;

    @BindView(R.id.text_chapter)
    TextView text_chapter;

    @BindView(R.id.text_sub_chapter)
    TextView text_sub_chapter;

    @BindView(R.id.text_startdate)
    TextView timeStart;

    @BindView(R.id.text_subject)
    TextView text_subject;

    @BindView(R.id.text_enddate)
    TextView text_enddate;


    public TextMessageViewHolderAssignment(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

    }

    public void bind(final ParentAssignmentData data) {
        Context context = itemView.getContext();
        Log.d("messageassignment", "bind: "+data.getMessage());
        // Here HTML keeps its formatting as styled text, unlike the plain message holder, which
        // flattens it to trimmed plain text.
        if (DetectHtmlHelper.isHtml(data.getMessage())) {
            messageTv.setText(Html.fromHtml(data.getMessage()));
        } else {
            messageTv.setText(data.getMessage());
        }

        // A null or empty chapter name hides this line. Otherwise the label and the name are
        // joined with no separator. The sub-chapter line below follows the same rule.
        if (data.getChapterName() != null &&!data.getChapterName().equals("")){
           text_chapter.setVisibility(View.VISIBLE);
            String value = context.getString(R.string.chapter_assignment) + data.getChapterName();
            text_chapter.setText(value);
        }else {
            text_chapter.setVisibility(View.GONE);
        }

        if (data.getSubChapterName() != null &&!data.getSubChapterName().equals("")){
            text_sub_chapter.setVisibility(View.VISIBLE);
            String value = context.getString(R.string.sub_chapter_assignment) + data.getSubChapterName();
            text_sub_chapter.setText(value);
        }else {
            text_sub_chapter.setVisibility(View.GONE);
        }






        // Both dates go through the same day formatter. The time shown is taken only from the
        // assignment date, never from the submission date.
        String assignmentDate = CommonUtils.formatDay(data.getAssignmentDate());

        String submissionDate = CommonUtils.formatDay(data.getSubmissionDate());

        String time = CommonUtils.splitTime(data.getAssignmentDate());

        // The label argument is empty, so the formatted text begins with a single space before the
        // assignment date.
        String date = String.format("%s %s", "", assignmentDate);
        dateTv.setText(date);

        String timeTxt = String.format("%s %s", context.getString(R.string.time_txt), time);
        timeTv.setText(timeTxt);

        // The assignment date appears twice: once without a label in dateTv, and here after the
        // date label.
        timeStart.setText(String.format("%s %s", context.getString(R.string.date_txt), assignmentDate));


        // The submission date is shown as the end date, after its own label.
        text_enddate.setText(String.format("%s %s", context.getString(R.string.eto), submissionDate));

        // The subject is read straight from the public field and placed after the title label and
        // ": ".
        String subject = context.getString(R.string.title)  + ": " +  data.subject ;
        text_subject.setText(subject);
    }


}
