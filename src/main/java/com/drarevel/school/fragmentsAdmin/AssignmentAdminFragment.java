/*
 * Shows class sections from the local Room database and refreshes them from the server. The view
 * observes the DAO's live query, tied to the view lifecycle, and rebuilds the list on each change.
 * The server response is inserted row by row on a background thread, and the database change then
 * reaches the observer. Tapping a section opens AdminAssignmentActivity with its class, section
 * and academic ids and its name.
 */
package com.drarevel.school.fragmentsAdmin;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.school.R;
import com.drarevel.school.activities.AdminAssignmentActivity;
import com.drarevel.school.adapter.NameListAdapter;
import com.drarevel.school.database.DrarevelRoomDatabase;
import com.drarevel.school.fragments.BaseFragment;
import com.drarevel.school.modal.AssignmentData;
import com.drarevel.school.network.ApiClient;
import com.drarevel.school.prefs.AppPreferencesHelper;
import com.drarevel.school.repositories.AssignmentAdminDao;
import com.drarevel.school.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The school's class sections, fetched into the database and shown from it; a tap opens the
 * section's assignments.
 */
public class AssignmentAdminFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_live_class_parent, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AssignmentAdminDao dao = DrarevelRoomDatabase.getDatabase(requireContext()).assignmentAdminDao();
        // Registered before the fetch so stored sections show at once. The observer stops with the
        // view, not the fragment.
        dao.getAllAssignments().observe(getViewLifecycleOwner(), sections -> {
            List<String> names = new ArrayList<>();
            for (AssignmentData section : sections) {
                names.add(section.sectionName);
            }
            // The click reads the same emitted list the names came from, so position 2 opens the
            // third section shown.
            CommonUtils.showList(view, new NameListAdapter(names, position -> {
                AssignmentData section = sections.get(position);
                Intent intent = new Intent(getActivity(), AdminAssignmentActivity.class);
                intent.putExtra(AdminAssignmentActivity.EXTRA_CLASS_ID, section.class_Id);
                intent.putExtra(AdminAssignmentActivity.EXTRA_SECTION_ID, section.section_Id);
                intent.putExtra(AdminAssignmentActivity.EXTRA_ACADEMIC_ID, section.getAcademicId());
                intent.putExtra(AdminAssignmentActivity.EXTRA_SECTION_NAME, section.sectionName);
                startActivity(intent);
            }));
        });
        load(new ApiClient().getClient().getAssignmentSections(new AppPreferencesHelper(requireContext()).getOrgId()), sections -> {
            // A null response writes nothing and leaves the stored sections on screen.
            if (sections != null) {
                // Room refuses writes on the main thread
                AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
                    for (AssignmentData section : sections) {
                        dao.insert(section);
                    }
                });
            }
        });
    }
}
