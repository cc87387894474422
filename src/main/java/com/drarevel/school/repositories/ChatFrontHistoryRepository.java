/*
 * Gives screens a user's stored chat-group history and saves history rows off the main thread. The
 * constructor takes the DAO from DrarevelRoomDatabase.getDatabase. getAllMesage returns Room
 * LiveData that re-emits as rows change. insertOrUpdateAsyncTask hands each row to a one-shot
 * AsyncTask that inserts it under the DAO's REPLACE rule.
 */
package com.drarevel.school.repositories;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.drarevel.school.database.DrarevelRoomDatabase;
import com.drarevel.school.modal.ChatMainHistoryModel;

import java.util.List;

/**
 * Wraps ChatMainHistoryDao. Writes run in AsyncTask background work; reads return LiveData.
 */
public class ChatFrontHistoryRepository {

    private ChatMainHistoryDao chatMainHistoryDao;

    public ChatFrontHistoryRepository(Application application) {
        DrarevelRoomDatabase db = DrarevelRoomDatabase.getDatabase(application);
        chatMainHistoryDao = db.chatMainHistoryDao();
    }

    /**
     * The chat groups stored for the user whose id is loginId.
     */
    public LiveData<List<ChatMainHistoryModel>> getAllMesage(int loginId) {
        return chatMainHistoryDao.getAllMesage(loginId);
    }

    public void insertOrUpdateAsyncTask(ChatMainHistoryModel data) {
        // A new task is built for each call because an AsyncTask instance can be executed only
        // once.
        new insertAsyncTask(chatMainHistoryDao).execute(data);
    }

    private static class insertAsyncTask extends AsyncTask<ChatMainHistoryModel, Void, Void> {

        private ChatMainHistoryDao mAsyncTaskDao;

        insertAsyncTask(ChatMainHistoryDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(final ChatMainHistoryModel... params) {
            // Only the first argument is stored; the repository always passes exactly one row.
            mAsyncTaskDao.insert(params[0]);
            return null;
        }
    }
}
