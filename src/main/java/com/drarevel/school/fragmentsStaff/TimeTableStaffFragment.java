package com.drarevel.school.fragmentsStaff;

import androidx.viewpager.widget.ViewPager;

import com.drarevel.school.fragments.BaseFragment;
import com.google.android.material.tabs.TabLayout;

/**
 * A week's time table, one tab per school day.
 */
public class TimeTableStaffFragment extends BaseFragment {

    ViewPager viewpager;
    TabLayout tabs;
}
