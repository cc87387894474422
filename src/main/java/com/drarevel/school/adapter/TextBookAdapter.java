/*
 * Shows numbered textbook names and tells the caller which row was tapped. The constructor keeps
 * the list and a CallbackElearning. onBindViewHolder writes the name and a one-based serial
 * number. Each holder registers once as its row's click listener and passes its current adapter
 * position to showDialogDetails.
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
import com.drarevel.school.modal.TextBookModel;

import java.util.List;

public class TextBookAdapter extends RecyclerView.Adapter<TextBookAdapter.MyViewHolder> {

    public static final String TAG = TextBookAdapter.class.getSimpleName();
    private Context ctx;
    private List<TextBookModel> textBooks;
    private CallbackElearning callbackElearning;

    public TextBookAdapter(Context ctx, List<TextBookModel> textBooks, CallbackElearning callbackElearning) {
        this.ctx = ctx;
        this.textBooks = textBooks;
        this.callbackElearning = callbackElearning;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.textbook_items, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        TextBookModel model = textBooks.get(position);
        holder.text_book_name.setText(model.getTextBookName());
        // The serial is the position plus one, so position 0 shows "1" and position 9 shows "10".
        holder.sl_no.setText((position + 1) + "");
    }

    @Override
    public int getItemCount() {
        return textBooks.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.text_book_name)
        TextView text_book_name;

        @BindView(R.id.sl_no)
        TextView sl_no;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The whole row is the click target, and it is wired once per holder rather than once
            // per bind.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is looked up at click time, so it matches the row's current place
            // rather than its place when bound. callbackElearning must be non-null because it is
            // called without a check.
            callbackElearning.showDialogDetails(getAdapterPosition());
        }
    }

    public interface CallbackElearning {
        void showDialogDetails(int pos);
    }
}
