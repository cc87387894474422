/*
 * Shows subject names, one per row, and reports taps on a row to the caller through CallBack. The
 * constructor keeps the subject list and the callback. onBindViewHolder reads only the subject
 * name, and getItemCount reads the size of the same list. Each holder registers itself once as the
 * click listener of its whole row, and it reads the tapped position at click time rather than at
 * bind time.
 */
package com.drarevel.school.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarevel.school.R;
import com.drarevel.school.modal.SubjectListElearningmodel;
import com.drarevel.school.modal.SubjectListForLiveClassParentModel;

import java.util.List;

public class SubjectListElearningAdapter extends RecyclerView.Adapter<SubjectListElearningAdapter.MyViewHolder> {

    public static final String TAG = SubjectListElearningAdapter.class.getSimpleName();
    private Context ctx;
    private List<SubjectListElearningmodel> elearningSubjects;
    CallBack callBack;
    List<SubjectListForLiveClassParentModel> subjectlist;

    /**
     * The subject list and the callback must not be null. The list is read on every bind and for
     * the count, and the callback is called without a check on each row tap.
     */
    public SubjectListElearningAdapter(Context ctx, List<SubjectListForLiveClassParentModel> subjectlist, CallBack callBack) {
        this.ctx = ctx;
        this.subjectlist = subjectlist;
        this.callBack = callBack;

    }

    @NonNull
    @Override
    public SubjectListElearningAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.subject_list_item, parent, false);
        return new SubjectListElearningAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull SubjectListElearningAdapter.MyViewHolder holder, int position) {
        SubjectListForLiveClassParentModel model = subjectlist.get(position);
        holder.tv_Trans_Title.setText(model.getSubject_Name());
    }

    @Override
    public int getItemCount() {
        return subjectlist.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_Trans_Title)
        TextView tv_Trans_Title;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The listener is attached once when the holder is created, not in onBindViewHolder,
            // so binding a recycled row does not add more listeners.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition() gives the row's current place in the adapter, so the index
            // passed on stays correct after rows move.
            callBack.setChapter(getAdapterPosition());

        }
    }

    public interface CallBack {
        void setChapter(int pos);
    }
}
