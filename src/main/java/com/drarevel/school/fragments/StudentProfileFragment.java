/*
 * Shows the details of the student at the stored home pager index as a single text built from a
 * format string.
 */
package com.drarevel.school.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarevel.school.R;
import com.drarevel.school.interfaces.FragmentListner;
import com.drarevel.school.modal.StudentListPOJO;

/**
 * The details of the student chosen on the home pager.
 */
public class StudentProfileFragment extends BaseFragment {

    public static final String TAG = StudentProfileFragment.class.getSimpleName();

    private FragmentListner fragmentListner;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement FragmentListner; onCreateView
        // needs it to find the student.
        fragmentListner = (FragmentListner) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_student_profile, container, false);
        // The stored index must point into the student list or get throws. The seven values go to
        // the student_profile string in this order, so its placeholders must match: name,
        // admission number, class, section, birth date, father's name, route number.
        StudentListPOJO.Datum student = fragmentListner.getStudentList()
                .get(fragmentListner.getAppPreferenceHelper().getTopTitlePosition());
        ((TextView) view.findViewById(R.id.profile)).setText(getString(R.string.student_profile,
                student.getStudentName(), student.getAdmissionNo(), student.getClassName(),
                student.getSectionName(), student.getDateOfBirth(), student.getFatherName(),
                student.getRoute_No()));
        return view;
    }
}
