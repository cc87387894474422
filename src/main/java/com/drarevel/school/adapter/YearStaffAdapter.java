/*
 * Shows one row per staff member with that person's name and yearly present, absent and
 * working-day totals. The adapter keeps a reference to the list passed to its constructor. Each
 * bind reads the row at the given position and writes four text views in the holder, which finds
 * them by id when it is created.
 */
package com.drarevel.school.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarevel.school.R;
import com.drarevel.school.modal.YearstaffModal;

import java.util.List;

public class YearStaffAdapter extends RecyclerView.Adapter<YearStaffAdapter.MyViewHolder> {
  private Context ctx;
  private List<YearstaffModal> yearstaffModal;

  public YearStaffAdapter(Context ctx, List<YearstaffModal> yearstaffModal) {
    this.ctx = ctx;
    this.yearstaffModal = yearstaffModal;
  }

  @Override
  public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // attachToRoot is false because RecyclerView adds the row to the parent itself, while passing
    // the parent lets the row's layout params resolve.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_year_staffreport, parent, false);
    return new MyViewHolder(view);
  }

  @Override public void onBindViewHolder(MyViewHolder holder, int position) {

    holder.text_name.setText(yearstaffModal.get(position).getStaffName());
    // Appending "" turns each total into a String, so setText shows it as text.
    holder.staffyearpresent.setText(yearstaffModal.get(position).getTotalPresent() + "");
    holder.staffyearabsent.setText(yearstaffModal.get(position).getTotalAbsent() + "");
    holder.staffworkingday.setText(yearstaffModal.get(position).getTotalWorkingday() + "");

  }

  @Override public int getItemCount() {
    // The row count comes straight from the list, so the list must be non-null; an empty list
    // shows no rows.
    return yearstaffModal.size();
  }

  class MyViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.text_name) TextView text_name;
    @BindView(R.id.staffyearpresent) TextView staffyearpresent;
    @BindView(R.id.staffyearabsent) TextView staffyearabsent;
    @BindView(R.id.staffworkingday) TextView staffworkingday;

    MyViewHolder(View view) {
      super(view);
      // Binds the four row views by id from the inflated layout, once per holder, so rebinding for
      // another position only changes their text.
      ButterKnife.bind(MyViewHolder.this, view);
    }
  }
}
