package com.drarevel.school.network;

import com.drarevel.school.modal.GetChatMainHistoryPojo;
import com.drarevel.school.modal.GetChatMainPojo;
import com.drarevel.school.modal.GroupData;
import com.drarevel.school.modal.Holiday;
import com.drarevel.school.modal.AdminAssignmentData;
import com.drarevel.school.modal.AssignmentData;
import com.drarevel.school.modal.Attendance;
import com.drarevel.school.modal.BranchListModel;
import com.drarevel.school.modal.Diary;
import com.drarevel.school.modal.ElearningAnouncementModel;
import com.drarevel.school.modal.LiveClassListModel;
import com.drarevel.school.modal.Message;
import com.drarevel.school.modal.ParentAssignmentData;
import com.drarevel.school.modal.RegistrationCLassListModel;
import com.drarevel.school.modal.RegistrationStudentListModel;
import com.drarevel.school.modal.Schedule;
import com.drarevel.school.modal.StudentListPOJO;
import com.drarevel.school.modal.SubChapterMasterDetailsModel;
import com.drarevel.school.modal.SubjectListForLiveClassParentModel;
import com.drarevel.school.modal.Subscriptionmodel;
import com.drarevel.school.modal.TextBookModel;
import com.drarevel.school.modal.TimeTableModel;
import com.drarevel.school.modal.TransportRouteDetails;
import com.drarevel.school.modal.YearstaffModal;
import com.drarevel.school.modal.classListModal;
import com.drarevel.school.modal.sectionListLiveClass;
import com.drarevel.school.modal.subjectListModal;
import com.drarevel.school.modal.UserData;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The calls the app makes to the school's server. A query value of 0 asks for any value; mode
 * names the server's operation.
 */
public interface ApiInterface {

    /**
     * The signed-in user; a wrong user name or password is refused with HTTP 401.
     */
    @FormUrlEncoded
    @POST("api/Login")
    Call<List<UserData>> signIn(@Field("user_Name") String userName, @Field("password") String password);

    @GET("api/Students")
    Call<StudentListPOJO> getStudentList(@Query("parentId") int parentId);

    @GET("api/LiveClass")
    Call<List<LiveClassListModel>> getLiveClass(@Query("Subject_Id") int subjectId,
                                                @Query("academic_Id") int academicId,
                                                @Query("branch_Id") int branchId,
                                                @Query("class_Id") int classId,
                                                @Query("mode") String mode,
                                                @Query("org_Id") int orgId,
                                                @Query("section_Id") int sectionId);

    @GET("api/SubjectMaster")
    Call<List<SubjectListForLiveClassParentModel>> getSubjectMasterDetailsforParent(@Query("academic_Id") int academicId,
                                                                                   @Query("branch_Id") int branchId,
                                                                                   @Query("class_Id") int classId,
                                                                                   @Query("mode") String mode,
                                                                                   @Query("org_Id") int orgId,
                                                                                   @Query("type_Id") int typeId);

    @GET("api/Circulars")
    Call<List<Message>> getCirculars(@Query("class_Id") int classId, @Query("section_Id") int sectionId,
                                     @Query("org_Id") int orgId);

    @GET("api/Assignments")
    Call<List<ParentAssignmentData>> getParentAssignments(@Query("class_Id") int classId, @Query("section_Id") int sectionId,
                                                          @Query("academic_Id") int academicId);

    @GET("api/SubChapters")
    Call<List<SubChapterMasterDetailsModel>> getSubChapters(@Query("subject_Id") int subjectId, @Query("class_Id") int classId);

    /**
     * A sub-chapter's videos (videoURL) and PDFs (DocURL), each named by URLName.
     */
    @GET("api/ElearningMaterials")
    Call<List<LiveClassListModel>> getElearningMaterials(@Query("subject_Id") int subjectId,
                                                         @Query("subChapter_Id") int subChapterId);

    @GET("api/TextBooks")
    Call<List<TextBookModel>> getTextBooks(@Query("class_Id") int classId);

