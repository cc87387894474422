/*
 * Lists the e-learning materials of a subject's sub-chapter by name and opens the tapped one.
 * addressOf and open are the hooks that PdfListActivity overrides to show documents instead of
 * videos, while the loading and the list stay shared.
 */
package com.drarevel.school.activities;

import android.content.Intent;
import android.os.Bundle;

import com.drarevel.school.adapter.NameListAdapter;
import com.drarevel.school.modal.LiveClassListModel;
import com.drarevel.school.network.ApiClient;
import com.drarevel.school.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The videos of a subject's sub-chapter (the "subjectId" and "subChapterId" extras); a tap plays
 * one in VideoPlayerActivity.
 */
public class VideoListActivity extends BaseListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        load(new ApiClient().getClient().getElearningMaterials(getIntent().getIntExtra("subjectId", 0),
                getIntent().getIntExtra("subChapterId", 0)), (List<LiveClassListModel> materials) -> {
            List<String> names = new ArrayList<>();
            List<String> addresses = new ArrayList<>();
            // A null body is treated as an empty list.
            for (LiveClassListModel material : materials == null ? new ArrayList<LiveClassListModel>() : materials) {
                // Materials without an address are skipped. names and addresses are filled
                // together, so the tapped position indexes the matching address.
                if (addressOf(material) != null) {
                    names.add(material.getURLName());
                    addresses.add(addressOf(material));
                }
            }
            CommonUtils.showList(getWindow().getDecorView(), new NameListAdapter(names, pos -> open(addresses.get(pos))));
        });
    }

    /**
     * The address this list shows a material by, or null when the material has none.
     */
    protected String addressOf(LiveClassListModel material) {
        // Returns the video address here, and subclasses return another field.
        return material.getVideoURL();
    }

    /**
     * Starts the player with the address as the "path" extra.
     */
    protected void open(String address) {
        Intent intent = new Intent(this, VideoPlayerActivity.class);
        intent.putExtra("path", address);
        startActivity(intent);
    }
}
