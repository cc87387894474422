/*
 * Hosts the staff member's screens as three tabs in a ViewPager tied to a TabLayout. It keeps the
 * sign-in result from the intent for getSignInResultList.
 */
package com.drarevel.school.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.drarevel.school.R;
import com.drarevel.school.adapter.TabsPagerAdapter;
import com.drarevel.school.fragments.ChatRoomsFragment;
import com.drarevel.school.fragmentsStaff.ClassListStaffFragment;
import com.drarevel.school.fragmentsStaff.TimeTableStaffFragment;
import com.drarevel.school.modal.UserData;
import com.drarevel.school.prefs.AppPreferencesHelper;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

/**
 * The staff member's host: one tab per section.
 */
public class StaffMainActivity extends AppCompatActivity {

    private List<UserData> signInResultList;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_message);
        // LoginActivity.openHome puts an ArrayList of UserData under this key.
        signInResultList = (List<UserData>) getIntent().getSerializableExtra(LoginActivity.EXTRA_SIGN_IN_RESULT);
        ViewPager viewpager = findViewById(R.id.viewpager);
        // The order of the addTab calls is the tab order: live class, time table, chat.
        viewpager.setAdapter(new TabsPagerAdapter(getSupportFragmentManager())
                .addTab(new ClassListStaffFragment(), getString(R.string.live_class))
                .addTab(TimeTableStaffFragment.forStaff(new AppPreferencesHelper(this).getLoginId()), getString(R.string.time_table))
                .addTab(new ChatRoomsFragment(), getString(R.string.chat)));
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewpager);
    }

    public List<UserData> getSignInResultList() {
        return signInResultList;
    }
}
