/*
 * Implements the assignment_admin DAO on top of a RoomDatabase. The constructor prepares an insert
 * adapter, an update adapter and a shared delete statement, and each write method runs one of them
 * inside its own transaction. Reads bind their argument into a pooled RoomSQLiteQuery, copy each
 * cursor row column by column into a new AssignmentData, then release the cursor and statement.
 * The list query sits inside a ComputableLiveData that registers an invalidation observer on
 * assignment_admin, so every write through the database makes the list recompute on the query
 * executor.
 */
package com.drarevel.school.repositories;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.drarevel.school.modal.AssignmentData;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Unchecked warnings are suppressed because the adapter fields below use raw types while their
 * instances are generic.
 */
@SuppressWarnings("unchecked")
public final class AssignmentAdminDao_Impl implements AssignmentAdminDao {
  private final RoomDatabase __db;

  /**
   * This field is declared with a raw type; the anonymous subclass assigned in the constructor
   * fixes its element type as AssignmentData.
   */
  private final EntityInsertionAdapter __insertionAdapterOfAssignmentData;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfAssignmentData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AssignmentAdminDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE replaces a row that hits a key or uniqueness conflict instead of failing
    // the insert.
    this.__insertionAdapterOfAssignmentData = new EntityInsertionAdapter<AssignmentData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `assignment_admin`(`class_Id`,`branch_Id`,`section_Id`,`sectionName`,`org_id`,`academic_id`,`staff_id`,`user_role_id`,`user_type_id`,`class_Order`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AssignmentData value) {
        stmt.bindLong(1, value.class_Id);
        stmt.bindLong(2, value.branch_Id);
        stmt.bindLong(3, value.section_Id);
        // sectionName is the only nullable column bound here. bindString does not accept null, so
        // a null name is bound explicitly as SQL NULL.
        if (value.sectionName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.sectionName);
        }
        stmt.bindLong(5, value.getOrgId());
        stmt.bindLong(6, value.getAcademicId());
        stmt.bindLong(7, value.getStaffId());
        stmt.bindLong(8, value.getUserRoleId());
        stmt.bindLong(9, value.getUserTypeId());
        stmt.bindLong(10, value.getClass_Order());
      }
    };
    // The update finds its row by section_Id, so section_Id acts as the key. UPDATE OR REPLACE
    // settles a uniqueness conflict by removing the conflicting row.
    this.__updateAdapterOfAssignmentData = new EntityDeletionOrUpdateAdapter<AssignmentData>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `assignment_admin` SET `class_Id` = ?,`branch_Id` = ?,`section_Id` = ?,`sectionName` = ?,`org_id` = ?,`academic_id` = ?,`staff_id` = ?,`user_role_id` = ?,`user_type_id` = ?,`class_Order` = ? WHERE `section_Id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AssignmentData value) {
        stmt.bindLong(1, value.class_Id);
        stmt.bindLong(2, value.branch_Id);
        stmt.bindLong(3, value.section_Id);
        if (value.sectionName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.sectionName);
        }
        stmt.bindLong(5, value.getOrgId());
        stmt.bindLong(6, value.getAcademicId());
        stmt.bindLong(7, value.getStaffId());
        stmt.bindLong(8, value.getUserRoleId());
        stmt.bindLong(9, value.getUserTypeId());
        stmt.bindLong(10, value.getClass_Order());
        // Position 11 fills the WHERE clause with the same section_Id bound at position 3. For
        // section_Id 7 the statement sets section_Id = 7 WHERE section_Id = 7, so the key never
        // changes.
        stmt.bindLong(11, value.section_Id);
      }
    };
    // The delete statement is compiled once and shared, and each use must pair acquire with
    // release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM assignment_admin";
        return _query;
      }
    };
  }

  @Override
  public void insert(AssignmentData student) {
    // setTransactionSuccessful runs only if the insert did not throw. endTransaction in finally
    // then either commits the insert or rolls it back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAssignmentData.insert(student);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(AssignmentData student) {
    __db.beginTransaction();
    try {
      // handle issues the update and discards the count of changed rows. When no row has this
      // section_Id, nothing changes and nothing is inserted.
      __updateAdapterOfAssignmentData.handle(student);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction starts and released in finally after
    // endTransaction, so it goes back to the shared slot even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public AssignmentData getItemBySectionId(long id) {
    final String _sql = "SELECT * FROM assignment_admin WHERE section_Id = ? LIMIT 1";
    // The query is taken from a pool with one argument slot, and release in finally returns it to
    // that pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up once before the rows are read. getColumnIndexOrThrow throws
      // if the table lacks any of the named columns.
      final int _cursorIndexOfClassId = _cursor.getColumnIndexOrThrow("class_Id");
      final int _cursorIndexOfBranchId = _cursor.getColumnIndexOrThrow("branch_Id");
      final int _cursorIndexOfSectionId = _cursor.getColumnIndexOrThrow("section_Id");
      final int _cursorIndexOfSectionName = _cursor.getColumnIndexOrThrow("sectionName");
      final int _cursorIndexOfOrgId = _cursor.getColumnIndexOrThrow("org_id");
      final int _cursorIndexOfAcademicId = _cursor.getColumnIndexOrThrow("academic_id");
      final int _cursorIndexOfStaffId = _cursor.getColumnIndexOrThrow("staff_id");
      final int _cursorIndexOfUserRoleId = _cursor.getColumnIndexOrThrow("user_role_id");
      final int _cursorIndexOfUserTypeId = _cursor.getColumnIndexOrThrow("user_type_id");
      final int _cursorIndexOfClassOrder = _cursor.getColumnIndexOrThrow("class_Order");
      final AssignmentData _result;
      // Only the first row is read, and when the cursor is empty the method returns null.
      if (_cursor.moveToFirst()) {
        _result = new AssignmentData();
        _result.class_Id = _cursor.getLong(_cursorIndexOfClassId);
        _result.branch_Id = _cursor.getLong(_cursorIndexOfBranchId);
        _result.section_Id = _cursor.getLong(_cursorIndexOfSectionId);
        // getString returns null for a NULL sectionName, which mirrors how the name is bound on
        // write.
        _result.sectionName = _cursor.getString(_cursorIndexOfSectionName);
        _result.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _result.setAcademicId(_cursor.getLong(_cursorIndexOfAcademicId));
        _result.setStaffId(_cursor.getLong(_cursorIndexOfStaffId));
        _result.setUserRoleId(_cursor.getLong(_cursorIndexOfUserRoleId));
        _result.setUserTypeId(_cursor.getLong(_cursorIndexOfUserTypeId));
        _result.setClass_Order(_cursor.getLong(_cursorIndexOfClassOrder));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<AssignmentData>> getAllAssignments() {
    final String _sql = "SELECT * from assignment_admin ORDER BY class_Order ASC";
    // The statement is acquired once and reused for every recompute; it is released only in
    // finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<AssignmentData>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<AssignmentData> compute() {
        // The observer is created on the first compute only, because the field is checked for null
        // before it is built.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("assignment_admin") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // invalidate marks the LiveData stale so that compute runs again on the query
              // executor.
              invalidate();
            }
          };
          // The tracker holds this observer weakly, so the _observer field is the strong reference
          // that keeps it registered while the LiveData object lives.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfClassId = _cursor.getColumnIndexOrThrow("class_Id");
          final int _cursorIndexOfBranchId = _cursor.getColumnIndexOrThrow("branch_Id");
          final int _cursorIndexOfSectionId = _cursor.getColumnIndexOrThrow("section_Id");
          final int _cursorIndexOfSectionName = _cursor.getColumnIndexOrThrow("sectionName");
          final int _cursorIndexOfOrgId = _cursor.getColumnIndexOrThrow("org_id");
          final int _cursorIndexOfAcademicId = _cursor.getColumnIndexOrThrow("academic_id");
          final int _cursorIndexOfStaffId = _cursor.getColumnIndexOrThrow("staff_id");
          final int _cursorIndexOfUserRoleId = _cursor.getColumnIndexOrThrow("user_role_id");
          final int _cursorIndexOfUserTypeId = _cursor.getColumnIndexOrThrow("user_type_id");
          final int _cursorIndexOfClassOrder = _cursor.getColumnIndexOrThrow("class_Order");
          // The list is sized to the row count up front. An empty table yields an empty list,
          // never null.
          final List<AssignmentData> _result = new ArrayList<AssignmentData>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row in class_Order
          // order.
          while(_cursor.moveToNext()) {
            final AssignmentData _item;
            _item = new AssignmentData();
            _item.class_Id = _cursor.getLong(_cursorIndexOfClassId);
            _item.branch_Id = _cursor.getLong(_cursorIndexOfBranchId);
            _item.section_Id = _cursor.getLong(_cursorIndexOfSectionId);
            _item.sectionName = _cursor.getString(_cursorIndexOfSectionName);
            _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            _item.setAcademicId(_cursor.getLong(_cursorIndexOfAcademicId));
            _item.setStaffId(_cursor.getLong(_cursorIndexOfStaffId));
            _item.setUserRoleId(_cursor.getLong(_cursorIndexOfUserRoleId));
            _item.setUserTypeId(_cursor.getLong(_cursorIndexOfUserTypeId));
            _item.setClass_Order(_cursor.getLong(_cursorIndexOfClassOrder));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is returned only when this object is finalized by the garbage
        // collector, not when observers detach.
        _statement.release();
      }
    }.getLiveData();
  }
}
