/*
 * Builds the parent's home screen: a pager with one card per student from the host's student list,
 * plus section cards whose taps ask the host to show another fragment. Each page change stores the
 * pager index through the host's preference helper, and onCreateView restores it. Cards are added
 * in the same order as the student list, so the stored index is also an index into that list. The
 * section screens read that index to pick their student, so the host must implement
 * FragmentListner.
 */
package com.drarevel.school.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.drarevel.school.R;
import com.drarevel.school.adapter.CardPagerAdapter;
import com.drarevel.school.fragmentsStaff.TimeTableStaffFragment;
import com.drarevel.school.interfaces.FragmentListner;
import com.drarevel.school.modal.StudentListPOJO;
import com.drarevel.school.utils.CardItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The parent's home: a pager of student cards and one card per section. The student on the
 * pager is the one every section shows.
 */
public class HomeFragment extends BaseFragment {

    public static final String TAG = HomeFragment.class.getSimpleName();

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Set in onAttach by casting the host. onCreateView and every click handler use it, and
     * onAttach always runs before the view is built.
     */
    private FragmentListner fragmentListner;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView, because the fragment can outlive
     * its view and the bound pager field would keep pointing at the old one.
     */
    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement FragmentListner.
        fragmentListner = (FragmentListner) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        List<CardItem> cards = new ArrayList<>();
        // Adds one card per student in list order, titled with the name and subtitled with class
        // and section through a format string, so card i is student i.
        for (StudentListPOJO.Datum student : fragmentListner.getStudentList()) {
            cards.add(new CardItem(student.getStudentName(),
                    getString(R.string.student_class, student.getClassName(), student.getSectionName())));
        }
        viewPager.setAdapter(new CardPagerAdapter(cards));
        // Runs after the adapter is set, so the pages exist. It reopens the pager on the last
        // chosen student: a stored 1 shows the second student's card.
        viewPager.setCurrentItem(fragmentListner.getAppPreferenceHelper().getTopTitlePosition());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Stores each new choice so the section fragments opened next read this student.
                fragmentListner.getAppPreferenceHelper().setTopTitlePosition(position);
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.card_nav_diary)
    void onCardDiaryClick() {
        // Diary, attendance, exam schedule and holidays share StudentRecordsFragment, and the kind
        // argument picks which list it loads.
        fragmentListner.onFragmentAttach(StudentRecordsFragment.newInstance(StudentRecordsFragment.KIND_DIARY), StudentRecordsFragment.TAG);
    }

    @OnClick(R.id.card_nav_message)
    void onCardMessageClick() {
        fragmentListner.onFragmentAttach(new MessageFragment(), MessageFragment.TAG);
    }

    @OnClick(R.id.card_nav_fee)
    void onCardFeeClick() {
        fragmentListner.onFragmentAttach(new FeesFragment(), FeesFragment.TAG);
    }

    @OnClick(R.id.card_nav_attendance)
    void onCardAttendanceClick() {
        fragmentListner.onFragmentAttach(StudentRecordsFragment.newInstance(StudentRecordsFragment.KIND_ATTENDANCE), StudentRecordsFragment.TAG);
    }

    @OnClick(R.id.card_exam_schedule)
    void onCardExamClick() {
        fragmentListner.onFragmentAttach(StudentRecordsFragment.newInstance(StudentRecordsFragment.KIND_EXAM_SCHEDULE), StudentRecordsFragment.TAG);
    }

    @OnClick(R.id.card_nav_transport)
    void onCardTransportClick() {
        fragmentListner.onFragmentAttach(new TransportFragment(), TransportFragment.TAG);
    }

    @OnClick(R.id.card_nav_holiday)
    void onCardHolidayListClick() {
        fragmentListner.onFragmentAttach(StudentRecordsFragment.newInstance(StudentRecordsFragment.KIND_HOLIDAYS), StudentRecordsFragment.TAG);
    }

    @OnClick(R.id.card_student_profile)
    void onCardstudent_profile() {
        fragmentListner.onFragmentAttach(new StudentProfileFragment(), StudentProfileFragment.TAG);
    }

    @OnClick(R.id.time_table)
    void onCardtime_table() {
        // Unlike the other sections, the time table gets the student's ids from here. It reads the
        // stored pager index, takes that student's class and section ids, and throws if the list
        // has no entry at that index.
        StudentListPOJO.Datum student = fragmentListner.getStudentList()
                .get(fragmentListner.getAppPreferenceHelper().getTopTitlePosition());
        fragmentListner.onFragmentAttach(TimeTableStaffFragment.forClass(student.getClassId(), student.getSectionId()),
                TimeTableStaffFragment.TAG);
    }

    @OnClick(R.id.card_nav_homework)
    void onCardnav_homework() {
        fragmentListner.onFragmentAttach(new HomeworkFragment(), HomeworkFragment.TAG);
    }

    @OnClick(R.id.e_learning)
    void e_learning() {
        fragmentListner.onFragmentAttach(new ElearningFragment(), ElearningFragment.TAG);
    }

    @OnClick(R.id.liveclass)
    void liveclass() {
        fragmentListner.onFragmentAttach(new LiveClassParentFragment(), LiveClassParentFragment.TAG);
    }
}
