/*
 * Shows a list of sub-chapters as numbered rows, each with a formatted date, a name, and video and
 * PDF buttons. onCreateViewHolder inflates a row whose views the holder binds through ButterKnife.
 * onBindViewHolder fills that row from the list entry at the position and wires both buttons. Each
 * button opens its screen with the subject and sub-chapter ids of the entry the holder shows when
 * it is clicked. The list given to the constructor is the only data source, and the row count
 * follows its size.
 */
package com.drarevel.school.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarevel.school.R;
import com.drarevel.school.activities.PdfListActivity;
import com.drarevel.school.activities.VideoListActivity;
import com.drarevel.school.modal.SubChapterMasterDetailsModel;
import com.drarevel.school.utils.CommonUtils;

import java.util.List;

public class SubChapterMasterDetailsElearningAdopter extends RecyclerView.Adapter<SubChapterMasterDetailsElearningAdopter.MyViewHolder> {

    public static final String TAG = SubChapterMasterDetailsElearningAdopter.class.getSimpleName();
    private Context ctx;
    private List<SubChapterMasterDetailsModel> subChapters;
    CallBack callBack;

    /**
     * subChapters must not be null because its size is logged at once. The reference is kept as
     * given, so later changes by the caller show after a notify call.
     */
    public SubChapterMasterDetailsElearningAdopter(Context ctx, List<SubChapterMasterDetailsModel> subChapters) {
        this.ctx = ctx;
        this.subChapters = subChapters;
        Log.d("listTrans", subChapters.size()+"");
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.subchapter_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        SubChapterMasterDetailsModel model = subChapters.get(position);

        // The serial number is one-based, so position 0 shows "1" and position 4 shows "5".
        holder.sl_no.setText((position + 1) + "");
        holder.date.setText(CommonUtils.formatDay(model.getFrom_Date()));
        holder.topic.setText(model.getSubChapter_Name());

        // A new listener is set on every bind, so a recycled row never keeps a listener wired for
        // an earlier entry.
        holder.video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(ctx, VideoListActivity.class);
                // getAdapterPosition() is read when the click happens rather than taken from the
                // bound position. A row that has moved since binding still sends the ids of the
                // entry it holds now.
                intent.putExtra("subjectId",subChapters.get(holder.getAdapterPosition()).getSubject_Id());
                intent.putExtra("subChapterId",subChapters.get(holder.getAdapterPosition()).getSubChapter_Id());
                ctx.startActivity(intent);
            }
        });

        holder.image_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same two extras as the video button, "subjectId" and "subChapterId", so both
                // target screens receive the same keys, here for the PDF list screen.
                Intent intent=new Intent(ctx, PdfListActivity.class);
                intent.putExtra("subjectId",subChapters.get(holder.getAdapterPosition()).getSubject_Id());
                intent.putExtra("subChapterId",subChapters.get(holder.getAdapterPosition()).getSubChapter_Id());
                ctx.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return subChapters.size();
    }

    /**
     * ButterKnife.bind fills each annotated field from the row layout by id, so every id listed
     * here must exist in subchapter_item.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.sl_no)
        TextView sl_no;

        @BindView(R.id.date)
        TextView date;

        @BindView(R.id.topic)
        TextView topic;

        @BindView(R.id.image_video)
        ImageButton video;

        @BindView(R.id.image_pdf)
        ImageButton image_pdf;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface CallBack {
        void setChapter(int pos);
    }
}
