package com.drarevel.school.modal;

import androidx.room.Entity;

/**
 * One chat group of the signed-in user (login_Id) with its latest message.
 */
@Entity(tableName = "chat_main_history", primaryKeys = {"group_Id", "login_Id"})
public class ChatMainHistoryModel {
    public int group_Id;
    public int login_Id;
    public String group_Name;
    public String last_Message;
    public String created_Date;

    public int getGroup_Id() {
        return group_Id;
    }

    public String getGroup_Name() {
        return group_Name;
    }

    public String getLast_Message() {
        return last_Message;
    }
}
