/*
 * Lists the signed-in user's chat groups from a ChatFrontHistoryViewModel keyed by the stored
 * login id. It starts observing the view model's rooms before asking it to fetch the chat list, so
 * the list is redrawn from each LiveData emission rather than from the fetch call. Each row shows
 * the group name, with the last message on a second line when there is one. A tap opens
 * ChatActivity with that group's id and name.
 */
package com.drarevel.school.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.drarevel.school.R;
import com.drarevel.school.activities.ChatActivity;
import com.drarevel.school.adapter.NameListAdapter;
import com.drarevel.school.modal.ChatMainHistoryModel;
import com.drarevel.school.prefs.AppPreferencesHelper;
import com.drarevel.school.utils.CommonUtils;
import com.drarevel.school.viewmodels.ChatFrontHistoryViewModel;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's chat groups, fetched into the database and shown from it; a tap opens the
 * group's messages.
 */
public class ChatRoomsFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_live_class_parent, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int loginId = new AppPreferencesHelper(requireContext()).getLoginId();
        // Scoping the view model to this fragment keeps one instance across configuration changes
        // of the same fragment.
        ChatFrontHistoryViewModel viewModel = new ViewModelProvider(this,
                ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication()))
                .get(ChatFrontHistoryViewModel.class);
        // Observing with the view's lifecycle owner stops updates when the view is destroyed, so
        // showList is never handed a dead view.
        viewModel.getAllMesage(loginId).observe(getViewLifecycleOwner(), rooms -> {
            List<String> names = new ArrayList<>();
            for (ChatMainHistoryModel room : rooms) {
                names.add(room.getLast_Message() == null ? room.getGroup_Name()
                        : room.getGroup_Name() + "\n" + room.getLast_Message());
            }
            // Each emission builds a new adapter whose click lambda captures that emission's
            // rooms, so a tapped position indexes the same list the names came from.
            CommonUtils.showList(view, new NameListAdapter(names, position -> {
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                intent.putExtra(ChatActivity.EXTRA_GROUP_ID, rooms.get(position).getGroup_Id());
                intent.putExtra(ChatActivity.EXTRA_GROUP_NAME, rooms.get(position).getGroup_Name());
                startActivity(intent);
            }));
        });
        // The fetch request is a JSON object string such as {"login_Id":7} built from the same
        // login id that is observed above.
        JsonObject request = new JsonObject();
        request.addProperty("login_Id", loginId);
        viewModel.getChatlist(request.toString());
    }
}
