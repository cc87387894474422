/*
 * Lists the branch names of the class given by the "clasId" extra. A tap opens
 * SectionLiveClassActivity with that class and the tapped branch's id.
 */
package com.drarevel.school.activities;

import android.content.Intent;
import android.os.Bundle;

import com.drarevel.school.adapter.NameListAdapter;
import com.drarevel.school.modal.BranchListModel;
import com.drarevel.school.network.ApiClient;
import com.drarevel.school.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The branches of class 11 or 12 (the "clasId" extra); a tap opens the branch's sections.
 */
public class BranchListLiveClassActivity extends BaseListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int clasId = getIntent().getIntExtra("clasId", 0);
        load(new ApiClient().getClient().getBranches(clasId), branches -> {
            // A null body becomes an empty list, so the screen shows no rows instead of failing.
            // rows is kept so that a tap can look up the branch behind a name.
            List<BranchListModel> rows = branches == null ? new ArrayList<>() : branches;
            List<String> names = new ArrayList<>();
            for (BranchListModel branch : rows) {
                names.add(branch.getBranch_Name());
            }
            CommonUtils.showList(getWindow().getDecorView(), new NameListAdapter(names, position -> {
                Intent intent = new Intent(this, SectionLiveClassActivity.class);
                intent.putExtra("clasId", clasId);
                // names holds one entry per element of rows, in the same order, so position picks
                // the tapped branch.
                intent.putExtra("Branch_Id", rows.get(position).getBranch_Id());
                startActivity(intent);
            }));
        });
    }
}
