/*
 * Lists live classes for parents in a RecyclerView, showing a 1-based serial number, the subject
 * name, remarks and a button that opens the class link. The subject name is not part of the
 * live-class entry. onBindViewHolder finds it in a second list of subjects by matching subject
 * ids. onCreateViewHolder inflates each row, and MyViewHolder binds its views before
 * onBindViewHolder fills them.
 */
package com.drarevel.school.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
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
import com.drarevel.school.modal.SubjectListElearningmodel;
import com.drarevel.school.modal.SubjectListForLiveClassParentModel;
import com.drarevel.school.modal.subjectListModal;
import com.drarevel.school.prefs.AppPreferencesHelper;

import java.util.List;

public class LiveClassAdapterParent extends RecyclerView.Adapter<LiveClassAdapterParent.MyViewHolder> {

    public static final String TAG = LiveClassAdapterParent.class.getSimpleName();
    private LiveClassAdapter.CallbackElearning callbackElearning;
    private Context ctx;
    private List<LiveClassListModel> liveClasses;
    List<subjectListModal> SubjectMaster;
    AppPreferencesHelper appPreferencesHelper;
    List<StudentListPOJO.Datum> studentList;
    List<SubjectListForLiveClassParentModel> subjectlist;
    private List<SubjectListElearningmodel> subjectListElearningmodels;

    /**
     * Only ctx, liveClasses and subjectlist are set here, and the adapter keeps references to the
     * passed lists.
     */
    public LiveClassAdapterParent(Context ctx, List<LiveClassListModel> liveClasses,List<SubjectListForLiveClassParentModel> subjectlist) {
        this.ctx = ctx;
        this.liveClasses = liveClasses;
        this.subjectlist =subjectlist;

    }

    public interface CallbackElearning {

        void showDialogDetails(int id);
    }

    /**
     * Row holder. The row-wide click listener has an empty body, so taps only act through the
     * image button.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.sl_no1)
        TextView sl_no;
        @BindView(R.id.sub)
        TextView sub;
        @BindView(R.id.remarks)
        TextView remarks;

        @BindView(R.id.live_class_button)
        ImageButton action;


        MyViewHolder(View view) {
            super(view);
            // Must run before any field is used, because it assigns sl_no, sub, remarks and
            // action.
            ButterKnife.bind(this, view);

            view.setOnClickListener(this);
        }

        public void onClick(View v) {
        }
    }

    @NonNull
    @Override
    public LiveClassAdapterParent.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching, because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_live_class_parent, parent, false);
        return new LiveClassAdapterParent.MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull LiveClassAdapterParent.MyViewHolder holder, final int position) {

       // Captured as final so the click handler below opens this item's link.
       final String finalURL = liveClasses.get(position).getLink();


       // Look up the subject name for this live class
       holder.sub.setText("");
       // Clearing the text first matters because holders are recycled: otherwise a row with no
       // matching subject would keep the name from the item it showed last. The loop scans every
       // subject without stopping at a match. With duplicate ids the last match wins, and each
       // bind costs one full pass over subjectlist.
       for(int j=0; j<subjectlist.size();j++){
           // Runs for every comparison, so each bind writes subjectlist.size() debug lines.
           Log.d("subjectList", "onResponse: "+liveClasses.get(position).getSubject_Id() +"equals"+subjectlist.get(j).getSubject_Id());
           if (liveClasses.get(position).getSubject_Id() == subjectlist.get(j).getSubject_Id()){
               Log.d("subjectList", "onResponse: "+subjectlist.get(j).getSubject_Name().toString());
               holder.sub.setText(subjectlist.get(j).getSubject_Name());
           }
       }

        holder.remarks.setText(liveClasses.get(position).getRemarks());
        holder.action.setImageResource(R.drawable.live);
        holder.action.setTag(R.drawable.live);

        // Position 0 shows 1. Appending "" makes the value a String, so setText does not treat the
        // int as a resource id.
        holder.sl_no.setText((position + 1) + "");
        holder.action.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {
                // Both checks must pass: URLUtil.isValidUrl tests the scheme prefix and
                // Patterns.WEB_URL must match the whole string. A null link fails the first check
                // and shows the toast.
                boolean validLink = URLUtil.isValidUrl(finalURL) && Patterns.WEB_URL.matcher(finalURL).matches();
                if (validLink){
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
        // One row per live class; subjectlist only supplies names and does not change the row
        // count.
        return liveClasses.size();
    }
}
