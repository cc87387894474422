/*
 * Lists classes by name for staff. A tap opens the next screen for choosing a live class: a branch
 * list for some class ids and a section list for all others. onBindViewHolder only sets the name,
 * and the tap is handled in MyViewHolder, which finds the tapped item through getAdapterPosition.
 * Both target screens get the same two extras: the class id under clasId and the class type id
 * under type.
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
import com.drarevel.school.activities.BranchListLiveClassActivity;
import com.drarevel.school.activities.SectionLiveClassActivity;
import com.drarevel.school.modal.classListModal;

import java.util.List;

public class LiveClassListAdapterStaff extends RecyclerView.Adapter<LiveClassListAdapterStaff.MyViewHolder> {

    public static final String TAG = LiveClassListAdapterStaff.class.getSimpleName();
    private CallbackElearning callbackElearning;
    private Context ctx;
    private List<classListModal> classes;

    public LiveClassListAdapterStaff(Context ctx, List<classListModal> classes) {
        this.ctx = ctx;
        this.classes = classes;

    }

    public interface CallbackElearning {

        void showDialogDetails(int id);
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
         * The item is found through getAdapterPosition when the row is tapped, not through a
         * position captured at bind time, so it follows the row's current place in the list.
         */
        public void onClick(View v) {
            // Classes 11 and 12 go through branch selection first
            if (classes.get(getAdapterPosition()).getClass_Id() == 11||classes.get(getAdapterPosition()).getClass_Id()==12){
                Intent intent = new Intent(ctx, BranchListLiveClassActivity.class);
                intent.putExtra("clasId", classes.get(getAdapterPosition()).getClass_Id());
                intent.putExtra("type", classes.get(getAdapterPosition()).getClassType_Id());
                ctx.startActivity(intent);

            }else {
                // Any other class id, for example 10 or 13, goes straight to the section list with
                // the same extras.
                Intent intent = new Intent(ctx, SectionLiveClassActivity.class);
                intent.putExtra("clasId", classes.get(getAdapterPosition()).getClass_Id());
                intent.putExtra("type", classes.get(getAdapterPosition()).getClassType_Id());
                ctx.startActivity(intent);

            }

        }
    }

    @NonNull
    @Override
    public LiveClassListAdapterStaff.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Row layout shared with the subject list adapter; only text_name is used.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.assignmentsection_items, parent, false);
        return new LiveClassListAdapterStaff.MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull LiveClassListAdapterStaff.MyViewHolder holder,  int position) {
        // Only the name is bound here; navigation data is read from the list again on click.
        holder.text_name.setText(classes.get(position).getClass_Name());
    }





    @Override
    public int getItemCount() {
        return classes.size();
    }
}
