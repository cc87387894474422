/*
 * Shows a fixed number of numbered period rows and fills each with the title and class of the
 * timetable entry for that period. The constructor sets the row count. For each row,
 * onBindViewHolder scans the whole list and matches entries whose period equals the one-based row
 * number. Rows with no matching entry stay blank apart from their label and number.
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
import com.drarevel.school.modal.TimeTableModel;

import java.util.List;

public class TimeTableApdater extends RecyclerView.Adapter<TimeTableApdater.ViewHolder> {


    Context context;
    List<TimeTableModel> timeTableModelList;


    private int periodCount;

    /**
     * periodCount is the row count, not an index. Entries whose period is above periodCount are
     * never shown.
     */
    public TimeTableApdater(Context context, int periodCount,List<TimeTableModel>timeTableModelList) {
        this.context = context;
        this.periodCount = periodCount;
        this.timeTableModelList = timeTableModelList;

    }

    @NonNull
    @Override
    public TimeTableApdater.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TimeTableApdater.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_class, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TimeTableApdater.ViewHolder holder, final int position) {

        // Every text is reset first, so a recycled row that showed a period does not keep its old
        // title and class when no entry matches.
        holder.period.setText("Period");
        int number=position+1;
        holder.number.setText(""+number);
        holder.prof.setText("");
        holder.class1.setText("");

        // A null list leaves every row blank but still numbered. When two entries share a period,
        // the later one wins: if entries at index 1 and 3 are both for period 2, row 2 shows the
        // values from index 3.
        if (timeTableModelList!=null){
            for (int p = 0; p < timeTableModelList.size(); p++) {
                // The row at position 2 shows number 3 and matches only entries whose period is 3.
                if (timeTableModelList.get(p).getPeriod() == number) {
                    holder.prof.setText("" + timeTableModelList.get(p).getTitle());
                    holder.class1.setText("" + timeTableModelList.get(p).getClasssec());
                }
            }
        }
    }





    @Override
    public int getItemCount() {
        // The row count comes from periodCount and does not depend on the list size.
        return periodCount;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.period)
        TextView period;

        @BindView(R.id.number)
        TextView number;

        @BindView(R.id.prof)
        TextView prof;

        @BindView(R.id.class1)
        TextView class1;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
