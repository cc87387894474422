/*
 * Shows one row per class from a RegistrationCLassListModel, with the class name and its
 * registration and admission figures, and reports taps back to the caller. onBindViewHolder and
 * getItemCount both read overallCountRegistration.getData(), so the row count and the bound rows
 * come from the same list. On a tap, the holder looks up its row's Data again by adapter position.
 * It passes that Data to the Callback with id 1 for the enquiry cell or 0 for the admission cell.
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
import butterknife.OnClick;

import com.drarevel.school.R;
import com.drarevel.school.interfaces.ReceiptGenerate;
import com.drarevel.school.modal.RegistrationCLassListModel;

public class RegistrationClassWiseListAdapter extends RecyclerView.Adapter<RegistrationClassWiseListAdapter.MyViewHolder> {

    private ReceiptGenerate receiptGenerate;
    private Context ctx;
    RegistrationCLassListModel overallCountRegistration;
    Callback callback;

    /**
     * callback must not be null, because both click methods call it without a check.
     */
    public RegistrationClassWiseListAdapter(Context ctx, RegistrationCLassListModel overallCountRegistration, Callback callback) {
        this.ctx = ctx;
       this.overallCountRegistration=overallCountRegistration;
       this.callback = callback;
    }

    @NonNull
    @Override
    public RegistrationClassWiseListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.registertion_classwise,parent,false);
        return new RegistrationClassWiseListAdapter.MyViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull RegistrationClassWiseListAdapter.MyViewHolder holder, int position) {
        // Appending "" turns each value into a String. A null value therefore shows as the text
        // "null", and an int is never taken as a string resource id by setText.
        holder.class1.setText(overallCountRegistration.getData().get(position).getClass_Name()+"");
        holder.enquiry.setText(overallCountRegistration.getData().get(position).getRegistration()+"");
        holder.admission.setText(overallCountRegistration.getData().get(position).getAdmission()+"");
    }

    @Override
    public int getItemCount() {
        // The row count is the size of getData(), so an empty list shows no rows.
        return overallCountRegistration.getData().size();
    }

    /**
     * id tells which cell was tapped: 1 for enquiry and 0 for admission, as passed by
     * MyViewHolder.
     */
    public  interface Callback {
        void getSelectedData(RegistrationCLassListModel.Data data, int id);
    }

    /**
     * Not static, so its click methods can reach the adapter's callback and
     * overallCountRegistration.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.class1)
        TextView class1;
        @BindView(R.id.enquiry)
        TextView enquiry;
        @BindView(R.id.admission)
        TextView admission;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }

        @OnClick(R.id.enquiry)
        public void clickFunction() {
            // getAdapterPosition() gives the holder's position at tap time, so the reported Data
            // is the entry currently shown in this row.
            callback.getSelectedData(overallCountRegistration.getData().get(getAdapterPosition()), 1);
        }

        @OnClick(R.id.admission)
        public void clickFunctionadmission() {
            callback.getSelectedData(overallCountRegistration.getData().get(getAdapterPosition()), 0);
        }
    }
}
