/*
 * Shows one class section's assignments from the local database and refreshes that database from
 * the server. onCreate reads the class, section and academic ids from the intent and observes the
 * repository's stored rows, rebuilding the adapter on each change. It also asks the server for the
 * same assignments and writes each one back through insertOrUpdate, so the observer redraws with
 * fresh data. onFileDownloaded redraws the row whose attachment finished downloading.
 */
package com.drarevel.school.activities;

import android.os.Bundle;

import com.drarevel.school.adapter.AdminAssignmentAdapter;
import com.drarevel.school.interfaces.GetFileDownload;
import com.drarevel.school.modal.AdminAssignmentData;
import com.drarevel.school.network.ApiClient;
import com.drarevel.school.repositories.AdminAssignmentDataRepository;
import com.drarevel.school.utils.CommonUtils;

/**
 * A class section's assignments, fetched into the database through insertOrUpdate and shown from
 * it.
 */
public class AdminAssignmentActivity extends BaseListActivity implements GetFileDownload {

    public static final String EXTRA_CLASS_ID = "class_Id";
    public static final String EXTRA_SECTION_ID = "section_Id";
    public static final String EXTRA_ACADEMIC_ID = "academic_Id";
    public static final String EXTRA_SECTION_NAME = "sectionName";

    private AdminAssignmentAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(EXTRA_SECTION_NAME));
        // A missing extra reads as 0 for each of the three ids.
        long classId = getIntent().getLongExtra(EXTRA_CLASS_ID, 0);
        long sectionId = getIntent().getLongExtra(EXTRA_SECTION_ID, 0);
        long academicId = getIntent().getLongExtra(EXTRA_ACADEMIC_ID, 0);
        AdminAssignmentDataRepository repository = new AdminAssignmentDataRepository(getApplication());
        // Each emission builds a new adapter, so the field always holds the newest one, which is
        // the one onFileDownloaded notifies.
        repository.getAssignmentBy(classId, sectionId, academicId).observe(this, assignments -> {
            adapter = new AdminAssignmentAdapter(assignments, this);
            CommonUtils.showList(getWindow().getDecorView(), adapter);
        });
        // The server call takes int ids, so the long extras are narrowed here.
        load(new ApiClient().getClient().getAdminAssignments((int) classId, (int) sectionId, (int) academicId), assignments -> {
            // A null body writes nothing, so the list keeps what the database already held.
            if (assignments != null) {
                for (AdminAssignmentData assignment : assignments) {
                    repository.insertOrUpdate(assignment);
                }
            }
        });
    }

    @Override
    public void onFileDownloaded(String position, String str) {
        // The position arrives as text. A negative row, such as the -1 a detached holder reports,
        // is skipped.
        int row = Integer.parseInt(position);
        if (row >= 0) {
            adapter.notifyItemChanged(row);
        }
    }
}
