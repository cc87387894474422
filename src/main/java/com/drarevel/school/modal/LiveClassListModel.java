/*
 * Holds one live-class record as plain mutable state, covering chapter, sub-chapter, timing,
 * links, file details and message fields. Each accessor reads or writes one field directly, with
 * no checks, conversion or copying, and returns the stored reference as it is. Dates, times and
 * URLs are Strings kept exactly as set, so their format is whatever the caller supplies; ids,
 * flags and counts are ints that read 0 until set. No field depends on another, so callers fill
 * the object through the setters in any order and then read it back.
 */
package com.drarevel.school.modal;

public class LiveClassListModel {


    /**
     * The explicit null matches the default for any String field; subChapter_Name, which has no
     * initializer, is equally null until its setter runs.
     */
    private String Chapter_Name = null;
    private String subChapter_Name;
    private String attachmentURL;
    private String VideoDocTeachersNoteURL;
    private String URLName;
    private String LiveClassDate;
    private String Remarks;
    /**
     * The three Strings share one declaration but have separate accessor pairs. The times are
     * stored as text, so ordering records by them needs parsing first; comparing the strings works
     * on characters, not clock values.
     */
    private String start_Time,end_Time,Link;
    private String Topics=null;
    private String mode=null;
    private String Date;
    private String Start_date;
    private String End_date;
    /**
     * All seven ints start at 0, so a record whose Status or is_Active was never set reads as 0,
     * exactly like one explicitly set to 0. The accessors keep the spelling Chaper_No
     * (getChaper_No, setChaper_No).
     */
    private int Chaper_No,branch_Id,chapter_Id,is_Active,subChapter_Order,subChapter_Id,Status;
    private int org_Id,academic_Id;
    /**
     * Subject_Id here, with a capital S, is the field behind getSubject_Id and setSubject_Id.
     */
    private int class_Id,Subject_Id;
    private int Id;
    private int assignment_Id;
    private String videoURL=null;
    private String DocURL=null;
    private String TeacherURL=null;
    private String NotesURL=null;
    private String TextBookName=null;
    private int login_Id;
    private String subject=null;
    /**
     * A boolean field defaults to false, so isAttachmentToggle returns false until
     * setAttachmentToggle(true) is called.
     */
    private boolean attachmentToggle;
    /**
     * file_name here is read and written by getFile_name and setFile_name. The file_Name field
     * below has its own pair, getFile_Name and setFile_Name, so the two pairs differ only in the
     * case of one letter and store separate values.
     */
    private String class_Name=null,branch_Name=null,file_name=null;
    private int section_Id;
    private String section_Name=null;

    private String subject_Name=null;
    private String to_Address=null;
    private String msg_Subject=null;
    private String message=null;
    /**
     * This lower-case subject_Id is a separate int from Subject_Id above, and the getSubject_Id
     * and setSubject_Id methods do not touch it.
     */
    private int subject_Id;
    private int is_attachment;
    private String file_Name=null;
    private String file_Size=null;
    private String fileDuration=null;
    /**
     * Both dates are plain Strings, reached through getAssignment_Date and getSubmission_Date, and
     * no parsing or validation happens here.
     */
    private String assignment_Date,submission_Date;
    private String gen_filename=null;
    /**
     * This lower-case chapter_Name is a separate field from Chapter_Name above, which backs
     * getChapter_Name and setChapter_Name.
     */
    private String chapter_Name=null;

    public int getId() {
        return Id;
    }

    /**
     * No this. is needed because the parameter id differs in case from the field Id. If the
     * parameter were renamed Id, the assignment would write the parameter to itself and the field
     * would stay 0.
     */
    public void setId(int id) {
        Id = id;
    }

    public int getOrg_Id() {
        return org_Id;
    }

    public void setOrg_Id(int org_Id) {
        this.org_Id = org_Id;
    }

    public int getAcademic_Id() {
        return academic_Id;
    }

    public void setAcademic_Id(int academic_Id) {
        this.academic_Id = academic_Id;
    }

    public int getClass_Id() {
        return class_Id;
    }

    public void setClass_Id(int class_Id) {
        this.class_Id = class_Id;
    }

    /**
     * Reads the capitalised Subject_Id, so a value stored in the lower-case subject_Id field is
     * not returned here.
     */
    public int getSubject_Id() {
        return Subject_Id;
    }

    public void setSubject_Id(int subject_Id) {
        Subject_Id = subject_Id;
    }

    public String getSubject_Name() {
        return subject_Name;
    }

    public void setSubject_Name(String subject_Name) {
        this.subject_Name = subject_Name;
    }

    public String getTo_Address() {
        return to_Address;
    }

    public void setTo_Address(String to_Address) {
        this.to_Address = to_Address;
    }

    public String getMsg_Subject() {
        return msg_Subject;
    }

