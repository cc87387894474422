/*
 * Lists transport routes, each with a route number and a student figure taken from the data list
 * inside a TransportRouteDetails. The adapter holds the wrapper rather than its list. It calls
 * getData() on every bind and every count, so whatever list that returns at the time is what gets
 * shown.
 */
package com.drarevel.school.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.school.R;
import com.drarevel.school.modal.TransportRouteDetails;

public class TransportRouteAdapter extends RecyclerView.Adapter<TransportRouteAdapter.MyViewHolder> {

    private TransportRouteDetails routeDetails;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, total;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            total = view.findViewById(R.id.total);
        }
    }


    /**
     * routeDetails and its getData() must not be null. Both the rows and the count come from
     * getData().
     */
    public TransportRouteAdapter(TransportRouteDetails routeDetails) {
        this.routeDetails = routeDetails;
    }

    @Override
    public TransportRouteAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_transdetails, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.title.setText(routeDetails.getData().get(position).getRoute_No());
        // The student list value is turned into text by concatenation, so its string form is shown
        // as it is.
        holder.total.setText(routeDetails.getData().get(position).getStudentList() + "");


    }

    @Override
    public int getItemCount() {
        // getData() is called again here, so the row count always agrees with the list the rows
        // are read from at that moment.
        return routeDetails.getData().size();
    }
}