    @GET("api/ElearningAnnouncements")
    Call<List<ElearningAnouncementModel>> getElearningAnnouncements(@Query("class_Id") int classId,
                                                                    @Query("section_Id") int sectionId);

    @GET("api/Subscriptions")
    Call<List<Subscriptionmodel>> getSubscriptions(@Query("student_Id") int studentId);

    /**
     * Asks the school's billing to take a fee; the answer is the fee with its status after the
     * attempt.
     */
    @FormUrlEncoded
    @POST("api/Pay")
    Call<Subscriptionmodel> pay(@Field("subscription_Id") int subscriptionId, @Field("amount") double amount);

    /**
     * The week's periods of a class section, or of a staff member.
     */
    @GET("api/TimeTable")
    Call<List<TimeTableModel>> getTimeTable(@Query("class_Id") int classId, @Query("section_Id") int sectionId,
                                            @Query("staff_Id") int staffId);

    /**
     * The routes, each with the number of students on it.
     */
    @GET("api/TransportRoutes")
    Call<TransportRouteDetails> getTransportRoutes(@Query("org_Id") int orgId);

    @GET("api/Diary")
    Call<List<Diary>> getDiary(@Query("class_Id") int classId, @Query("section_Id") int sectionId);

    /**
     * A student's attendance, one row per month.
     */
    @GET("api/Attendance")
    Call<List<Attendance>> getAttendance(@Query("student_Id") int studentId);

    @GET("api/ExamSchedule")
    Call<List<Schedule>> getExamSchedule(@Query("class_Id") int classId);

    @GET("api/Holidays")
    Call<List<Holiday>> getHolidays(@Query("org_Id") int orgId);

    @GET("api/StaffClasses")
    Call<List<classListModal>> getStaffClasses(@Query("staff_Id") int staffId);

    @GET("api/Branches")
    Call<List<BranchListModel>> getBranches(@Query("class_Id") int classId);

    @GET("api/Sections")
    Call<List<sectionListLiveClass>> getSections(@Query("class_Id") int classId, @Query("branch_Id") int branchId);

    @GET("api/SubjectMaster")
    Call<List<subjectListModal>> getSubjects(@Query("class_Id") int classId, @Query("section_Id") int sectionId,
                                             @Query("branch_Id") int branchId);

    /**
     * Registrations and admissions counted per class.
     */
    @GET("api/RegistrationCounts")
    Call<RegistrationCLassListModel> getRegistrationCounts(@Query("org_Id") int orgId, @Query("academic_Id") int academicId);

    @GET("api/RegistrationStudents")
    Call<RegistrationStudentListModel> getRegistrationStudents(@Query("class_Id") int classId, @Query("org_Id") int orgId, @Query("academic_Id") int academicId);

    /**
     * One row per class with its latest circular.
     */
    @GET("api/CircularGroups")
    Call<List<GroupData>> getCircularGroups(@Query("org_Id") int orgId);

    @GET("api/AssignmentSections")
    Call<List<AssignmentData>> getAssignmentSections(@Query("orgId") int orgId);

    @GET("api/Assignments")
    Call<List<AdminAssignmentData>> getAdminAssignments(@Query("class_Id") int classId, @Query("section_Id") int sectionId,
                                                        @Query("academic_Id") int academicId);

    /**
     * Each staff member's attendance totals for the year.
     */
    @GET("api/StaffYearAttendance")
    Call<List<YearstaffModal>> getStaffYearAttendance(@Query("org_Id") int orgId, @Query("academic_Id") int academicId);

    /**
     * The body names the user (login_Id); the answer is that user's chat groups.
     */
    @POST("api/ChatGroups")
    Observable<GetChatMainHistoryPojo> getAllCHathistoryFront(@Body RequestBody body);

    /**
     * The body names the group and user (group_Id, login_Id); when it also holds a message, the
     * server stores it first. The answer is the group's messages.
     */
    @POST("api/Chat")
    Observable<GetChatMainPojo> getAllChat(@Body RequestBody body);
}