    public void setMsg_Subject(String msg_Subject) {
        this.msg_Subject = msg_Subject;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAssignment_Date() {
        return assignment_Date;
    }

    public void setAssignment_Date(String assignment_Date) {
        this.assignment_Date = assignment_Date;
    }

    public String getSubmission_Date() {
        return submission_Date;
    }

    public void setSubmission_Date(String submission_Date) {
        this.submission_Date = submission_Date;
    }

    public int getIs_attachment() {
        return is_attachment;
    }

    public void setIs_attachment(int is_attachment) {
        this.is_attachment = is_attachment;
    }

    public String getFile_Name() {
        return file_Name;
    }

    public void setFile_Name(String file_Name) {
        this.file_Name = file_Name;
    }

    public String getFile_Size() {
        return file_Size;
    }

    public void setFile_Size(String file_Size) {
        this.file_Size = file_Size;
    }

    public String getFileDuration() {
        return fileDuration;
    }

    public void setFileDuration(String fileDuration) {
        this.fileDuration = fileDuration;
    }

    public String getGen_filename() {
        return gen_filename;
    }

    public void setGen_filename(String gen_filename) {
        this.gen_filename = gen_filename;
    }

    public int getAssignment_Id() {
        return assignment_Id;
    }

    public void setAssignment_Id(int assignment_Id) {
        this.assignment_Id = assignment_Id;
    }




    public int getChaper_No() {
        return Chaper_No;
    }

    public void setChaper_No(int chaper_No) {
        Chaper_No = chaper_No;
    }

    public int getBranch_Id() {
        return branch_Id;
    }

    public void setBranch_Id(int branch_Id) {
        this.branch_Id = branch_Id;
    }

    public int getChapter_Id() {
        return chapter_Id;
    }

    public void setChapter_Id(int chapter_Id) {
        this.chapter_Id = chapter_Id;
    }

    public int getIs_Active() {
        return is_Active;
    }

    public void setIs_Active(int is_Active) {
        this.is_Active = is_Active;
    }

    public int getSubChapter_Order() {
        return subChapter_Order;
    }

    public void setSubChapter_Order(int subChapter_Order) {
        this.subChapter_Order = subChapter_Order;
    }

    public int getSubChapter_Id() {
        return subChapter_Id;
    }

    public void setSubChapter_Id(int subChapter_Id) {
        this.subChapter_Id = subChapter_Id;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    /**
     * Returns Chapter_Name, the field initialised to null at the top, not the lower-case
     * chapter_Name.
     */
    public String getChapter_Name() {
        return Chapter_Name;
    }

    public void setChapter_Name(String chapter_Name) {
        Chapter_Name = chapter_Name;
    }

    public String getSubChapter_Name() {
        return subChapter_Name;
    }

    public void setSubChapter_Name(String subChapter_Name) {
        this.subChapter_Name = subChapter_Name;
    }

    public String getAttachmentURL() {
        return attachmentURL;
    }

    public void setAttachmentURL(String attachmentURL) {
        this.attachmentURL = attachmentURL;
    }

    public String getVideoDocTeachersNoteURL() {
        return VideoDocTeachersNoteURL;
    }

    public void setVideoDocTeachersNoteURL(String videoDocTeachersNoteURL) {
        VideoDocTeachersNoteURL = videoDocTeachersNoteURL;
    }

    public String getURLName() {
        return URLName;
    }

    /**
     * The parameter has the same name as the field, so this. is required; without it the field
     * would stay null.
     */
    public void setURLName(String URLName) {
        this.URLName = URLName;
    }

    public String getLiveClassDate() {
        return LiveClassDate;
    }

    public void setLiveClassDate(String liveClassDate) {
        LiveClassDate = liveClassDate;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getStart_Time() {
        return start_Time;
    }

    public void setStart_Time(String start_Time) {
        this.start_Time = start_Time;
    }

    public String getEnd_Time() {
        return end_Time;
    }

    public void setEnd_Time(String end_Time) {
        this.end_Time = end_Time;
    }

    public String getLink() {
        return Link;
    }

    public void setLink(String link) {
        Link = link;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }
    public String getTopics() {
        return Topics;
    }

    public void setTopics(String topics){
        this.Topics = topics;
    }

    /**
     * Returns the String field named Date; no java.util.Date is involved, and the text is returned
     * as it was set.
     */
    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getStart_date() {
        return Start_date;
    }

    public void setStart_date(String start_date) {
        Start_date = start_date;
    }

    public String getEnd_date() {
        return End_date;
    }

    public void setEnd_date(String end_date) {
        End_date = end_date;
    }

    public String getVideoURL() {
        return videoURL;
    }

    public void setVideoURL(String videoURL) {
        this.videoURL = videoURL;
    }

    public String getDocURL() {
        return DocURL;
    }

    public void setDocURL(String docURL) {
        DocURL = docURL;
    }

    public String getTeacherURL() {
        return TeacherURL;
    }

    public void setTeacherURL(String teacherURL) {
        TeacherURL = teacherURL;
    }

    public String getNotesURL() {
        return NotesURL;
    }

    public void setNotesURL(String notesURL) {
        NotesURL = notesURL;
    }

    public String getTextBookName() {
        return TextBookName;
    }

    public void setTextBookName(String textBookName) {
        TextBookName = textBookName;
    }


    public int getLogin_Id() {
        return login_Id;
    }

    public void setLogin_Id(int login_Id) {
        this.login_Id = login_Id;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }


    /**
     * A boolean getter named with "is" rather than "get", so code that looks up accessors as
     * get-prefixed names would not find this one.
     */
    public boolean isAttachmentToggle() {
        return attachmentToggle;
    }

    /**
     * Stores the flag as given; nothing in this class reads it to change another field.
     */
    public void setAttachmentToggle(boolean attachmentToggle) {
        this.attachmentToggle = attachmentToggle;
    }
    public String getClass_Name() {
        return class_Name;
    }

    public void setClass_Name(String class_Name) {
        this.class_Name = class_Name;
    }

    public String getBranch_Name() {
        return branch_Name;
    }

    public void setBranch_Name(String branch_Name) {
        this.branch_Name = branch_Name;
    }

    /**
     * Lower-case n variant: this pair reads and writes file_name, not file_Name.
     */
    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public int getSection_Id() {
        return section_Id;
    }

    public void setSection_Id(int section_Id) {
        this.section_Id = section_Id;
    }

    public String getSection_Name() {
        return section_Name;
    }

    public void setSection_Name(String section_Name) {
        this.section_Name = section_Name;
    }
}
