/*
 * Wraps the assignment DAO taken from the shared Room database. Reads pass straight through to the
 * DAO. insert, update and insertOrUpdate each start a one-shot AsyncTask, so the write runs off
 * the calling thread. insertOrUpdate first looks the row up by assignment id, then writes only
 * when the row is new or differs under equals. An instance holds nothing but the DAO reference.
 */
package com.drarevel.school.repositories;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.drarevel.school.database.DrarevelRoomDatabase;
import com.drarevel.school.modal.AdminAssignmentData;

import java.util.List;

public class AdminAssignmentDataRepository {

    private AdminAssignmentDataDao adminAssignmentDataDao;

    public AdminAssignmentDataRepository(Application application) {
        DrarevelRoomDatabase db = DrarevelRoomDatabase.getDatabase(application);
        adminAssignmentDataDao = db.adminAssignmentDataDao();
    }

    // Room executes all queries on a separate thread.
    // Observed LiveData will notify the observer when the data has changed.
    public LiveData<List<AdminAssignmentData>> getAssignmentBy(long classId, long sectionId, long academicId) {
        return adminAssignmentDataDao.getAllAssignmentsBy(classId, sectionId, academicId);
    }

    public LiveData<AdminAssignmentData> getLastDate( long classId) {
        return adminAssignmentDataDao.getLastDate(classId);
    }

    /**
     * Unlike the writes, this lookup calls the DAO directly, so it blocks the caller and returns
     * null for an unknown id.
     */
    public AdminAssignmentData getAssignmentById(int id) {
        return adminAssignmentDataDao.getItemByAssignmentId(id);
    }

    public void insert(AdminAssignmentData data) {
        // execute returns at once, so the row may not be stored yet when insert returns, and
        // LiveData observers see it only after the task finishes.
        new insertAsyncTask(adminAssignmentDataDao).execute(data);
    }

    public void update(AdminAssignmentData data) {
        new updateAsyncTask(adminAssignmentDataDao).execute(data);
    }

    public void insertOrUpdate(AdminAssignmentData data) {
        new insertOrUpdateAsyncTask(adminAssignmentDataDao).execute(data);
    }

    /**
     * A static nested task holds no reference to the repository, only the DAO passed to its
     * constructor.
     */
    private static class insertAsyncTask extends AsyncTask<AdminAssignmentData, Void, Void> {

        private AdminAssignmentDataDao asyncTaskDao;

        insertAsyncTask(AdminAssignmentDataDao dao) {
            asyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(final AdminAssignmentData... params) {
            // Only the first argument is written; any extra arguments passed to execute are
            // ignored.
            asyncTaskDao.insert(params[0]);
            return null;
        }
    }

    private static class updateAsyncTask extends AsyncTask<AdminAssignmentData, Void, Void> {

        private AdminAssignmentDataDao asyncTaskDao;

        updateAsyncTask(AdminAssignmentDataDao dao) {
            asyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(final AdminAssignmentData... params) {

            asyncTaskDao.update(params[0]);

            return null;
        }
    }

    private static class insertOrUpdateAsyncTask extends AsyncTask<AdminAssignmentData, Void, Void> {

        private AdminAssignmentDataDao asyncTaskDao;

        insertOrUpdateAsyncTask(AdminAssignmentDataDao dao) {
            asyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(final AdminAssignmentData... params) {
            // The assignment id is narrowed to int because the DAO lookup takes an int id.
            AdminAssignmentData storedItem = asyncTaskDao.getItemByAssignmentId((int) params[0].getAssignmentId());
            if (storedItem != null && params[0] != null) {
                // When the stored row equals the incoming one, no write is issued, so observers
                // are not triggered by an unchanged row.
                if (storedItem.equals(params[0])) {
                    return null;
                } else {
                    asyncTaskDao.update(params[0]);
                    return null;
                }
            } else {
                // With no stored row, the row is inserted, and the DAO's REPLACE strategy settles
                // any key conflict.
                asyncTaskDao.insert(params[0]);
                return null;
            }
        }
    }
}
