package com.drarevel.school.modal;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A diary note of a class section for one day.
 */
@Entity
public class Diary {
    @PrimaryKey
    public long diary_Id;
    public String date;
    public String subject;
    public String message;
}
