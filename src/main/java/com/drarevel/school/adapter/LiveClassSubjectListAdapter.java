/*
 * Lists subjects by name. Tapping one opens the staff live-class screen for that subject. The
 * class id, section id and branch id are fixed for the whole list when the adapter is built. They
 * are passed on unchanged together with the tapped subject's id and name. onBindViewHolder only
 * sets the name text, and the navigation happens in MyViewHolder's click handler.
 */
package com.drarevel.school.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarevel.school.R;
import com.drarevel.school.activities.LiveClassStaffActivity;
import com.drarevel.school.modal.subjectListModal;

import java.util.List;

public class LiveClassSubjectListAdapter extends RecyclerView.Adapter<LiveClassSubjectListAdapter.MyViewHolder> {

    public static final String TAG = LiveClassSubjectListAdapter.class.getSimpleName();
    private CallbackElearning callbackElearning;
    private Context ctx;
    private List<subjectListModal> subjects;
    /**
     * Forwarded under the key Branch_Id. The constructor always overwrites the 0 initializer.
     */
    int   Branch_Id=0;

    public interface CallbackElearning {

        void showDialogDetails(int id);
    }
    private int clasId;
    int section_id;

    /**
     * The three ids are stored as given, with no checks, and are sent unchanged on every tap.
     */
    public LiveClassSubjectListAdapter(Context ctx, List<subjectListModal> subjects, int clasId,int section_id,int Branch_Id) {
        this.ctx = ctx;
        this.subjects = subjects;
        this.clasId =clasId;
        this.section_id =section_id;
        this.Branch_Id =Branch_Id;

    }



    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.text_name)
        TextView text_name;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            view.setOnClickListener(this);
        }

        /**
         * Sends five extras. The class id key here is classId, while the staff class list uses
         * clasId, so the receiving screen must read these exact keys.
         */
        public void onClick(View v) {
            Intent intent = new Intent(ctx, LiveClassStaffActivity.class);
            intent.putExtra("subject_id",subjects.get(getAdapterPosition()).getSubject_Id());
            intent.putExtra("subject_name",subjects.get(getAdapterPosition()).getSubject_Name());
            intent.putExtra("classId",clasId);
            intent.putExtra("section_id",section_id);
            intent.putExtra("Branch_Id",Branch_Id);

            ctx.startActivity(intent);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Same row layout as the staff class list; only text_name is bound.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.assignmentsection_items, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.text_name.setText(subjects.get(position).getSubject_Name());
    }





    @Override
    public int getItemCount() {
        // One row per subject; an empty list shows nothing to tap.
        return subjects.size();
    }
}
