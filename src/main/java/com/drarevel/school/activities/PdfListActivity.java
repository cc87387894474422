/*
 * Lists a sub-chapter's PDFs by reusing VideoListActivity's loading and list, and overrides its
 * two hooks. addressOf picks the document address, and open shows the local copy or downloads it
 * first.
 */
package com.drarevel.school.activities;

import android.net.Uri;
import android.widget.Toast;

import com.drarevel.school.R;
import com.drarevel.school.modal.LiveClassListModel;
import com.drarevel.school.utils.CommonUtils;

import java.io.File;

/**
 * The PDFs of a subject's sub-chapter; a tap opens one, once it is downloaded into the app's
 * documents folder.
 */
public class PdfListActivity extends VideoListActivity {

    @Override
    protected String addressOf(LiveClassListModel material) {
        // Materials with a null document address are left out of the list by the parent's loop.
        return material.getDocURL();
    }

    @Override
    protected void open(String address) {
        // The folder is relative and is resolved under the app's external files directory.
        String folder = getString(R.string.app_name) + File.separator + getString(R.string.app_name_docs);
        // The local name is the last path segment of the address, so two addresses ending in the
        // same name share one file.
        File file = new File(getExternalFilesDir(folder), Uri.parse(address).getLastPathSegment());
        // A file that is already downloaded opens without touching the network.
        if (file.exists()) {
            CommonUtils.openFile(this, file);
            return;
        }
        Toast.makeText(this, R.string.downloading, Toast.LENGTH_SHORT).show();
        // The file opens from the download's completion callback.
        CommonUtils.downloadFile(this, address, folder, file.getName(), () -> CommonUtils.openFile(this, file));
    }
}
