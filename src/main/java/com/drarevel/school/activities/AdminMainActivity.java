/*
 * Hosts the admin's screens as five tabs in a ViewPager tied to a TabLayout. It keeps the sign-in
 * result from the intent so the tab fragments can read it through getSignInResultList.
 */
package com.drarevel.school.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.drarevel.school.R;
import com.drarevel.school.adapter.TabsPagerAdapter;
import com.drarevel.school.fragments.TransportFragment;
import com.drarevel.school.fragmentsAdmin.AssignmentAdminFragment;
import com.drarevel.school.fragmentsAdmin.CircularClassFragment;
import com.drarevel.school.fragmentsAdmin.RegistrationFragment;
import com.drarevel.school.fragmentsAdmin.StaffAttendanceFragment;
import com.drarevel.school.modal.UserData;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

/**
 * The admin's host: one tab per section.
 */
public class AdminMainActivity extends AppCompatActivity {

    private List<UserData> signInResultList;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain the viewpager and tabs ids that are looked up below.
        setContentView(R.layout.fragment_message);
        // LoginActivity.openHome puts an ArrayList of UserData under this key, and the unchecked
        // cast relies on that.
        signInResultList = (List<UserData>) getIntent().getSerializableExtra(LoginActivity.EXTRA_SIGN_IN_RESULT);
        ViewPager viewpager = findViewById(R.id.viewpager);
        // The order of the addTab calls is the order the tabs appear: registration, circular,
        // assignment, staff attendance, transport.
        viewpager.setAdapter(new TabsPagerAdapter(getSupportFragmentManager())
                .addTab(new RegistrationFragment(), getString(R.string.registration))
                .addTab(new CircularClassFragment(), getString(R.string.circular))
                .addTab(new AssignmentAdminFragment(), getString(R.string.assignment))
                .addTab(new StaffAttendanceFragment(), getString(R.string.staff_attendance))
                .addTab(new TransportFragment(), getString(R.string.transport)));
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewpager);
    }

    /**
     * The result is null when the activity was started without the sign-in extra.
     */
    public List<UserData> getSignInResultList() {
        return signInResultList;
    }
}
