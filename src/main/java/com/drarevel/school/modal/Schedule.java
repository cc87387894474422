package com.drarevel.school.modal;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One exam of a class's exam schedule.
 */
@Entity
public class Schedule {
    @PrimaryKey
    public long schedule_Id;
    public String exam_Name;
    public String subject_Name;
    public String exam_Date;
}
