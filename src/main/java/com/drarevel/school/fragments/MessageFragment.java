package com.drarevel.school.fragments;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * The parent's messages: circulars and chat tabs.
 */
public class MessageFragment extends BaseFragment {

    ViewPager viewpager;
    TabLayout tabs;
}
