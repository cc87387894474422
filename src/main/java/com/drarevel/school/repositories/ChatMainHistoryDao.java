package com.drarevel.school.repositories;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.drarevel.school.modal.ChatMainHistoryModel;

import java.util.List;

@Dao
public interface ChatMainHistoryDao {

    /**
     * REPLACE overwrites the stored row of the same group and user.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ChatMainHistoryModel chatMainHistoryModel);

    /**
     * The groups of one user, the one with the latest message first.
     */
    @Query("SELECT * FROM chat_main_history WHERE login_Id = :loginId ORDER BY created_Date DESC")
    LiveData<List<ChatMainHistoryModel>> getAllMesage(int loginId);
}
