/*
 * Signs the user in and opens the screen for the user's role. signIn checks the inputs and posts
 * them. The answer goes to openHome, which saves the first user through AppPreferencesHelper,
 * starts the parent, staff or admin host with the whole result as an extra, and finishes the login
 * screen. A refused answer, an empty answer or an unknown role shows the refused message, and a
 * network failure shows the no-internet message.
 */
package com.drarevel.school.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.drarevel.school.R;
import com.drarevel.school.modal.UserData;
import com.drarevel.school.network.ApiClient;
import com.drarevel.school.prefs.AppPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The app's start: signs in with user name and password and opens the home of the user's role.
 */
public class LoginActivity extends AppCompatActivity {

    /**
     * The sign-in result, an ArrayList of UserData, handed to the role's host.
     */
    public static final String EXTRA_SIGN_IN_RESULT = "signInResult";

    private EditText userName;
    private EditText password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        userName = findViewById(R.id.user_name);
        password = findViewById(R.id.password);
        findViewById(R.id.sign_in).setOnClickListener(v -> signIn());
    }

    private void signIn() {
        // Only the user name is trimmed. The password is sent exactly as typed.
        String user = userName.getText().toString().trim();
        String pass = password.getText().toString();
        if (user.isEmpty() || pass.isEmpty()) {
            Toast.makeText(this, R.string.enter_user_password, Toast.LENGTH_SHORT).show();
            return;
        }
        new ApiClient().getClient().signIn(user, pass).enqueue(new Callback<List<UserData>>() {
            @Override
            public void onResponse(Call<List<UserData>> call, Response<List<UserData>> response) {
                List<UserData> result = response.body();
                // The checks short-circuit, so openHome only runs on a successful, non-empty body.
                // When openHome returns false, the same refused message shows.
                if (!response.isSuccessful() || result == null || result.isEmpty() || !openHome(result)) {
                    Toast.makeText(LoginActivity.this, R.string.login_refused, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<UserData>> call, Throwable t) {
                Toast.makeText(LoginActivity.this, R.string.internet_not_available, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Keeps the user's ids and opens the host of the user's role; false for a role the app has no
     * home for.
     */
    private boolean openHome(List<UserData> result) {
        // Only the first entry decides the role and is stored, but the whole list is passed on.
        UserData user = result.get(0);
        Class<?> host;
        // String.valueOf turns a null role into "null", which falls to default instead of throwing
        // in the switch.
        switch (String.valueOf(user.getUser_Role())) {
            case "parent":
                host = MainActivity.class;
                break;
            case "staff":
                host = StaffMainActivity.class;
                break;
            case "admin":
                host = AdminMainActivity.class;
                break;
            default:
                return false;
        }
        // The ids are saved before the host starts, because the hosts read the login id from
        // preferences in onCreate.
        new AppPreferencesHelper(this).setSignedInUser(user);
        Intent intent = new Intent(this, host);
        // The list is copied into an ArrayList so it can travel as a Serializable extra.
        intent.putExtra(EXTRA_SIGN_IN_RESULT, new ArrayList<>(result));
        startActivity(intent);
        // The login screen is finished, so Back from the host does not return to it.
        finish();
        return true;
    }
}
