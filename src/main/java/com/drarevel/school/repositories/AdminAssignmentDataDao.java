/*
 * A Room data-access interface for the assignment_admin_list table. Inserts and updates replace on
 * conflict, one query clears the table, and reads return either LiveData that Room refreshes when
 * the table changes or a single row fetched synchronously.
 */
package com.drarevel.school.repositories;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.drarevel.school.modal.AdminAssignmentData;

import java.util.List;

@Dao
public interface AdminAssignmentDataDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(AdminAssignmentData data);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(AdminAssignmentData data);

    @Query("DELETE FROM assignment_admin_list")
    void deleteAll();

    /**
     * A row must match all three ids to be returned, and rows come sorted by assignment_id
     * ascending. When nothing matches, the list is empty.
     */
    @Query("SELECT * from assignment_admin_list WHERE class_id = :ClasssId AND section_id = :SectionId AND academic_id = :AcademicYear ORDER BY assignment_id ASC")
    LiveData<List<AdminAssignmentData>> getAllAssignmentsBy(long ClasssId, long SectionId, long AcademicYear);

    /**
     * The class's assignment with the latest assignment date.
     */
    @Query("SELECT * FROM assignment_admin_list WHERE class_id = :ClsID ORDER BY assignment_Date DESC LIMIT 1")
    LiveData<AdminAssignmentData> getLastDate(long ClsID);

    /**
     * This returns null when no row has that id. It runs on the caller's thread, so Room rejects
     * it on the main thread unless the database allows main-thread queries.
     */
    @Query("SELECT * FROM assignment_admin_list WHERE assignment_id = :id LIMIT 1")
    AdminAssignmentData getItemByAssignmentId(int id);
}
