package com.drarevel.school.modal;

import androidx.annotation.NonNull;
import androidx.room.Entity;

/**
 * One chat message of a group, cached per signed-in user (login_Id). status1 is 0 while the message
 * waits for the server and 1 once the server has it. A message typed here is kept under a negative
 * temp_Id until the server's copy, which carries that temp_Id back, replaces it.
 */
@Entity(tableName = "chat_main", primaryKeys = {"chat_Id", "login_Id"})
public class ChatMainModel {
    public int chat_Id;
    public int temp_Id;
    public int group_Id;
    @NonNull
    public String login_Id = "";
    public int from_Staff_Id;
    public String message;
    public String fileName;
    public String attachment;
    public String created_Date;
    public int status1;

    public int getFrom_Staff_Id() {
        return from_Staff_Id;
    }

    public String getMessage() {
        return message;
    }

    public String getFileName() {
        return fileName;
    }

    public String getAttachment() {
        return attachment;
    }

    public String getCreated_Date() {
        return created_Date;
    }
}
