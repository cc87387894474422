/*
 * Lists the live classes of one subject in a class section for staff. The request takes the
 * subject, branch, class and section ids from the intent and the academic and organisation ids
 * from the stored preferences.
 */
package com.drarevel.school.activities;

import android.os.Bundle;

import com.drarevel.school.adapter.LiveClassAdapter;
import com.drarevel.school.network.ApiClient;
import com.drarevel.school.prefs.AppPreferencesHelper;
import com.drarevel.school.utils.CommonUtils;

import java.util.ArrayList;

/**
 * The live classes of one subject of a class section ("subject_id", "subject_name", "classId",
 * "section_id" and "Branch_Id" extras).
 */
public class LiveClassStaffActivity extends BaseListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("subject_name"));
        // Supplies the academic and organisation ids saved at sign-in.
        AppPreferencesHelper prefs = new AppPreferencesHelper(this);
        // The argument order is subject, academic, branch, class, the "GetLiveClassStaff" action
        // text, organisation, section. Missing extras read as 0, and a null body shows an empty
        // list.
        load(new ApiClient().getClient().getLiveClass(getIntent().getIntExtra("subject_id", 0), prefs.getAcademicId(),
                getIntent().getIntExtra("Branch_Id", 0), getIntent().getIntExtra("classId", 0), "GetLiveClassStaff",
                prefs.getOrgId(), getIntent().getIntExtra("section_id", 0)), liveClasses ->
                CommonUtils.showList(getWindow().getDecorView(), new LiveClassAdapter(this,
                        liveClasses == null ? new ArrayList<>() : liveClasses)));
    }
}
