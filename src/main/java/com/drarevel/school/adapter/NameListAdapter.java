/*
 * Shows each string of names in a row inflated from assignmentsection_items. When a Callback was
 * given, it reports the tapped row's adapter position. The click listener is set once per view
 * holder, not on each bind, so a recycled row reports the position it holds at tap time rather
 * than the one it was created for.
 */
package com.drarevel.school.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.school.R;

import java.util.List;

/**
 * Plain text rows; a tap reports the row's position when a callback is given.
 */
public class NameListAdapter extends RecyclerView.Adapter<NameListAdapter.MyViewHolder> {

    /**
     * Receives the adapter position, which is RecyclerView.NO_POSITION (-1) if the row is tapped
     * while it has no position.
     */
    public interface Callback {
        void onSelected(int position);
    }

    private final List<String> names;
    private final Callback callback;

    public NameListAdapter(List<String> names, Callback callback) {
        this.names = names;
        this.callback = callback;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.assignmentsection_items, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.text_name.setText(names.get(position));
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        final TextView text_name;

        MyViewHolder(View view) {
            super(view);
            text_name = view.findViewById(R.id.text_name);
            // With a null callback the rows get no click listener at all.
            if (callback != null) {
                view.setOnClickListener(v -> callback.onSelected(getAdapterPosition()));
            }
        }
    }
}
