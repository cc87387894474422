/*
 * Shows registration and admission counts per class for the organisation and academic year in app
 * preferences, with this fragment as the adapter's callback. When a count is tapped,
 * getSelectedData fetches that class's students and shows them in a dialog. It passes the tapped
 * count's id along so the list and the title match it.
 */
package com.drarevel.school.fragmentsAdmin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.school.R;
import com.drarevel.school.adapter.NameListAdapter;
import com.drarevel.school.adapter.RegistrationClassWiseListAdapter;
import com.drarevel.school.adapter.RegistrationStudentListAdapter;
import com.drarevel.school.fragments.BaseFragment;
import com.drarevel.school.modal.RegistrationCLassListModel;
import com.drarevel.school.network.ApiClient;
import com.drarevel.school.prefs.AppPreferencesHelper;
import com.drarevel.school.utils.CommonUtils;

import java.util.ArrayList;

/**
 * Registrations and admissions per class; tapping a count lists that class's registered or
 * admitted students.
 */
public class RegistrationFragment extends BaseFragment implements RegistrationClassWiseListAdapter.Callback {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_live_class_parent, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppPreferencesHelper prefs = new AppPreferencesHelper(requireContext());
        // When the response or its data is null, an empty name list is shown, so the counts
        // adapter only gets a response that has data.
        load(new ApiClient().getClient().getRegistrationCounts(prefs.getOrgId(), prefs.getAcademicId()), counts ->
                CommonUtils.showList(view, counts == null || counts.getData() == null
                        ? new NameListAdapter(new ArrayList<>(), null)
                        : new RegistrationClassWiseListAdapter(getActivity(), counts, this)));
    }

    /**
     * id is 1 for the registration count and 0 for the admission count, the list selector of
     * RegistrationStudentListAdapter.
     */
    @Override
    public void getSelectedData(RegistrationCLassListModel.Data data, int id) {
        AppPreferencesHelper prefs = new AppPreferencesHelper(requireContext());
        // Keyed by the tapped class id plus the stored org and academic ids. A null response shows
        // no dialog.
        load(new ApiClient().getClient().getRegistrationStudents(data.getClass_Id(), prefs.getOrgId(), prefs.getAcademicId()), students -> {
            if (students == null) {
                return;
            }
            // Built in code as the dialog's only content, with the id passed through to choose
            // which students it lists.
            RecyclerView list = new RecyclerView(requireContext());
            list.setLayoutManager(new LinearLayoutManager(getActivity()));
            list.setAdapter(new RegistrationStudentListAdapter(getActivity(), students, null, id));
            // The title follows id: 0 uses admitted_in and any other value uses registered_in,
            // each with the class name.
            new AlertDialog.Builder(requireContext())
                    .setTitle(getString(id == 0 ? R.string.admitted_in : R.string.registered_in, data.getClass_Name()))
                    .setView(list)
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        });
    }
}
