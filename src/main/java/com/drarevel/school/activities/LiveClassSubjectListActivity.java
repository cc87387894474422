/*
 * Lists the subjects of a class section, taken from the "classId", "section_id" and "Branch_Id"
 * extras.
 */
package com.drarevel.school.activities;

import android.os.Bundle;

import com.drarevel.school.adapter.LiveClassSubjectListAdapter;
import com.drarevel.school.network.ApiClient;
import com.drarevel.school.utils.CommonUtils;

import java.util.ArrayList;

/**
 * The subjects of a class section ("classId", "section_id" and "Branch_Id" extras).
 */
public class LiveClassSubjectListActivity extends BaseListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int classId = getIntent().getIntExtra("classId", 0);
        int sectionId = getIntent().getIntExtra("section_id", 0);
        int branchId = getIntent().getIntExtra("Branch_Id", 0);
        // The same three ids are handed to the adapter with the list, and a null body becomes an
        // empty list.
        load(new ApiClient().getClient().getSubjects(classId, sectionId, branchId), subjects ->
                CommonUtils.showList(getWindow().getDecorView(), new LiveClassSubjectListAdapter(this,
                        subjects == null ? new ArrayList<>() : subjects, classId, sectionId, branchId)));
    }
}
