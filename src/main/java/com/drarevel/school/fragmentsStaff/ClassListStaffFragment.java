/*
 * Fetches the classes linked to the login id stored in app preferences and shows them through
 * LiveClassListAdapterStaff, which also gets the activity.
 */
package com.drarevel.school.fragmentsStaff;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.school.R;
import com.drarevel.school.adapter.LiveClassListAdapterStaff;
import com.drarevel.school.fragments.BaseFragment;
import com.drarevel.school.network.ApiClient;
import com.drarevel.school.prefs.AppPreferencesHelper;
import com.drarevel.school.utils.CommonUtils;

import java.util.ArrayList;

/**
 * The signed-in staff member's classes; a tap leads on to that class's live classes.
 */
public class ClassListStaffFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_live_class_parent, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Keyed by login id, not org id. A null response becomes an empty list, so the adapter
        // never gets null.
        load(new ApiClient().getClient().getStaffClasses(new AppPreferencesHelper(requireContext()).getLoginId()),
                classes -> CommonUtils.showList(view, new LiveClassListAdapterStaff(getActivity(),
                        classes == null ? new ArrayList<>() : classes)));
    }
}
