/*
 * Lists the sections of the class given by "clasId", passing the class and branch ids on to the
 * adapter with each list.
 */
package com.drarevel.school.activities;

import android.os.Bundle;

import com.drarevel.school.adapter.SectionLiveClassAdapter;
import com.drarevel.school.network.ApiClient;
import com.drarevel.school.utils.CommonUtils;

import java.util.ArrayList;

/**
 * The sections of a class (the "clasId" extra), within a branch when "Branch_Id" is given.
 */
public class SectionLiveClassActivity extends BaseListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int clasId = getIntent().getIntExtra("clasId", 0);
        // A missing Branch_Id reads as 0 and is still sent.
        int branchId = getIntent().getIntExtra("Branch_Id", 0);
        // A null body shows an empty list.
        load(new ApiClient().getClient().getSections(clasId, branchId), sections ->
                CommonUtils.showList(getWindow().getDecorView(), new SectionLiveClassAdapter(this,
                        sections == null ? new ArrayList<>() : sections, clasId, branchId)));
    }
}
