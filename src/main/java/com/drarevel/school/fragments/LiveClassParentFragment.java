/*
 * Shows the live classes for the student currently selected in the host, together with that
 * student's subject list. The host activity, reached through the FragmentListner cast in onAttach,
 * supplies the signed-in user list, the student list and a preference helper whose top title
 * position picks the student. Once the view exists and the network is up, getLiveClassList runs,
 * its response starts getSubjectList, and that response fills the RecyclerView. The subject
 * request therefore only starts after a live class response arrives. Both calls are stored in
 * fields so onDestroyView can cancel whatever is still pending.
 */
package com.drarevel.school.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarevel.school.R;
import com.drarevel.school.adapter.LiveClassAdapterParent;
import com.drarevel.school.interfaces.FragmentListner;
import com.drarevel.school.modal.LiveClassListModel;
import com.drarevel.school.modal.StudentListPOJO;
import com.drarevel.school.modal.SubjectListElearningmodel;
import com.drarevel.school.modal.SubjectListForLiveClassParentModel;
import com.drarevel.school.modal.UserData;
import com.drarevel.school.network.ApiClient;
import com.drarevel.school.utils.AnimationItem;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Uses the inherited showLoading, hideLoading, hideKeyboard, showMessage and isNetworkConnected
 * helpers rather than defining its own.
 */
