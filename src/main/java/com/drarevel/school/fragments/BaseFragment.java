package com.drarevel.school.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.drarevel.school.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * What the app's fragments share: the network check, the keyboard, a loading dialog and messages.
 * Each call does nothing once the fragment has left its activity.
 */
public class BaseFragment extends Fragment {

    private ProgressDialog progressDialog;

    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) requireContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void hideKeyboard() {
        if (getActivity() == null || getActivity().getCurrentFocus() == null) {
            return;
        }
        View focus = getActivity().getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    public void showLoading() {
        hideLoading();
        if (getActivity() != null) {
            progressDialog = ProgressDialog.show(getActivity(), null, getString(R.string.loading));
        }
    }

    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    public void showMessage(String message) {
        if (getContext() != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Receives a server answer's body, or null when the server refused the call.
     */
    public interface Loaded<T> {
        void onLoaded(T body);
    }

    /**
     * Makes the call with the loading dialog up and hands its answer to loaded while the fragment
     * still shows; a failed call shows the no-internet message.
     */
    public <T> void load(Call<T> call, final Loaded<T> loaded) {
        showLoading();
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                hideLoading();
                if (getView() != null) {
                    loaded.onLoaded(response.body());
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                hideLoading();
                if (isAdded()) {
                    showMessage(getString(R.string.internet_not_available));
                }
            }
        });
    }
}
