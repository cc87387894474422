/*
 * Defines the app's Room database over twenty entity tables, and each abstract accessor returns
 * the DAO that Room generates for it. getDatabase builds one shared instance on first use and
 * returns it on later calls, from any thread. Opening a version-1 file runs MIGRATION_1_2, which
 * adds attendance_table. A stored version with no migration path to 2 is rebuilt from scratch.
 */
package com.drarevel.school.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.drarevel.school.modal.*;
import com.drarevel.school.repositories.AdminAssignmentDataDao;
import com.drarevel.school.repositories.AssignmentAdminDao;
import com.drarevel.school.repositories.AttendenceDao;
import com.drarevel.school.repositories.AttendenceMonthDao;
import com.drarevel.school.repositories.ChatMainDao;
import com.drarevel.school.repositories.ChatMainHistoryDao;
import com.drarevel.school.repositories.ClassDao;
import com.drarevel.school.repositories.DiaryDao;
import com.drarevel.school.repositories.HolidayDao;
import com.drarevel.school.repositories.MarkListDao;
import com.drarevel.school.repositories.MessageDao;
import com.drarevel.school.repositories.ParentAssignmentDao;
import com.drarevel.school.repositories.PaymentDao;
import com.drarevel.school.repositories.ReceiptDao;
import com.drarevel.school.repositories.ResultDao;
import com.drarevel.school.repositories.ResultMarklistDao;
import com.drarevel.school.repositories.ScheduleDao;
import com.drarevel.school.repositories.ScheduleReportDao;
import com.drarevel.school.repositories.StaffCircularDao;
import com.drarevel.school.repositories.StaffListChatDao;
import com.drarevel.school.repositories.TransportDao;

/**
 * version must equal the end version of the newest migration. With exportSchema false, Room writes
 * no schema JSON, so the build needs no schema location.
 */
@Database(
    entities = {
        ClassData.class, Message.class, AdminAssignmentData.class, ParentAssignmentData.class,
        AssignmentData.class, Attendance.class, AttendanceMonth.class, Diary.class,
        Payment.class, ChatMainHistoryModel.class, ChatMainModel.class, Schedule.class, Receipt.class,
        Holiday.class, SubjectListResultData.class, MarkListData.class, ScheduleReport.class,
        StaffCirculars.class, StaffListChatData.class, Transport.class
    },
    version = 2, exportSchema = false)
public abstract class DrarevelRoomDatabase extends RoomDatabase {
  public abstract ClassDao classDao();

  public abstract MessageDao messageDao();

  public abstract AdminAssignmentDataDao adminAssignmentDataDao();

  public abstract ParentAssignmentDao parentAssignmentDao();

  public abstract AssignmentAdminDao assignmentAdminDao();

  public abstract AttendenceDao attendenceDao();

  public abstract AttendenceMonthDao attendenceMonthDao();

  public abstract HolidayDao holidayDao();

  public abstract DiaryDao diaryDao();

  public abstract PaymentDao paymentDao();

  public abstract ChatMainHistoryDao chatMainHistoryDao();

  public abstract ChatMainDao chatMainDao();

  public abstract ScheduleDao scheduleDao();

  public abstract ReceiptDao receiptDao();

  public abstract StaffCircularDao staffCircularDao();

  public abstract ResultDao resultDao();

  public abstract MarkListDao markListDao();

  public abstract ResultMarklistDao resultMarklistDao();

  public abstract ScheduleReportDao scheduleReportDao();

  public abstract StaffListChatDao staffListChatDao();

  public abstract TransportDao transportDao();


  // Holds the database once it is built; every later call returns this same object.
  private static DrarevelRoomDatabase INSTANCE;

  // The application context is used so that the database, which lives as long as the process, does
  // not keep an Activity from being freed.
  public static DrarevelRoomDatabase getDatabase(final Context context) {
    if (INSTANCE == null) {
      // The second null check inside the lock stops two threads that both passed the outer check
      // from building two databases.
      synchronized (DrarevelRoomDatabase.class) {
        if (INSTANCE == null) {
          // A device holding version 1 goes to 2 through MIGRATION_1_2 and keeps its other tables.
          // fallbackToDestructiveMigration drops and recreates every table, losing cached rows,
          // whenever no migration leads from the stored version.
          INSTANCE =
              Room.databaseBuilder(context.getApplicationContext(), DrarevelRoomDatabase.class,
                  "drarevel_database").addMigrations(MIGRATION_1_2).fallbackToDestructiveMigration().build();
        }
      }
    }
    return INSTANCE;
  }

  // Room runs this only when the stored version is 1 and the target version is 2.
  static final Migration MIGRATION_1_2 = new Migration(1, 2) {
    @Override public void migrate(SupportSQLiteDatabase database) {

      // IF NOT EXISTS makes the step harmless if the table is already there. The columns, types
      // and primary key must match the entity mapped to attendance_table, because Room checks the
      // schema after migrate and throws on a mismatch.
      database.execSQL(
          "CREATE TABLE IF NOT EXISTS attendance_table "
              + "("
              + "'p_id' INTEGER ,"
              + "'org_id' INTEGER, "
              + "'academic_Id' INTEGER  , "
              + "'month_Name' TEXT,"
              + "'student_Id' INTEGER  , "
              + "'stud_Name' TEXT,"
              + " 'Present' REAL,"
              + " 'Absent' REAL,"
              + " 'TotalDay' REAL,"
              + " PRIMARY KEY('p_id')"
              + ")");
    }
  };
}
