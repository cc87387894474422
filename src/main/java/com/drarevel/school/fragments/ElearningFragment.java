/*
 * Builds three tabs over child fragments: ElearningListFragment for subjects, text books and
 * announcements. Each tab passes subject id 0, since only the sub-chapter list reads that
 * argument. The child fragment manager ties the tab fragments to this fragment, and
 * setupWithViewPager takes the tab titles from the adapter's getPageTitle.
 */
package com.drarevel.school.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.drarevel.school.R;
import com.drarevel.school.adapter.TabsPagerAdapter;
import com.google.android.material.tabs.TabLayout;

/**
 * The chosen student's e-learning: subjects, text books and announcements, a tab each.
 */
public class ElearningFragment extends BaseFragment {

    public static final String TAG = ElearningFragment.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        ViewPager viewpager = view.findViewById(R.id.viewpager);
        viewpager.setAdapter(new TabsPagerAdapter(getChildFragmentManager())
                .addTab(ElearningListFragment.newInstance(ElearningListFragment.KIND_SUBJECTS, 0), getString(R.string.subjects))
                .addTab(ElearningListFragment.newInstance(ElearningListFragment.KIND_TEXT_BOOKS, 0), getString(R.string.text_books))
                .addTab(ElearningListFragment.newInstance(ElearningListFragment.KIND_ANNOUNCEMENTS, 0), getString(R.string.announcements)));
        ((TabLayout) view.findViewById(R.id.tabs)).setupWithViewPager(viewpager);
        return view;
    }
}
