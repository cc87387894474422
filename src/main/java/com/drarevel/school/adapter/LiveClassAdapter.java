/*
 * Shows live classes in a RecyclerView, one row per LiveClassListModel, with a 1-based serial
 * number, start and end dates, remarks and a button that opens the class link. onCreateViewHolder
 * inflates a row and MyViewHolder binds its views. onBindViewHolder then fills them from the entry
 * at the given position and attaches the click handler. The list is held by reference, so the
 * caller's later changes appear only after the adapter is notified.
 */
package com.drarevel.school.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarevel.school.R;
import com.drarevel.school.modal.LiveClassListModel;
import com.drarevel.school.modal.StudentListPOJO;
import com.drarevel.school.modal.subjectListModal;
import com.drarevel.school.prefs.AppPreferencesHelper;

import java.util.List;

public class LiveClassAdapter extends RecyclerView.Adapter<LiveClassAdapter.MyViewHolder> {

    public static final String TAG = LiveClassAdapter.class.getSimpleName();
    private CallbackElearning callbackElearning;
    private Context ctx;
    private List<LiveClassListModel> liveClasses;
    List<subjectListModal> SubjectMaster;
    AppPreferencesHelper appPreferencesHelper;
    List<StudentListPOJO.Datum> studentList;

    /**
     * Stores the context and list as given; the context is used later to start the link viewer and
     * to show the invalid-link toast.
     */
    public LiveClassAdapter(Context ctx, List<LiveClassListModel> liveClasses) {
        this.ctx = ctx;
        this.liveClasses = liveClasses;

    }

    public interface CallbackElearning {

        void showDialogDetails(int id);
    }

    /**
     * Row holder. The listener set on the whole row has an empty body, so only the image button
     * reacts to taps.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.sl_no1)
        TextView sl_no;
        @BindView(R.id.strtDt)
        TextView strtDt;
        @BindView(R.id.endDat)
        TextView endDat;
        @BindView(R.id.remarks)
        TextView remarks;

        @BindView(R.id.live_class_button)
        ImageButton action;


        MyViewHolder(View view) {
            super(view);
            // Assigns the five @BindView fields from the row view; without it they stay null and
            // the first setText in onBindViewHolder fails.
            ButterKnife.bind(this, view);

            view.setOnClickListener(this);
        }

        public void onClick(View v) {
        }
    }

    @NonNull
    @Override
    public LiveClassAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is passed only so the row's layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_live_class, parent, false);
        return new LiveClassAdapter.MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull LiveClassAdapter.MyViewHolder holder, final int position) {

       // Captured as final so the click handler uses the link of the item bound here.
       final String finalURL = liveClasses.get(position).getLink();
        // Dates arrive as yyyy-MM-ddT...; shown as dd-MM-yyyy
        String startDate = liveClasses.get(position).getStart_date().toString();
        String[] sparts = startDate.split("T");
        String[] rev_sparts = sparts[0].split("-");
        // For a value shaped YYYY-MM-DDThh:mm, the part before T splits into YYYY, MM and DD,
        // which are joined here as DD-MM-YYYY. A date part with fewer than two dashes makes index
        // 2 throw ArrayIndexOutOfBoundsException.
        String revsdate = rev_sparts[2] + "-" + rev_sparts[1] + "-" + rev_sparts[0];
        String endDate = liveClasses.get(position).getEnd_date().toString();
        String[] eparts = endDate.split("T");
        String[] rev_parts = eparts[0].split("-");
        String edate = rev_parts[2] + "-" + rev_parts[1] + "-" + rev_parts[0];

        holder.strtDt.setText(revsdate);
        holder.endDat.setText(edate);
        holder.remarks.setText(liveClasses.get(position).getRemarks());
        holder.action.setImageResource(R.drawable.live);
        holder.action.setTag(R.drawable.live);

        // Position 0 shows 1. Appending "" makes the value a String, so setText treats it as text
        // and not as a string resource id.
        holder.sl_no.setText((position + 1) + "");
        holder.action.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {
                // A link must pass both checks: URLUtil.isValidUrl tests the scheme prefix, and
                // Patterns.WEB_URL must match the whole string. A null link fails the first check,
                // which skips the matcher, and leads to the toast.
                boolean validLink = URLUtil.isValidUrl(finalURL) && Patterns.WEB_URL.matcher(finalURL).matches();
                if (validLink){
                    // ACTION_VIEW lets the system choose an app that can open the link.
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(finalURL));
                ctx.startActivity(i);}
                else {
                    Toast.makeText(ctx, "Link is invalid",Toast.LENGTH_SHORT).show();
                }


            }


        });

    }


    @Override
    public int getItemCount() {
        // One row per list entry; an empty list shows no rows.
        return liveClasses.size();
    }
}
