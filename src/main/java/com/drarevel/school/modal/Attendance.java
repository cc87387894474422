package com.drarevel.school.modal;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A student's attendance for one month. The columns are the ones MIGRATION_1_2 creates, all of
 * them nullable.
 */
@Entity(tableName = "attendance_table")
public class Attendance {
    @PrimaryKey(autoGenerate = true)
    public Integer p_id;
    public Integer org_id;
    public Integer academic_Id;
    public String month_Name;
    public Integer student_Id;
    public String stud_Name;
    public Double Present;
    public Double Absent;
    public Double TotalDay;
}
