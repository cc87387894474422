package com.drarevel.school.activities;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.drarevel.school.R;
import com.drarevel.school.fragments.BaseFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A screen that shows one list from the server: recycler_view, or tvNotFound when it is empty.
 */
public abstract class BaseListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_live_class_parent);
    }

    /**
     * Makes the call and hands its answer's body, null when refused, to loaded; a failed call shows
     * the no-internet message.
     */
    protected <T> void load(Call<T> call, final BaseFragment.Loaded<T> loaded) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (!isFinishing()) {
                    loaded.onLoaded(response.body());
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                Toast.makeText(BaseListActivity.this, R.string.internet_not_available, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
