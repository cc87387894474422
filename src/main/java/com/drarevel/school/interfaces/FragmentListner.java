package com.drarevel.school.interfaces;

import androidx.fragment.app.Fragment;

import com.drarevel.school.modal.StudentListPOJO;
import com.drarevel.school.modal.UserData;
import com.drarevel.school.prefs.AppPreferencesHelper;

import java.util.List;

/**
 * Implemented by the parent's host activity, which its fragments reach through onAttach.
 */
public interface FragmentListner {

    /**
     * Shows the fragment in place of the current one; the back key returns to it.
     */
    void onFragmentAttach(Fragment fragment, String tag);

    List<UserData> getSignInResultList();

    List<StudentListPOJO.Datum> getStudentList();

    AppPreferencesHelper getAppPreferenceHelper();
}
