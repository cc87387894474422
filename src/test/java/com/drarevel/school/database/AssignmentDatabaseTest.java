/*
 * Exercises the Room database directly: the assignment-admin DAO's writes, lookups and LiveData
 * ordering, and the admin-assignment repository's insert-or-update and queries. Queries run
 * through onBackground because Room refuses them on the main thread. Repository writes are awaited
 * with drainAsyncTasks before anything is read. Skipped writes are detected by comparing SQLite's
 * total_changes() before and after a call, and tearDown resets the shared database file after each
 * test.
 */
package com.drarevel.school.database;

import static com.drarevel.school.TestSupport.drainAsyncTasks;
import static com.drarevel.school.TestSupport.onBackground;
import static com.drarevel.school.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.test.core.app.ApplicationProvider;
import com.drarevel.school.TestSupport;
import com.drarevel.school.modal.AdminAssignmentData;
import com.drarevel.school.modal.AssignmentData;
import com.drarevel.school.repositories.AdminAssignmentDataRepository;
import com.drarevel.school.repositories.AssignmentAdminDao;
import com.drarevel.school.repositories.AssignmentAdminDao_Impl;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AssignmentDatabaseTest {
  private final Application app = ApplicationProvider.getApplicationContext();

  @After
  public void tearDown() throws Exception {
    // Without this the next test would see this test's rows, since every test opens the same
    // database file.
    TestSupport.resetAppState();
  }

  /**
   * Every section built here has class 5 and org 1; only the section id, the name and the class
   * order differ.
   */
  private static AssignmentData section(long sectionId, String name, long order) {
    AssignmentData data = new AssignmentData();
    data.section_Id = sectionId;
    data.class_Id = 5;
    data.sectionName = name;
    data.setClass_Order(order);
    data.setOrgId(1);
    return data;
  }

  @Test
  public void checkedInDaoWritesAndReadsSectionsSortedByClassOrder() throws Exception {
    AssignmentAdminDao dao = DrarevelRoomDatabase.getDatabase(app).assignmentAdminDao();
    // Confirms the database returns AssignmentAdminDao_Impl, so the calls below exercise that
    // class.
    assertEquals(AssignmentAdminDao_Impl.class, dao.getClass());

    List<List<AssignmentData>> seen = new ArrayList<>();
    LiveData<List<AssignmentData>> all = dao.getAllAssignments();
    // Observing before the writes lets seen collect every emission; only the last one is checked,
    // once it settles.
    all.observeForever(seen::add);
    onBackground(() -> {
      dao.insert(section(12, "6 B", 6));
      dao.insert(section(11, "5 A", 5));
      // The update has the same section id 12, so it replaces the name 6 B with 6 C rather than
      // adding a row.
      dao.update(section(12, "6 C", 6));
      return null;
    });

    assertEquals("6 C", onBackground(() -> dao.getItemBySectionId(12)).sectionName);
    assertEquals(1, onBackground(() -> dao.getItemBySectionId(11)).getOrgId());
    // An unknown section id yields null, not an exception.
    assertNull(onBackground(() -> dao.getItemBySectionId(99)));
    // Waits for an emission with both rows; class orders 5 and 6 put 5 A first and 6 C second,
    // even though section 12 was inserted first.
    waitFor(() -> !seen.isEmpty() && seen.get(seen.size() - 1).size() == 2
        && "6 C".equals(seen.get(seen.size() - 1).get(1).sectionName));
    assertEquals("5 A", seen.get(seen.size() - 1).get(0).sectionName);
  }

  private static AdminAssignmentData assignment(long id, String message) {
    AdminAssignmentData data = new AdminAssignmentData();
    data.assignment_Id = id;
    data.class_Id = 5;
    data.section_Id = 11;
    data.academic_Id = 2026;
    data.message = message;
    return data;
  }

  /** Rows written so far on the database's write connection. */
  private static long writes(DrarevelRoomDatabase db) {
    // total_changes() counts the rows changed on this connection since it opened, so only the
    // difference between two readings is meaningful.
    SupportSQLiteDatabase sql = db.getOpenHelper().getWritableDatabase();
    // The transaction ties the query to the primary connection, which made the writes; a read
    // outside a transaction may use another connection with its own count.
    sql.beginTransaction();
    try {
      return sql.compileStatement("SELECT total_changes()").simpleQueryForLong();
    } finally {
      sql.endTransaction();
    }
  }

  @Test
  public void insertOrUpdateInsertsNewSkipsEqualAndUpdatesChangedRows() throws Exception {
    AdminAssignmentDataRepository repository = new AdminAssignmentDataRepository(app);
    DrarevelRoomDatabase db = DrarevelRoomDatabase.getDatabase(app);

    repository.insertOrUpdate(assignment(7, "Read chapter 2"));
    drainAsyncTasks();
    // Baseline taken after the first insert; the later readings are compared with it.
    long afterInsert = writes(db);
    assertEquals("Read chapter 2", onBackground(() -> repository.getAssignmentById(7)).getMessage());

    repository.insertOrUpdate(assignment(7, "Read chapter 2"));
    drainAsyncTasks();
    // Sending an equal row again leaves the count unchanged, showing that nothing was written.
    assertEquals(afterInsert, writes(db));

    repository.insertOrUpdate(assignment(7, "Read chapter 3"));
    drainAsyncTasks();
    // A changed message adds exactly one change: the update of row 7.
    assertEquals(afterInsert + 1, writes(db));
    assertEquals("Read chapter 3", onBackground(() -> repository.getAssignmentById(7)).getMessage());

    List<List<AdminAssignmentData>> seen = new ArrayList<>();
    // Assignment 7 is in section 11 and nothing is in section 12, so the two lists hold one row
    // between them.
    repository.getAssignmentBy(5, 11, 2026).observeForever(seen::add);
    repository.getAssignmentBy(5, 12, 2026).observeForever(seen::add);
    waitFor(() -> seen.size() == 2);
    assertEquals(1, seen.get(0).size() + seen.get(1).size());
  }

  @Test
  public void lastDateIsTheClassesLatestAssignment() throws Exception {
    AdminAssignmentDataRepository repository = new AdminAssignmentDataRepository(app);
    AdminAssignmentData older = assignment(1, "Read chapter 1");
    // The two assignments differ only in id, message and date; getLastDate(5) must return the one
    // with the later date.
    older.assignment_Date = "2026-12-01T09:00:00";
    AdminAssignmentData newer = assignment(2, "Read chapter 2");
    newer.assignment_Date = "2026-12-08T09:00:00";
    repository.insertOrUpdate(older);
    repository.insertOrUpdate(newer);
    drainAsyncTasks();
    List<AdminAssignmentData> seen = new ArrayList<>();
    repository.getLastDate(5).observeForever(seen::add);
    waitFor(() -> !seen.isEmpty());
    // Only the first emission is read, and it must already be the newer assignment.
    assertEquals("Read chapter 2", seen.get(0).getMessage());
  }
}
