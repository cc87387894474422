/*
 * Shows two tabs over a view pager, circulars first and chat rooms second, with tab titles from
 * string resources.
 */
package com.drarevel.school.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarevel.school.R;
import com.drarevel.school.adapter.TabsPagerAdapter;
import com.google.android.material.tabs.TabLayout;

/**
 * The parent's messages: the chosen student's circulars and the chat groups, a tab each.
 */
public class MessageFragment extends BaseFragment {

    public static final String TAG = MessageFragment.class.getSimpleName();

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tabs)
    TabLayout tabs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        ButterKnife.bind(this, view);
        // The child fragment manager keeps both tab fragments nested in this one. addTab returns
        // the adapter so the calls chain, and tab order follows call order.
        viewpager.setAdapter(new TabsPagerAdapter(getChildFragmentManager())
                .addTab(new CircularFragment(), getString(R.string.circular))
                .addTab(new ChatRoomsFragment(), getString(R.string.chat)));
        // Runs after the adapter is set, so the tab layout takes its tabs and titles from it.
        tabs.setupWithViewPager(viewpager);
        return view;
    }
}
