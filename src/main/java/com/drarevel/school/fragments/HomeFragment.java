package com.drarevel.school.fragments;

import androidx.viewpager.widget.ViewPager;

/**
 * The parent's home: a pager of student cards and one card per section.
 */
public class HomeFragment extends BaseFragment {

    public static final String TAG = HomeFragment.class.getSimpleName();

    ViewPager viewPager;

    void onCardDiaryClick() {
    }

    void onCardMessageClick() {
    }

    void onCardFeeClick() {
    }

    void onCardAttendanceClick() {
    }

    void onCardExamClick() {
    }

    void onCardTransportClick() {
    }

    void onCardHolidayListClick() {
    }

    void onCardstudent_profile() {
    }

    void onCardtime_table() {
    }

    void onCardnav_homework() {
    }

    void e_learning() {
    }

    void liveclass() {
    }
}
