/*
 * Checks that a database file written at version 1 opens at version 2 with its rows kept. The
 * version 1 schema is taken from a freshly built version 2 database without attendance_table. It
 * is written to the app's real database file with plain SQLiteDatabase and stamped as version 1,
 * then opened through DrarevelRoomDatabase.getDatabase, which has to migrate it without losing the
 * seeded row.
 */
package com.drarevel.school.database;

import static com.drarevel.school.TestSupport.onBackground;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import androidx.room.Room;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.test.core.app.ApplicationProvider;
import com.drarevel.school.TestSupport;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MigrationTest {
  private final Context context = ApplicationProvider.getApplicationContext();

  @After
  public void tearDown() throws Exception {
    TestSupport.resetAppState();
  }

  /** The CREATE statements of version 2's tables, less attendance_table. */
  private List<String> version1Tables() throws Exception {
    // A separate file named scratch, so reading the current schema leaves the app's database file
    // untouched.
    DrarevelRoomDatabase scratch = Room.databaseBuilder(context, DrarevelRoomDatabase.class, "scratch").build();
    return onBackground(() -> {
      List<String> tables = new ArrayList<>();
      try (Cursor cursor = scratch.getOpenHelper().getReadableDatabase().query(
          "SELECT sql FROM sqlite_master WHERE type = 'table' AND name NOT IN "
              + "('attendance_table', 'android_metadata', 'room_master_table', 'sqlite_sequence')")) {
        while (cursor.moveToNext()) tables.add(cursor.getString(0));
      }
      return tables;
    });
  }

  @Test
  public void aVersion1FileOpensAtVersion2WithItsRowsKept() throws Exception {
    List<String> tables = version1Tables();
    SQLiteDatabase v1 = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("drarevel_database"), null);
    for (String create : tables) v1.execSQL(create);
    v1.execSQL("INSERT INTO assignment_admin (class_Id, branch_Id, section_Id, sectionName, org_id, academic_id, "
        + "staff_id, user_role_id, user_type_id, class_Order) VALUES (5, 0, 51, '5 A', 1, 7, 0, 0, 0, 5)");
    // Room reads this user_version to choose which migration to run up to version 2.
    v1.setVersion(1);
    v1.close();

    DrarevelRoomDatabase db = DrarevelRoomDatabase.getDatabase(context);
    // Opening the writable database is the step that runs the migration, so it is done off the
    // main thread.
    SupportSQLiteDatabase opened = onBackground(() -> db.getOpenHelper().getWritableDatabase());
    assertEquals(2, opened.getVersion());
    assertEquals("5 A", onBackground(() -> db.assignmentAdminDao().getItemBySectionId(51)).sectionName);
    // attendance_table must exist and be empty, which shows that the migration created it.
    try (Cursor attendance = opened.query("SELECT COUNT(*) FROM attendance_table")) {
      attendance.moveToFirst();
      assertEquals(0, attendance.getInt(0));
    }
  }
}