public class LiveClassParentFragment  extends BaseFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    public static final String TAG = LiveClassParentFragment.class.getSimpleName();
    /**
     * Filled by ButterKnife.bind in onCreateView through the matching view binding class, so these
     * fields must stay non-private.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.tvNotFound)
    TextView tvNotFound;
    List<SubjectListElearningmodel> subjectListElearningmodels;
    /**
     * Holds the latest subject response body; it is null when that request returns a non-success
     * code.
     */
    List<SubjectListForLiveClassParentModel> subjectlist;
    private String mParam1;
    private String mParam2;
    private AnimationItem mSelectedItem;
    private View ChildView;
    private int recyclerViewItemPosition;
    private List<UserData> listSignInRes;
    List<LiveClassListModel> liveClassList;
    private List<StudentListPOJO.Datum> studentList;
    private FragmentListner fragmentListner;
    /**
     * Kept so onDestroyView can cancel an in-flight request; each fetch overwrites the field with
     * the newest call.
     */
    private Call<List<LiveClassListModel>> liveClassCall;
    private Call<List<SubjectListForLiveClassParentModel>> subjectCall;

    public LiveClassParentFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_live_class_parent, container, false);
        ButterKnife.bind(this, view);

        // fragmentListner is set in onAttach, which runs before onCreateView, so it is non-null
        // here.
        listSignInRes = fragmentListner.getSignInResultList();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must be loaded before getLiveClassList, which indexes into this list.
        studentList = fragmentListner.getStudentList();
        // Without a connection nothing is requested, and the list and the not-found text keep the
        // visibility the layout gives them.
        if (isNetworkConnected()) {
            getLiveClassList();
        }
    }

    /**
     * Second step of the chain. It is called only after getLiveClassList gets a response, so
     * liveClassList is already assigned when setLiveClassAdapter runs.
     */
    public void getSubjectList() {
        Log.e(TAG, "getSubChapterList: inside chapter");
        hideKeyboard();
        showLoading();
        // The selected student is looked up by index once per argument. The index comes from the
        // preference helper and must lie within studentList, otherwise get throws before any
        // request is made.
        subjectCall = new ApiClient().getClient().getSubjectMasterDetailsforParent(studentList.get( fragmentListner.getAppPreferenceHelper().getTopTitlePosition()).getAcademicId(),
                studentList.get( fragmentListner.getAppPreferenceHelper().getTopTitlePosition()).getBranchId(),
               studentList.get( fragmentListner.getAppPreferenceHelper().getTopTitlePosition()).getClassId(),"GET",
                studentList.get( fragmentListner.getAppPreferenceHelper().getTopTitlePosition()).getOrgId(),0);

        subjectCall.enqueue(new Callback<List<SubjectListForLiveClassParentModel>>() {
            @Override
            public void onResponse(Call<List<SubjectListForLiveClassParentModel>> call, Response<List<SubjectListForLiveClassParentModel>> response) {
                // Loading is hidden before the body is read, so the spinner clears even when the
                // body is null.
                hideLoading();
                // A null subject list is passed on as is; setLiveClassAdapter checks only
                // liveClassList, so the adapter can receive a null subject list when live classes
                // exist.
                subjectlist = response.body();
                setLiveClassAdapter(subjectlist);
            }

            @Override
            public void onFailure(Call<List<SubjectListForLiveClassParentModel>> call, Throwable t) {
                hideLoading();
                // A cancelled call also lands in onFailure, so the cancel in onDestroyView shows
                // no message. isAdded keeps getString from running on a detached fragment, where
                // it would throw.
                if (isAdded() && !call.isCanceled()) {
                    showMessage(getString(R.string.internet_not_available));
                }
            }
        });
    }

    public void getLiveClassList() {
        Log.e(TAG, "getSubChapterList: inside chapter");
        hideKeyboard();
        showLoading();
        // The live class request also sends the section ID, which the subject request does not.
        liveClassCall = new ApiClient().getClient().getLiveClass(
                0, studentList.get( fragmentListner.getAppPreferenceHelper().getTopTitlePosition()).getAcademicId(),
                studentList.get( fragmentListner.getAppPreferenceHelper().getTopTitlePosition()).getBranchId(),
                studentList.get( fragmentListner.getAppPreferenceHelper().getTopTitlePosition()).getClassId(),
                "GetLiveClassParent",
                studentList.get( fragmentListner.getAppPreferenceHelper().getTopTitlePosition()).getOrgId(),
                studentList.get( fragmentListner.getAppPreferenceHelper().getTopTitlePosition()).getSectionId());

        liveClassCall.enqueue(new Callback<List<LiveClassListModel>>() {
            @Override
            public void onResponse(Call<List<LiveClassListModel>> call, Response<List<LiveClassListModel>> response) {
                hideLoading();
                // This is null on a non-success HTTP code. The subject call still runs, and
                // setLiveClassAdapter then shows the not-found text.
                liveClassList = response.body();
                getSubjectList();
            }

            @Override
            public void onFailure(Call<List<LiveClassListModel>> call, Throwable t) {
                // On failure the chain stops here, so no subject request is made and the list is
                // left as it was.
                hideLoading();
                if (isAdded() && !call.isCanceled()) {
                    showMessage(getString(R.string.internet_not_available));
                }
            }
        });
    }

    private void setLiveClassAdapter( List<SubjectListForLiveClassParentModel> subjectlist) {
        // The list is shown only when at least one live class arrived. For example, a body of []
        // has size 0 and takes the else branch, the same as a null body.
        if (liveClassList != null && liveClassList.size() > 0) {
            recycler_view.setVisibility(View.VISIBLE);
            tvNotFound.setVisibility(View.GONE);
            // A new layout manager and adapter are created on each call, replacing any earlier
            // ones.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            recycler_view.setLayoutManager(layoutManager);
            // The adapter receives both lists: the live classes as rows and the subject list
            // alongside them.
            LiveClassAdapterParent liveClassAdapter = new LiveClassAdapterParent(getActivity(), liveClassList,subjectlist);
            recycler_view.setAdapter(liveClassAdapter);
        } else {
            recycler_view.setVisibility(View.GONE);
            tvNotFound.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement FragmentListner fails at attach time, before any listener
        // call is made.
        try {
            fragmentListner = (FragmentListner) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement MyInterface ");
        }
    }

    /**
     * The screen is gone, so its requests are cancelled; onViewCreated asks again for a new view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null checks cover a view destroyed before any request was issued, for example while
        // offline.
        if (liveClassCall != null) {
            liveClassCall.cancel();
        }
        if (subjectCall != null) {
            subjectCall.cancel();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }
}
