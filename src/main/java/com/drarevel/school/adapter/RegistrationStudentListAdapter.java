/*
 * Lists students of one kind from a RegistrationStudentListModel: admitted students when listType
 * is 0, and registered students for any other value. getItemCount and onBindViewHolder both branch
 * on listType, so the row count and the bound rows come from the same list. Each row is a
 * MyViewHolder. Its overloaded bind methods show the student name and class name for either entry
 * type, and its onClick reports an admission entry through the Callback.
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
import com.drarevel.school.interfaces.ReceiptGenerate;
import com.drarevel.school.modal.RegistrationStudentListModel;

public class RegistrationStudentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ReceiptGenerate receiptGenerate;
    private Context ctx;
    RegistrationStudentListModel overallCountRegistration;
    Callback callback;
    // 0 lists admitted students, any other value lists registered students
    int listType;

    /**
     * listType picks the list and never changes. It is not a row index.
     */
    public RegistrationStudentListAdapter(Context ctx, RegistrationStudentListModel overallCountRegistration, Callback callback, int listType) {
        this.ctx = ctx;
       this.overallCountRegistration=overallCountRegistration;
       this.callback = callback;
       this.listType = listType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.registration_students_list,parent,false);
        return new RegistrationStudentListAdapter.MyViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast is unchecked at compile time. It holds because onCreateViewHolder returns only
        // MyViewHolder instances.
        MyViewHolder  studentListHolder = (MyViewHolder) holder;
// listType is the list selector and position is the row index. Mixing them up would read the
// wrong list or the wrong row.
if (listType==0){
    studentListHolder.bind(overallCountRegistration.getAdmissionName().get(position));

}else {
    studentListHolder.bind(overallCountRegistration.getRegistrationName().get(position));

}


    }

    @Override
    public int getItemCount() {
        // This uses the same selector as onBindViewHolder. With listType 0 and three admitted
        // students, the adapter reports 3 rows and binds positions 0 to 2 from getAdmissionName().
        if (listType==0){
            return overallCountRegistration.getAdmissionName().size();
        }else {
            return overallCountRegistration.getRegistrationName().size();

        }
    }

    public  interface Callback {
        void getSelectedData(RegistrationStudentListModel.AdmissionName data);
    }

    /**
     * Not static, so bind and onClick can read the adapter's callback and
     * overallCountRegistration.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        @BindView(R.id.class1)
        TextView class1;
        @BindView(R.id.class1_name)
        TextView class1_name;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }

        /**
         * There are two overloads because AdmissionName and RegistrationName are separate types.
         * Java picks one from the element type that each branch of onBindViewHolder passes in.
         */
        public void bind(RegistrationStudentListModel.AdmissionName name) {
            // Appending "" makes a null name show as the text "null" instead of leaving the
            // TextView unchanged.
            class1.setText(name.getStudentName()+ "");
            class1_name.setText(name.getClass_Name()+ "");
        }
        public void bind(RegistrationStudentListModel.RegistrationName name) {

            class1.setText(name.getStudentName()+ "");
            class1_name.setText(name.getClass_Name()+ "");
        }

        @Override
        public void onClick(View view) {
            // The entry is looked up by getAdapterPosition(), the holder's position at the moment
            // of the tap.
            callback.getSelectedData(overallCountRegistration.getAdmissionName().get(getAdapterPosition()));

        }
    }
}
