/*
 * Shows one chat group's messages and sends new ones. The view model's getAllMesage feeds the
 * adapter from the database, and getChatlist asks the server for the group's messages using a JSON
 * request. send first stores a pending copy through savePendingMessage, so it shows at once, and
 * then posts the same object through insertChat. onFileDownloaded redraws the row whose attachment
 * has downloaded.
 */
package com.drarevel.school.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.school.R;
import com.drarevel.school.adapter.ChatListAdapter;
import com.drarevel.school.interfaces.GetFileDownload;
import com.drarevel.school.modal.ChatMainModel;
import com.drarevel.school.prefs.AppPreferencesHelper;
import com.drarevel.school.viewmodels.ChatMainViewModel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * One chat group's messages, fetched into the database and shown from it. A sent message shows at
 * once as pending and as sent once the server has stored it.
 */
public class ChatActivity extends AppCompatActivity implements GetFileDownload {

    public static final String EXTRA_GROUP_ID = "group_Id";
    public static final String EXTRA_GROUP_NAME = "group_Name";

    private ChatMainViewModel viewModel;
    private ChatListAdapter adapter;
    /**
     * Comes from the intent and is 0 when the extra is missing.
     */
    private int groupId;
    private int loginId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        setTitle(getIntent().getStringExtra(EXTRA_GROUP_NAME));
        groupId = getIntent().getIntExtra(EXTRA_GROUP_ID, 0);
        // The signed-in user's id. The adapter gets it too, and it is sent as text in both the
        // request and each outgoing message.
        loginId = new AppPreferencesHelper(this).getLoginId();

        RecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty. The observer below replaces its rows through setChatMainModels.
        adapter = new ChatListAdapter(this, new ArrayList<>(), loginId, this);
        list.setAdapter(adapter);

        viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()))
                .get(ChatMainViewModel.class);
        ProgressBar loading = findViewById(R.id.progress_bar);
        // Toggles the progress bar while the view model reports that it is busy.
        viewModel.getLoadingStatus().observe(this, busy -> loading.setVisibility(busy ? View.VISIBLE : View.GONE));
        viewModel.getAllMesage(groupId, String.valueOf(loginId)).observe(this, messages -> {
            adapter.setChatMainModels(messages);
            // Scrolls to the newest message. The guard avoids scrolling to -1 when the list is
            // empty.
            if (!messages.isEmpty()) {
                list.scrollToPosition(messages.size() - 1);
            }
        });
        // The request body is {"group_Id": <int>, "login_Id": "<text>"}, and the login id is sent
        // as a string.
        JsonObject request = new JsonObject();
        request.addProperty("group_Id", groupId);
        request.addProperty("login_Id", String.valueOf(loginId));
        viewModel.getChatlist(request.toString());

        EditText text = findViewById(R.id.chat_message);
        findViewById(R.id.send).setOnClickListener(v -> {
            // Text that is blank after trimming is not sent, and the input is cleared only after a
            // send.
            String message = text.getText().toString().trim();
            if (!message.isEmpty()) {
                send(message);
                text.setText("");
            }
        });
    }

    /**
     * Keeps the message as pending under a negative temp id, then posts it.
     */
    private void send(String message) {
        ChatMainModel pending = new ChatMainModel();
        // currentTimeMillis % Integer.MAX_VALUE lies in 0..2147483646, so the id is negative or 0.
        // For example, a remainder of 10 gives -10.
        pending.temp_Id = -(int) (System.currentTimeMillis() % Integer.MAX_VALUE);
        // The pending copy uses the temp id as its chat id too, until the server's copy arrives.
        pending.chat_Id = pending.temp_Id;
        pending.group_Id = groupId;
        pending.login_Id = String.valueOf(loginId);
        pending.from_Staff_Id = loginId;
        pending.message = message;
        // The timestamp is local time with a fixed US locale, so the digits and format do not
        // depend on the device's language.
        pending.created_Date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date());
        pending.status1 = 0;
        // The message is saved locally before the post, so it shows even if the post is slow or
        // fails.
        viewModel.savePendingMessage(pending);
        viewModel.insertChat(new Gson().toJson(pending));
    }

    @Override
    public void onFileDownloaded(String position, String str) {
        // A negative row, as reported by a detached holder, is skipped.
        int row = Integer.parseInt(position);
        if (row >= 0) {
            adapter.notifyItemChanged(row);
        }
    }
}
