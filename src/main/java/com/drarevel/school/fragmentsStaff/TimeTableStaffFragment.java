/*
 * Fetches a weekly time table and shows it as six tabs, Monday to Saturday. Callers build it
 * through forClass or forStaff, which store class, section and staff ids in the arguments with the
 * unused ids set to 0. onCreateView sends all three to the server. When the periods arrive,
 * DaysAdapter builds each day's page by filtering them on the day name.
 */
package com.drarevel.school.fragmentsStaff;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarevel.school.R;
import com.drarevel.school.adapter.TimeTableApdater;
import com.drarevel.school.fragments.BaseFragment;
import com.drarevel.school.modal.TimeTableModel;
import com.drarevel.school.network.ApiClient;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A week's time table, one tab per school day, for a class section or for a staff member.
 */
public class TimeTableStaffFragment extends BaseFragment {

    public static final String TAG = TimeTableStaffFragment.class.getSimpleName();
    /**
     * Sets page order and tab titles. A period is placed by comparing its day text with these
     * names, ignoring case.
     */
    static final String[] DAYS = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
    /**
     * Passed to each day's TimeTableApdater together with that day's periods.
     */
    static final int PERIODS = 8;
    private static final String ARG_CLASS_ID = "classId";
    private static final String ARG_SECTION_ID = "sectionId";
    private static final String ARG_STAFF_ID = "staffId";

    @BindView(R.id.pager)
    ViewPager viewpager;
    @BindView(R.id.tabs)
    TabLayout tabs;

    /**
     * The staff id is sent as 0 here.
     */
    public static TimeTableStaffFragment forClass(int classId, int sectionId) {
        return newInstance(classId, sectionId, 0);
    }

    /**
     * The class and section ids are sent as 0 here.
     */
    public static TimeTableStaffFragment forStaff(int staffId) {
        return newInstance(0, 0, staffId);
    }

    private static TimeTableStaffFragment newInstance(int classId, int sectionId, int staffId) {
        Bundle args = new Bundle();
        args.putInt(ARG_CLASS_ID, classId);
        args.putInt(ARG_SECTION_ID, sectionId);
        args.putInt(ARG_STAFF_ID, staffId);
        TimeTableStaffFragment fragment = new TimeTableStaffFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_time_table_staff, container, false);
        ButterKnife.bind(this, view);
        // requireArguments throws for an instance made without forClass or forStaff.
        Bundle args = requireArguments();
        load(new ApiClient().getClient().getTimeTable(args.getInt(ARG_CLASS_ID), args.getInt(ARG_SECTION_ID),
                args.getInt(ARG_STAFF_ID)), periods -> {
            // The pager is filled only after the response, so the tabs are set up here too. A null
            // response still gives six empty days.
            viewpager.setAdapter(new DaysAdapter(periods == null ? new ArrayList<>() : periods));
            tabs.setupWithViewPager(viewpager);
        });
        return view;
    }

    /**
     * One page per school day, each the periods of that day.
     */
    private static class DaysAdapter extends PagerAdapter {
        private final List<TimeTableModel> periods;

        DaysAdapter(List<TimeTableModel> periods) {
            this.periods = periods;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Filters the full list on every call, because the pager creates and destroys pages as
            // the user moves. A period with day "MONDAY" lands on page 0, and one whose day
            // matches none of the six names appears on no page.
            List<TimeTableModel> day = new ArrayList<>();
            for (TimeTableModel period : periods) {
                if (DAYS[position].equalsIgnoreCase(period.getDay())) {
                    day.add(period);
                }
            }
            RecyclerView list = new RecyclerView(container.getContext());
            list.setLayoutManager(new LinearLayoutManager(container.getContext()));
            list.setAdapter(new TimeTableApdater(container.getContext(), PERIODS, day));
            // The page must be added to the container here and returned as its key.
            container.addView(list);
            return list;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return DAYS.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The key returned by instantiateItem is the page view itself, so identity is the
            // test.
            return view == object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return DAYS[position];
        }
    }
}
