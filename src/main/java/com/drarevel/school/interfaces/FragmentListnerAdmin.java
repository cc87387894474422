/*
 * Callback contract between admin fragments and the object that hosts them. Fragments report when
 * they attach and detach, and push lists and text for the host to keep or show. They read those
 * lists back through the matching getters and ask the host to start file downloads. Download
 * progress and the output file path also go through it. Because it extends Serializable, an
 * implementing instance can be passed wherever a Serializable is expected.
 */
package com.drarevel.school.interfaces;

import androidx.fragment.app.Fragment;

import com.drarevel.school.modal.AssignmentData;
import com.drarevel.school.modal.GetCircularStaffData;
import com.drarevel.school.modal.GetClassAttendancePOJO;
import com.drarevel.school.modal.GroupData;
import com.drarevel.school.modal.UserData;
import com.drarevel.school.prefs.AppPreferencesHelper;

import java.io.File;
import java.io.Serializable;
import java.util.List;

public interface FragmentListnerAdmin extends Serializable {

    void onFragmentAttach(Fragment fragment, String tag);

    void onFragmentDetach(String str);

    void setTopStudentDetails(String str);

    void setClassAttendanceList(List<GetClassAttendancePOJO.Datum> list);

    void getFileDownloadCall(String str, String str2);

    void setFileSizeDownloaded(long size, long downloadedLong);

    AppPreferencesHelper getAppPreferenceHelper();

    void setToolbarTextCOunt(String str);

    void setCircularClassList(List<GroupData> list);

    void setCircularStaffList(List<GetCircularStaffData> list);

    List<UserData> getSignInResultList();

    List<GroupData> getCircularClassList();

    List<GetCircularStaffData> getCircularStaffList();

    List<AssignmentData> getAssignmentAdminList();

    void setAssignmentAdminList(List<AssignmentData> list);

    List<GetClassAttendancePOJO.Datum> getClassAttendanceList();

    void setOnLoadHome(int homeTab, String from);

    void setOutputFilePath(File filePath);

}
