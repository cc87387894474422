/*
 * Fetches the circular groups for the organisation id in app preferences and shows them through
 * CircularClassAdapter.
 */
package com.drarevel.school.fragmentsAdmin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.school.R;
import com.drarevel.school.adapter.CircularClassAdapter;
import com.drarevel.school.fragments.BaseFragment;
import com.drarevel.school.network.ApiClient;
import com.drarevel.school.prefs.AppPreferencesHelper;
import com.drarevel.school.utils.CommonUtils;

import java.util.ArrayList;

/**
 * The class groups with their last circular.
 */
public class CircularClassFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_live_class_parent, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null response is swapped for an empty list, so the adapter always gets a list and the
        // screen shows no rows.
        load(new ApiClient().getClient().getCircularGroups(new AppPreferencesHelper(requireContext()).getOrgId()), groups ->
                CommonUtils.showList(view, new CircularClassAdapter(groups == null ? new ArrayList<>() : groups)));
    }
}
