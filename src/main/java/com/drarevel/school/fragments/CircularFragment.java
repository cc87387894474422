/*
 * Loads the circulars of the student selected in the host activity, taking the index from
 * getTopTitlePosition into getStudentList, by class, section and org ids. It shows them in a
 * CircularAdminParentAdapter that reports finished downloads back here. onFileDownloaded parses
 * the position string and marks that row changed, so its holder binds again and finds the local
 * file.
 */
package com.drarevel.school.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.school.R;
import com.drarevel.school.adapter.CircularAdminParentAdapter;
import com.drarevel.school.interfaces.FragmentListner;
import com.drarevel.school.interfaces.GetFileDownload;
import com.drarevel.school.modal.Message;
import com.drarevel.school.modal.StudentListPOJO;
import com.drarevel.school.network.ApiClient;
import com.drarevel.school.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The circulars of the chosen student's class section. A row whose attachment has downloaded is
 * bound again, so it opens the file.
 */
public class CircularFragment extends BaseFragment implements GetFileDownload {

    private FragmentListner fragmentListner;
    private CircularAdminParentAdapter adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement FragmentListner; otherwise this cast throws
        // ClassCastException at attach time.
        fragmentListner = (FragmentListner) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_live_class_parent, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StudentListPOJO.Datum student = fragmentListner.getStudentList()
                .get(fragmentListner.getAppPreferenceHelper().getTopTitlePosition());
        load(new ApiClient().getClient().getCirculars(student.getClassId(), student.getSectionId(), student.getOrgId()),
                (List<Message> circulars) -> {
                    // A null body, which load passes on when the server refuses the call, shows an
                    // empty list instead.
                    adapter = new CircularAdminParentAdapter(circulars == null ? new ArrayList<>() : circulars, this);
                    CommonUtils.showList(view, adapter);
                });
    }

    @Override
    public void onFileDownloaded(String position, String str) {
        // Holders send "" + getAdapterPosition(), so the string is always an integer and is "-1"
        // when the row had no position; negative rows are skipped.
        int row = Integer.parseInt(position);
        if (row >= 0) {
            adapter.notifyItemChanged(row);
        }
    }
}
