/*
 * Hosts the parent's screens in R.id.container. onCreate loads the students of the stored login
 * id, and only after a usable answer does it show HomeFragment. Fragments reach the activity
 * through FragmentListner: onFragmentAttach swaps in a section with a back-stack entry, and the
 * getters hand out the sign-in result, the student list and the preferences helper.
 */
package com.drarevel.school.activities;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.drarevel.school.R;
import com.drarevel.school.fragments.HomeFragment;
import com.drarevel.school.interfaces.FragmentListner;
import com.drarevel.school.modal.StudentListPOJO;
import com.drarevel.school.modal.UserData;
import com.drarevel.school.network.ApiClient;
import com.drarevel.school.prefs.AppPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The parent's host: loads the parent's students, then shows the home; each section replaces it.
 */
public class MainActivity extends AppCompatActivity implements FragmentListner {

    private List<UserData> signInResultList;
    /**
     * Starts as an empty list, so getStudentList never returns null before the load finishes.
     */
    private List<StudentListPOJO.Datum> studentList = new ArrayList<>();
    private AppPreferencesHelper appPreferencesHelper;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // LoginActivity.openHome puts an ArrayList of UserData under this key.
        signInResultList = (List<UserData>) getIntent().getSerializableExtra(LoginActivity.EXTRA_SIGN_IN_RESULT);
        appPreferencesHelper = new AppPreferencesHelper(this);
        new ApiClient().getClient().getStudentList(appPreferencesHelper.getLoginId()).enqueue(new Callback<StudentListPOJO>() {
            @Override
            public void onResponse(Call<StudentListPOJO> call, Response<StudentListPOJO> response) {
                // A missing body or missing data is treated like a network failure, and the home
                // is never shown.
                if (response.body() == null || response.body().getData() == null) {
                    Toast.makeText(MainActivity.this, R.string.internet_not_available, Toast.LENGTH_SHORT).show();
                    return;
                }
                studentList = response.body().getData();
                // replace without addToBackStack makes the home the root, so Back from it leaves
                // the activity.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, new HomeFragment(), HomeFragment.TAG).commit();
            }

            @Override
            public void onFailure(Call<StudentListPOJO> call, Throwable t) {
                Toast.makeText(MainActivity.this, R.string.internet_not_available, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onFragmentAttach(Fragment fragment, String tag) {
        // Each section replaces the current fragment and is pushed on the back stack under its
        // tag, so Back returns to the previous screen.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment, tag).addToBackStack(tag).commit();
    }

    @Override
    public List<UserData> getSignInResultList() {
        return signInResultList;
    }

    @Override
    public List<StudentListPOJO.Datum> getStudentList() {
        return studentList;
    }

    @Override
    public AppPreferencesHelper getAppPreferenceHelper() {
        return appPreferencesHelper;
    }
}
