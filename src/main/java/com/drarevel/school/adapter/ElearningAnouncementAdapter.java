/*
 * Shows a list of e-learning announcements as rows, each with a formatted from date, to date and
 * subject, and reports row taps to a callback supplied by the caller. The adapter only reads the
 * list it is given, so changes to that list appear once its owner notifies the adapter. Each
 * holder binds its views once with ButterKnife and forwards clicks by adapter position.
 */
package com.drarevel.school.adapter;

import android.content.Context;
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
import com.drarevel.school.modal.ElearningAnouncementModel;
import com.drarevel.school.utils.CommonUtils;

import java.util.List;

public class ElearningAnouncementAdapter extends RecyclerView.Adapter<ElearningAnouncementAdapter.MyViewHolder>  {

    public static final String TAG = ElearningAnouncementAdapter.class.getSimpleName();
    private List<ElearningAnouncementModel> announcements;
    private Context ctx;

    /**
     * Implemented by the owner of the adapter; it receives the adapter position of the tapped row,
     * so it can look up the same item in its own list.
     */
    public interface CallbackElearning{
         void showDialogDetails(int position);

    }
    private CallbackElearning callbackElearning;

    public ElearningAnouncementAdapter(Context ctx, List<ElearningAnouncementModel> announcements,CallbackElearning callbackElearning) {

        this.ctx=ctx;
        this.announcements = announcements;
        this.callbackElearning=callbackElearning;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.anouncement_elearning_item, viewGroup, false);

        return new MyViewHolder(itemView);

    }




    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int position) {



        // The from date is the announcement's assignment date and the to date is its submission
        // date, both formatted by CommonUtils.formatDay; the position indexes straight into the
        // shared list.
        myViewHolder.from_date.setText(CommonUtils.formatDay(announcements.get(position).getAssignment_Date()));
        myViewHolder.to_date.setText(CommonUtils.formatDay(announcements.get(position).getSubmission_Date()));
        myViewHolder.subject.setText(announcements.get(position).getMsg_Subject());
    }


    @Override
    public int getItemCount() {
        return announcements.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.from_date)
        TextView from_date;
        @BindView(R.id.to_date)
        TextView to_date;
        @BindView(R.id.subject)
        TextView subject;
        @BindView(R.id.image_video)
        ImageButton play_now;

        MyViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The whole row view is the click target, so a tap anywhere on it reaches onClick
            // below and then the callback.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            callbackElearning.showDialogDetails(getAdapterPosition());


        }
    }

}
