/*
 * Gives chat screens one group's messages for a user and stores new messages off the main thread.
 * Reads pass straight through to ChatMainDao as LiveData. A locally typed message goes in through
 * insertOrUpdateAsyncTaskPending as a plain REPLACE insert. When the server's copy arrives,
 * insertOrUpdateAsyncTask drops the pending row by temp_Id and then inserts or updates by chat_Id,
 * so the list keeps a single copy.
 */
package com.drarevel.school.repositories;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.drarevel.school.database.DrarevelRoomDatabase;
import com.drarevel.school.modal.ChatMainModel;

import java.util.List;

/**
 * Wraps ChatMainDao. Writes run in AsyncTask background work; reads return LiveData.
 */
public class ChatMainRepository {

    private ChatMainDao chatMainDao;

    public ChatMainRepository(Application application) {
        DrarevelRoomDatabase db = DrarevelRoomDatabase.getDatabase(application);
        chatMainDao = db.chatMainDao();
    }

    public LiveData<List<ChatMainModel>> getAllMesage(int groupId, String login_id) {
        return chatMainDao.getAllMesage(groupId, login_id);
    }

    public LiveData<List<ChatMainModel>> getLastDate(int groupId, String login_id) {
        return chatMainDao.getLastDate(groupId, login_id);
    }

    /**
     * Stores a message from the server. When it is the server's copy of a pending message, the
     * pending row (kept under the temp id) is removed.
     */
    public void insertOrUpdateAsyncTask(ChatMainModel data) {
        new insertOrUpdateAsyncTask(chatMainDao).execute(data);
    }

    /**
     * Stores a message that has not reached the server yet.
     */
    public void insertOrUpdateAsyncTaskPending(ChatMainModel data) {
        new insertPendingAsyncTask(chatMainDao).execute(data);
    }

    /**
     * One plain insert; the DAO's REPLACE rule overwrites any conflicting row.
     */
    private static class insertPendingAsyncTask extends AsyncTask<ChatMainModel, Void, Void> {

        private ChatMainDao asyncTaskDao;

        insertPendingAsyncTask(ChatMainDao dao) {
            asyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(final ChatMainModel... params) {
            asyncTaskDao.insert(params[0]);
            return null;
        }
    }

    private static class insertOrUpdateAsyncTask extends AsyncTask<ChatMainModel, Void, Void> {

        private ChatMainDao asyncTaskDao;

        insertOrUpdateAsyncTask(ChatMainDao dao) {
            asyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(final ChatMainModel... params) {
            ChatMainModel data = params[0];
            // Example: a pending row stored with chat_Id 17, and the server copy arriving with
            // chat_Id 542 and temp_Id 17. Row 17 is deleted and row 542 is stored. A temp_Id of 0
            // means there is no pending copy. A temp_Id equal to chat_Id names the same row, which
            // the step below rewrites.
            if (data.temp_Id != 0 && data.temp_Id != data.chat_Id) {
                asyncTaskDao.deleteById(data.temp_Id, data.login_Id);
            }
            // The lookup picks update for a message already stored, such as a repeat from the
            // server, and insert for a new one.
            if (asyncTaskDao.getItemById(data.chat_Id, data.login_Id) != null) {
                asyncTaskDao.update(data);
            } else {
                asyncTaskDao.insert(data);
            }
            return null;
        }
    }
}
