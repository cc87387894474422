/*
 * Fetches staff attendance for the year, for the organisation and academic year stored in app
 * preferences, and shows it through YearStaffAdapter.
 */
package com.drarevel.school.fragmentsAdmin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.school.R;
import com.drarevel.school.adapter.YearStaffAdapter;
import com.drarevel.school.fragments.BaseFragment;
import com.drarevel.school.network.ApiClient;
import com.drarevel.school.prefs.AppPreferencesHelper;
import com.drarevel.school.utils.CommonUtils;

import java.util.ArrayList;

/**
 * Each staff member's attendance for the academic year.
 */
public class StaffAttendanceFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_live_class_parent, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppPreferencesHelper prefs = new AppPreferencesHelper(requireContext());
        // Both ids come from preferences. A null response is shown as an empty list, so the
        // adapter always gets a list.
        load(new ApiClient().getClient().getStaffYearAttendance(prefs.getOrgId(), prefs.getAcademicId()), staff ->
                CommonUtils.showList(view, new YearStaffAdapter(getActivity(), staff == null ? new ArrayList<>() : staff)));
    }
}
