package com.drarevel.school.modal;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A table of DrarevelRoomDatabase that no screen reads or writes yet.
 */
@Entity
public class ScheduleReport {
    @PrimaryKey
    public long id;
}
