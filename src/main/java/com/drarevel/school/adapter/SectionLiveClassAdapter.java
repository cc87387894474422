/*
 * Shows a list of sections by name and opens LiveClassSubjectListActivity for a section when its
 * row is tapped. The adapter keeps the section list together with the class id and Branch_Id given
 * at construction. onBindViewHolder reads only the section name. Each MyViewHolder is the click
 * listener for its whole row and starts the activity through ctx. The Intent carries the tapped
 * section's id with the stored class and branch ids.
 */
package com.drarevel.school.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarevel.school.R;
import com.drarevel.school.activities.LiveClassSubjectListActivity;
import com.drarevel.school.modal.sectionListLiveClass;

import java.util.List;

public class SectionLiveClassAdapter extends RecyclerView.Adapter<SectionLiveClassAdapter.MyViewHolder> {


    /**
     * This value is the same for every row; between taps only the section id differs.
     */
    private final int clasId;
    private Context ctx;
    private List<sectionListLiveClass > sections;
    private CallbackElearning callbackElearning;
    int Branch_Id;


    public SectionLiveClassAdapter(Context ctx, List<sectionListLiveClass > sections, int clasId, int Branch_Id) {

        this.ctx = ctx;
        this.sections = sections;
        this.clasId = clasId;
        this.Branch_Id = Branch_Id;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.assignmentsection_items, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.text_name.setText(sections.get(position).getSection_Name());
    }

    @Override
    public int getItemCount() {
        // The row count is the list size, so an empty list shows no rows.
        return sections.size();
    }

    public interface CallbackElearning {
        void showDialogDetails(int position);

    }
    public static final String TAG = SectionLiveClassAdapter.class.getSimpleName();
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(R.id.text_name)
        TextView text_name;

        MyViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);

// The listener is set on the whole row view, so a tap anywhere on the row opens the subject list.
view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Log.d("classId", "onClick: "+ clasId);
            Intent intent = new Intent(ctx, LiveClassSubjectListActivity.class);
            // getAdapterPosition() picks the section shown in this row at tap time. The receiving
            // activity gets each value under exactly these key names.
            intent.putExtra("section_id",sections.get(getAdapterPosition()).getSection_Id());
            intent.putExtra("classId",clasId);
            intent.putExtra("Branch_Id",Branch_Id);
            ctx.startActivity(intent);

        }
    }
}
