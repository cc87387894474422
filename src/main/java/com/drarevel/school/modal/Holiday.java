package com.drarevel.school.modal;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A school holiday, from one date to another.
 */
@Entity
public class Holiday {
    @PrimaryKey
    public long holiday_Id;
    public String holiday_Name;
    public String from_Date;
    public String to_Date;
}
