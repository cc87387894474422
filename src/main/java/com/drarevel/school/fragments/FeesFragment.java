/*
 * Lists the selected student's subscriptions through a SubscriptionAdapter that calls back here
 * for pay and receipt actions. showPopup shows the amount due, and Pay sends the subscription id
 * and due amount. An answer whose status is "Paid", in any letter case, shows a success message
 * and reloads the list; anything else shows a not-completed message. downloadLink saves the
 * receipt as receipt_<id>.pdf in the app's docs folder and opens it when the download callback
 * runs.
 */
package com.drarevel.school.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.drarevel.school.R;
import com.drarevel.school.adapter.SubscriptionAdapter;
import com.drarevel.school.interfaces.FragmentListner;
import com.drarevel.school.modal.StudentListPOJO;
import com.drarevel.school.modal.Subscriptionmodel;
import com.drarevel.school.network.ApiClient;
import com.drarevel.school.utils.CommonUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * The chosen student's fees. An unpaid fee's pay button shows the amount due and asks the
 * school's billing to take it; the download button fetches the fee's receipt.
 */
public class FeesFragment extends BaseFragment implements SubscriptionAdapter.OnShareClickedListener {

    public static final String TAG = FeesFragment.class.getSimpleName();

    private FragmentListner fragmentListner;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        fragmentListner = (FragmentListner) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_live_class_parent, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadFees(view);
    }

    /**
     * The list load is kept separate so pay can run it again after a payment, re-reading the
     * selected student each time.
     */
    private void loadFees(View view) {
        StudentListPOJO.Datum student = fragmentListner.getStudentList()
                .get(fragmentListner.getAppPreferenceHelper().getTopTitlePosition());
        load(new ApiClient().getClient().getSubscriptions(student.getStudentId()), fees ->
                CommonUtils.showList(view, new SubscriptionAdapter(fees == null ? new ArrayList<>() : fees, getActivity(), this)));
    }

    @Override
    public void showPopup(Subscriptionmodel subscription) {
        new AlertDialog.Builder(requireContext())
                .setTitle(subscription.getSubscription_Title())
                .setMessage(getString(R.string.amount_due, subscription.getDue()))
                .setPositiveButton(R.string.pay, (dialog, which) -> pay(subscription))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void pay(Subscriptionmodel subscription) {
        load(new ApiClient().getClient().pay(subscription.getSubscription_Id(), subscription.getDue()), answer -> {
            // Calling equalsIgnoreCase on the literal makes a null status count as unpaid rather
            // than throw; "PAID" or "paid" both count as paid.
            if (answer != null && "Paid".equalsIgnoreCase(answer.getStatus())) {
                showMessage(getString(R.string.payment_done));
                // load calls this only while getView() is non-null, so requireView here has a view
                // to return.
                loadFees(requireView());
            } else {
                showMessage(getString(R.string.payment_not_completed));
            }
        });
    }

    @Override
    public void downloadLink(Subscriptionmodel subscription) {
        // The context is taken once and captured by the download callback, rather than calling
        // requireContext there after the fragment may have detached.
        Context context = requireContext();
        // The same folder string is given to getExternalFilesDir and to downloadFile, so receipt
        // points into the folder the download is told to use.
        String folder = getString(R.string.app_name) + File.separator + getString(R.string.app_name_docs);
        // Example: subscription id 42 gives receipt_42.pdf.
        File receipt = new File(context.getExternalFilesDir(folder), "receipt_" + subscription.getSubscription_Id() + ".pdf");
        // Only this message marks the start of the download; the file opens when downloadFile's
        // callback runs.
        showMessage(getString(R.string.downloading));
        CommonUtils.downloadFile(context, subscription.getReceipt_URL(), folder, receipt.getName(),
                () -> CommonUtils.openFile(context, receipt));
    }
}
