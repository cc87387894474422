/*
 * Lists subscriptions with title, amount, date and due amount, striping the rows and showing
 * either a pay button or a paid label based on status. The holder looks up the row views once when
 * it is built, and onBindViewHolder copies the entry at the position into them. Taps on the pay
 * button and the download button go to the OnShareClickedListener given to the constructor, which
 * receives the whole model. loadNewData swaps the backing list, which then also drives the row
 * count.
 */
package com.drarevel.school.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.school.R;
import com.drarevel.school.modal.Subscriptionmodel;
import com.drarevel.school.utils.CommonUtils;

import java.util.List;

public class SubscriptionAdapter extends RecyclerView.Adapter<SubscriptionAdapter.MyViewHolder> {

    private List<Subscriptionmodel> subscriptionmodels;
    Context context;

    public SubscriptionAdapter(List<Subscriptionmodel> subscriptionmodels, Context context, OnShareClickedListener onShareClickedListener) {
        this.subscriptionmodels = subscriptionmodels;
        this.context = context;
        this.onShareClickedListener = onShareClickedListener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView due, title, date, amount;
        private TextView status, paid;
        private LinearLayout linear_head;
        private Button online;
        private ImageButton img_Download;

        public MyViewHolder(View view) {
            super(view);
            due = view.findViewById(R.id.due);
            title = view.findViewById(R.id.title);
            date = view.findViewById(R.id.date);
            amount = view.findViewById(R.id.amount);
            linear_head = view.findViewById(R.id.linear_head);
            img_Download = view.findViewById(R.id.img_Download);
            online = view.findViewById(R.id.online);
            paid = view.findViewById(R.id.paid);

        }
    }


    @Override
    public SubscriptionAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_subscriptione, parent, false);

        return new MyViewHolder(itemView);
    }

    SubscriptionAdapter.OnShareClickedListener onShareClickedListener;

    public interface OnShareClickedListener {
        void showPopup(Subscriptionmodel subscription);

        void downloadLink(Subscriptionmodel subscription);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(final SubscriptionAdapter.MyViewHolder holder, final int position) {
        holder.title.setText(subscriptionmodels.get(position).getSubscription_Title());
        // Concatenating with "" turns the amount into its string form, whatever its type. The due
        // amount below is converted the same way.
        holder.amount.setText(subscriptionmodels.get(position).getTotal_amount() + "");
        holder.date.setText(CommonUtils.formatDay(subscriptionmodels.get(position).getFrom_Date()));
        holder.due.setText(subscriptionmodels.get(position).getDue() + "");

        // The listener captures the position it was bound with and is replaced on every bind, so a
        // recycled row hands over the entry it was last bound to.
        holder.online.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onShareClickedListener.showPopup(subscriptionmodels.get(position));
            }
        });

      // status must not be null because equalsIgnoreCase is called on it. Only the word Unpaid, in
      // any letter case such as "UNPAID", shows the pay button. Every other status, including an
      // empty one, shows the paid label instead.
      if(subscriptionmodels.get(position).getStatus().equalsIgnoreCase("Unpaid")){
          holder.online.setVisibility(View.VISIBLE);
          holder.paid.setVisibility(View.GONE);
      }  else {
          holder.online.setVisibility(View.GONE);
          holder.paid.setVisibility(View.VISIBLE);
      }

        // Even positions get a white background and odd ones light grey: rows 0 and 2 are white
        // and row 1 is grey. Both branches set a colour, so a recycled row never keeps its
        // previous stripe.
        if (position % 2 == 0) {
            holder.linear_head.setBackgroundColor(Color.parseColor("#FFFFFF"));


        } else {
            holder.linear_head.setBackgroundColor(Color.parseColor("#EEEEEE"));
        }
        // Like the pay button, this passes the model at the bound position, but to downloadLink.
        holder.img_Download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onShareClickedListener.downloadLink(subscriptionmodels.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return subscriptionmodels.size();
    }

    /**
     * Only the list reference is replaced. Nothing is redrawn until the caller issues a notify
     * call on this adapter.
     */
    public void loadNewData(List<Subscriptionmodel> newSubscriptions) {
        subscriptionmodels = newSubscriptions;

    }
}
