/*
 * A Room data-access interface for the assignment_admin table. It offers a replace-on-conflict
 * insert and update, a table-wide delete, a LiveData list sorted by class_Order, and a synchronous
 * lookup by section_Id.
 */
package com.drarevel.school.repositories;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.drarevel.school.modal.AssignmentData;

import java.util.List;

@Dao
public interface AssignmentAdminDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(AssignmentData data);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(AssignmentData data);

    @Query("DELETE FROM assignment_admin")
    void deleteAll();

    @Query("SELECT * from assignment_admin ORDER BY class_Order ASC")
    LiveData<List<AssignmentData>> getAllAssignments();

    /**
     * This returns null when no row has the section id; if several rows match, LIMIT 1 keeps only
     * the first.
     */
    @Query("SELECT * FROM assignment_admin WHERE section_Id = :id LIMIT 1")
    AssignmentData getItemBySectionId(long id);
}
