/*
 * Loads the assignments for the class, section and academic year of the student at the stored home
 * pager index and shows them in a list, building the adapter when the data arrives. As
 * GetFileDownload it also receives download callbacks and refreshes the row each callback names.
 */
package com.drarevel.school.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.school.R;
import com.drarevel.school.adapter.ParentAssignmentAdapter;
import com.drarevel.school.interfaces.FragmentListner;
import com.drarevel.school.interfaces.GetFileDownload;
import com.drarevel.school.modal.ParentAssignmentData;
import com.drarevel.school.modal.StudentListPOJO;
import com.drarevel.school.network.ApiClient;
import com.drarevel.school.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The homework of the chosen student's class section.
 */
public class HomeworkFragment extends BaseFragment implements GetFileDownload {

    public static final String TAG = HomeworkFragment.class.getSimpleName();

    private FragmentListner fragmentListner;
    /**
     * Null until the load callback runs; onFileDownloaded uses it to refresh one row.
     */
    private ParentAssignmentAdapter adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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
        load(new ApiClient().getClient().getParentAssignments(student.getClassId(), student.getSectionId(), student.getAcademicId()),
                (List<ParentAssignmentData> assignments) -> {
                    // A null response becomes an empty list, so the adapter always gets a list.
                    // This fragment is passed in as the download listener.
                    adapter = new ParentAssignmentAdapter(assignments == null ? new ArrayList<>() : assignments, this);
                    CommonUtils.showList(view, adapter);
                });
    }

    @Override
    public void onFileDownloaded(String position, String str) {
        // The row arrives as text. "3" refreshes row 3, a negative value such as "-1" refreshes
        // nothing, and text that is not a number throws NumberFormatException. The second argument
        // is not used.
        int row = Integer.parseInt(position);
        if (row >= 0) {
            adapter.notifyItemChanged(row);
        }
    }
}
