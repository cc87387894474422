/*
 * Shows one of four record lists for the student at the stored home pager index, chosen by an int
 * kind kept in the fragment arguments. onViewCreated picks the request for that kind. Its callback
 * turns each returned record into one formatted string row and shows the rows in a plain name list
 * with no click handler. A null response shows an empty list.
 */
package com.drarevel.school.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.school.R;
import com.drarevel.school.adapter.NameListAdapter;
import com.drarevel.school.interfaces.FragmentListner;
import com.drarevel.school.modal.Attendance;
import com.drarevel.school.modal.Diary;
import com.drarevel.school.modal.Holiday;
import com.drarevel.school.modal.Schedule;
import com.drarevel.school.modal.StudentListPOJO;
import com.drarevel.school.network.ApiClient;
import com.drarevel.school.network.ApiInterface;
import com.drarevel.school.utils.CommonUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * One plain list of the chosen student's records: diary, attendance by month, exam schedule or
 * holidays.
 */
public class StudentRecordsFragment extends BaseFragment {

    public static final String TAG = StudentRecordsFragment.class.getSimpleName();
    /**
     * Values 0 to 2 select their own branch. Any other value, KIND_HOLIDAYS included, falls to the
     * holidays branch.
     */
    static final int KIND_DIARY = 0;
    static final int KIND_ATTENDANCE = 1;
    static final int KIND_EXAM_SCHEDULE = 2;
    static final int KIND_HOLIDAYS = 3;
    private static final String ARG_KIND = "kind";

    private FragmentListner fragmentListner;

    /**
     * Stores the kind in the arguments, which Android keeps when it recreates the fragment.
     * onViewCreated calls requireArguments, so an instance made without this method throws there.
     */
    static StudentRecordsFragment newInstance(int kind) {
        Bundle args = new Bundle();
        args.putInt(ARG_KIND, kind);
        StudentRecordsFragment fragment = new StudentRecordsFragment();
        fragment.setArguments(args);
        return fragment;
    }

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
        // The ids sent depend on the kind: class and section for the diary, student id for
        // attendance, class id for exams, and organisation id for holidays.
        ApiInterface api = new ApiClient().getClient();
        // Shared by whichever callback runs and created once per view, so it fills only from that
        // view's response.
        List<String> rows = new ArrayList<>();
        switch (requireArguments().getInt(ARG_KIND)) {
            case KIND_DIARY:
                load(api.getDiary(student.getClassId(), student.getSectionId()), notes -> {
                    // A null list becomes empty, so the loop runs zero times and an empty list is
                    // still shown.
                    for (Diary note : notes == null ? new ArrayList<Diary>() : notes) {
                        rows.add(getString(R.string.diary_row, CommonUtils.formatDay(note.date), note.subject, note.message));
                    }
                    CommonUtils.showList(view, new NameListAdapter(rows, null));
                });
                break;
            case KIND_ATTENDANCE:
                // Prints day counts with at most one decimal: 21.0 prints as 21 and 20.5 as 20.5.
                DecimalFormat days = new DecimalFormat("0.#");
                load(api.getAttendance(student.getStudentId()), months -> {
                    for (Attendance month : months == null ? new ArrayList<Attendance>() : months) {
                        // Passes month name, present, absent and total days to attendance_row in
                        // that order, so the string's placeholders must follow it.
                        rows.add(getString(R.string.attendance_row, month.month_Name, days.format(month.Present),
                                days.format(month.Absent), days.format(month.TotalDay)));
                    }
                    CommonUtils.showList(view, new NameListAdapter(rows, null));
                });
                break;
            case KIND_EXAM_SCHEDULE:
                load(api.getExamSchedule(student.getClassId()), exams -> {
                    for (Schedule exam : exams == null ? new ArrayList<Schedule>() : exams) {
                        rows.add(getString(R.string.exam_row, exam.exam_Name, exam.subject_Name, CommonUtils.formatDay(exam.exam_Date)));
                    }
                    CommonUtils.showList(view, new NameListAdapter(rows, null));
                });
                break;
            // Also reached by any kind outside 0 to 2.
            default:
                load(api.getHolidays(student.getOrgId()), holidays -> {
                    for (Holiday holiday : holidays == null ? new ArrayList<Holiday>() : holidays) {
                        rows.add(getString(R.string.holiday_row, holiday.holiday_Name, CommonUtils.formatDay(holiday.from_Date),
                                CommonUtils.formatDay(holiday.to_Date)));
                    }
                    CommonUtils.showList(view, new NameListAdapter(rows, null));
                });
        }
    }
}
