/*
 * Shows one row per class group, with the class name, the last message or an attachment label, an
 * attachment icon and a date. Each MyViewHolder.bind hides the icon first. When the group has a
 * generated file name, bind looks up a label and a drawable from its extension through
 * getPairNameAndId. The label is stored in the shared textName field and is shown only when the
 * group has no message text. The date column shows the time for messages from today and the day
 * otherwise, by comparing with getCurrentDateFormatted.
 */
package com.drarevel.school.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarevel.school.R;
import com.drarevel.school.modal.GroupData;
import com.drarevel.school.utils.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class CircularClassAdapter extends RecyclerView.Adapter<CircularClassAdapter.MyViewHolder> {
    /**
     * Shared by every row of this adapter; bind clears it, then stores the row's attachment label.
     */
    private String textName = "";
    private List<GroupData> datumArrayList;

    public CircularClassAdapter(List<GroupData> datumArrayList) {
        this.datumArrayList = datumArrayList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.circularclass_parent_item, parent, false);
        return new MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.bind(datumArrayList.get(position));
    }

    @Override
    public int getItemCount() {
        return datumArrayList.size();
    }

    /**
     * ButterKnife injects the four views in the constructor, so bind runs only after they are set.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_date)
        TextView text_date;

        @BindView(R.id.text_class_name)
        TextView text_class_name;

        @BindView(R.id.text_last_msg)
        TextView text_last_msg;

        @BindView(R.id.imageView)
        ImageView imageView;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(GroupData group) {

            // Holders are reused, so resetting the icon and label first keeps a row with no file
            // from showing the previous row's icon and text.
            imageView.setVisibility(View.GONE);
            textName = "";

            if (!TextUtils.isEmpty(group.getGenfile_name())) {
                imageView.setVisibility(View.VISIBLE);
                String fileExtension = getFileExtension(group);
                Pair<String, Integer> nameId = getPairNameAndId(fileExtension, itemView.getContext());
                textName = nameId.first;
                imageView.setImageResource(nameId.second);
            }

            text_class_name.setText(group.getClassName());
            String lastMessage = group.getMessage();
            // Message text is rendered as HTML through CommonUtils.fromHtml; only an empty message
            // falls back to the attachment label, which is "" when there is no file.
            if (!TextUtils.isEmpty(lastMessage)) {
                text_last_msg.setText(CommonUtils.fromHtml(group.getMessage()));
            } else {
                text_last_msg.setText(textName);
            }
            // Both values come from the same created date, and only one of them is displayed
            // below.
            String date = CommonUtils.formatDay(group.getCreated_Date());
            String time = CommonUtils.splitTime(group.getCreated_Date());

            // Today's date in dd/MM/yyyy with Locale.US. formatDay must produce
            // the same pattern, or the today check never matches.
            String currentDate = getCurrentDateFormatted();

            // messages from today show only the time
            if (!currentDate.equals(date)) {
                text_date.setText(date);
                // A created date exactly matching this string blanks the date column.
                if (group.getCreated_Date().equals("1900-01-01T00:00:00"))
                    text_date.setText("");
            } else
                text_date.setText(time);
        }
    }

    /**
     * Text from the last dot on, dot included, so "term.v1.png" gives ".png"; a
     * name with no dot gives "".
     */
    private String getFileExtension(GroupData group) {
        return group.getGenfile_name().lastIndexOf(".") < 0 ? ""
                : group.getGenfile_name().substring(group.getGenfile_name().lastIndexOf("."));
    }

    private Pair<String, Integer> getPairNameAndId(String fileExtension, Context context) {
        // Matching is case-sensitive, so ".JPG" falls to default and is shown as a document.
        // Example: ".xlsx" gives the document label and the document_section icon.
        switch (fileExtension) {

            case ".jpg":
            case ".png":
            case ".jpeg":
                return new Pair<>(context.getString(R.string.photo), R.drawable.camera_section);
            case ".pdf":
                return new Pair<>(context.getString(R.string.pdf), R.drawable.document_section);
            case ".doc":
                return new Pair<>(context.getString(R.string.document), R.drawable.document_section);
            case ".txt":
                return new Pair<>(context.getString(R.string.document), R.drawable.document_section);
            case ".xls":
            case ".xlsx":
                return new Pair<>(context.getString(R.string.document), R.drawable.document_section);
            case ".csv":
                return new Pair<>(context.getString(R.string.document), R.drawable.document_section);
            case ".mp3":
                return new Pair<>(context.getString(R.string.audio), R.drawable.headphone_section);
            case ".mp4":
            case ".3gp":
            case ".avi":
            case ".flv":
            case ".mov":
            case ".m4a":
            case ".wmv":
            case ".ogg":
                return new Pair<>(context.getString(R.string.video), R.drawable.video_section);
            // The label here is a fixed "Gif" string rather than a string resource.
            case ".gif":
                return new Pair<>("Gif", R.drawable.camera_section);

            default:
                return new Pair<>(context.getString(R.string.document), R.drawable.document_section);
        }
    }

    private String getCurrentDateFormatted() {
        // Calendar.getInstance uses the device's default time zone, so "today" follows the device
        // clock.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat =
                new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        return simpleDateFormat.format(calendar.getTime());
    }
}
