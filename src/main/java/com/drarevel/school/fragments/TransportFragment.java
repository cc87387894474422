/*
 * Fetches the transport routes for the organisation id held in app preferences and shows them in a
 * route list.
 */
package com.drarevel.school.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.school.R;
import com.drarevel.school.adapter.NameListAdapter;
import com.drarevel.school.adapter.TransportRouteAdapter;
import com.drarevel.school.network.ApiClient;
import com.drarevel.school.prefs.AppPreferencesHelper;
import com.drarevel.school.utils.CommonUtils;

import java.util.ArrayList;

/**
 * The school's transport routes with the number of students on each.
 */
public class TransportFragment extends BaseFragment {

    public static final String TAG = TransportFragment.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_live_class_parent, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The org id comes from preferences, not from the chosen student. When the response or its
        // data is null, an empty name list is shown instead, so the route adapter is only built
        // when data is present.
        load(new ApiClient().getClient().getTransportRoutes(new AppPreferencesHelper(requireContext()).getOrgId()),
                routes -> CommonUtils.showList(view, routes == null || routes.getData() == null
                        ? new NameListAdapter(new ArrayList<>(), null) : new TransportRouteAdapter(routes)));
    }
}
