/*
 * Room queries over the chat_main message table, each limited to one user's login id. Insert and
 * update replace conflicting rows. getItemById and deleteById let ChatMainRepository swap a
 * pending message for the server's copy, and the two LiveData queries feed a group's message list
 * and its latest date.
 */
package com.drarevel.school.repositories;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.drarevel.school.modal.ChatMainModel;

import java.util.List;

@Dao
public interface ChatMainDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ChatMainModel chatMainModel);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(ChatMainModel chatMainModel);

    /**
     * When no row matches, the delete simply affects no rows and raises no error.
     */
    @Query("DELETE FROM chat_main WHERE chat_Id = :chatId AND login_Id = :loginId")
    void deleteById(int chatId, String loginId);

    @Query("SELECT * FROM chat_main WHERE chat_Id = :chatId AND login_Id = :loginId LIMIT 1")
    ChatMainModel getItemById(int chatId, String loginId);

    /**
     * Oldest first, so the newest message is the last row.
     */
    @Query("SELECT * FROM chat_main WHERE group_Id = :groupId AND login_Id = :loginId ORDER BY created_Date ASC, chat_Id ASC")
    LiveData<List<ChatMainModel>> getAllMesage(int groupId, String loginId);

    /**
     * Returns a list of at most one row, the newest by created_Date; it is empty when the group
     * has no messages for this user.
     */
    @Query("SELECT * FROM chat_main WHERE group_Id = :groupId AND login_Id = :loginId ORDER BY created_Date DESC LIMIT 1")
    LiveData<List<ChatMainModel>> getLastDate(int groupId, String loginId);
}
