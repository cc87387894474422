/*
 * Stores one subject entry for a class as private fields, each read and written through its own
 * get/set pair with no checks or conversion. Ints read 0 until set and Strings read null, whether
 * or not they carry an explicit = null. Nothing ties one field to another, so callers fill the
 * object through the setters in any order and read it back.
 */
package com.drarevel.school.modal;

public class SubjectListForLiveClassParentModel {
    /**
     * SINO and org_Id share one declaration, and both start at 0; the accessors keep the
     * all-capitals spelling (getSINO, setSINO).
     */
    private int SINO,org_Id;
    private int academic_Id;
    private int class_Id;
    private String class_Name=null;
    private int type_Id;
    private int branch_Id;
    private int classType_Id;
    private int subject_Id;
    private String subject_Name;
    private int sub_GroupId;
    /**
     * isFormativeAssm, isMandatory, CGPA_Subject and is_Active are ints, not booleans. Their
     * getters return whatever number was set rather than true or false, and 0 if nothing was set.
     */
    private int isFormativeAssm;
    private int isMandatory;
    private int subject_Order;
    private int CGPA_Subject;
    private int is_Active;

    /**
     * Duplicate and Duplicate_ordernumber are Strings, not flags or numbers, so any check on them
     * compares text.
     */
    private String Duplicate=null;
    private int  examtype_flag;
    /**
     * Both mark limits are ints that read 0 until set, so a caller cannot tell an unset limit from
     * a limit of 0.
     */
    private int  Theorymaxmark;
    private int  Practicalmaxmark;
    /**
     * The created and modified dates are Strings stored unparsed; their format is whatever the
     * setter received.
     */
    private String created_Date;
    private String modified_Date;
    private String user_name=null;
    private String IP_address=null;
    private String mode=null;
    private String Duplicate_ordernumber=null;


    public int getOrg_Id() {
        return org_Id;
    }

    public void setOrg_Id(int org_Id) {
        this.org_Id = org_Id;
    }

    public int getSINO() {
        return SINO;
    }

    /**
     * The parameter shares the field's name, so this. is needed; without it the assignment would
     * change only the parameter.
     */
    public void setSINO(int SINO) {
        this.SINO = SINO;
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

    public int getBranch_Id() {
        return branch_Id;
    }

    public void setBranch_Id(int branch_Id) {
        this.branch_Id = branch_Id;
    }

    public int getType_Id() {
        return type_Id;
    }

    public void setType_Id(int type_Id) {
        this.type_Id = type_Id;
    }

    public int getClassType_Id() {
        return classType_Id;
    }

    public void setClassType_Id(int classType_Id) {
        this.classType_Id = classType_Id;
    }

    public String getClass_Name() {
        return class_Name;
    }

    public void setClass_Name(String class_Name) {
        this.class_Name = class_Name;
    }

    public int getSubject_Id() {
        return subject_Id;
    }

    public void setSubject_Id(int subject_Id) {
        this.subject_Id = subject_Id;
    }

    public String getSubject_Name() {
        return subject_Name;
    }

    public void setSubject_Name(String subject_Name) {
        this.subject_Name = subject_Name;
    }

    public int getSub_GroupId() {
        return sub_GroupId;
    }

    public void setSub_GroupId(int sub_GroupId) {
        this.sub_GroupId = sub_GroupId;
    }

    public int getIsFormativeAssm() {
        return isFormativeAssm;
    }

    public void setIsFormativeAssm(int isFormativeAssm) {
        this.isFormativeAssm = isFormativeAssm;
    }

    public int getIsMandatory() {
        return isMandatory;
    }

    public void setIsMandatory(int isMandatory) {
        this.isMandatory = isMandatory;
    }

    public int getSubject_Order() {
        return subject_Order;
    }

    public void setSubject_Order(int subject_Order) {
        this.subject_Order = subject_Order;
    }

    public int getCGPA_Subject() {
        return CGPA_Subject;
    }

    public void setCGPA_Subject(int CGPA_Subject) {
        this.CGPA_Subject = CGPA_Subject;
    }

    public int getIs_Active() {
        return is_Active;
    }

    public void setIs_Active(int is_Active) {
        this.is_Active = is_Active;
    }

    public String getDuplicate() {
        return Duplicate;
    }

    /**
     * No this. is needed because the parameter duplicate differs in case from the field Duplicate.
     */
    public void setDuplicate(String duplicate) {
        Duplicate = duplicate;
    }

    public int getExamtype_flag() {
        return examtype_flag;
    }
    public void setExamtype_flag(int examtype_flag) {
        this.examtype_flag = examtype_flag;
    }

    public int getTheorymaxmark() {
        return Theorymaxmark;
    }

    /**
     * The lower-case parameter theorymaxmark does not shadow Theorymaxmark, so the plain
     * assignment writes the field.
     */
    public void setTheorymaxmark(int theorymaxmark) {
        Theorymaxmark = theorymaxmark;
    }

    public int getPracticalmaxmark() {
        return Practicalmaxmark;
    }

    public void setPracticalmaxmark(int practicalmaxmark) {
        Practicalmaxmark = practicalmaxmark;
    }

    public String getCreated_Date() {
        return created_Date;
    }

    public void setCreated_Date(String created_Date) {
        this.created_Date = created_Date;
    }

    public String getModified_Date() {
        return modified_Date;
    }

    public void setModified_Date(String modified_Date) {
        this.modified_Date = modified_Date;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getIP_address() {
        return IP_address;
    }

    /**
     * The parameter matches the field name IP_address exactly, which is why this. appears here.
     */
    public void setIP_address(String IP_address) {
        this.IP_address = IP_address;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getDuplicate_ordernumber() {
        return Duplicate_ordernumber;
    }

    public void setDuplicate_ordernumber(String duplicate_ordernumber) {
        Duplicate_ordernumber = duplicate_ordernumber;
    }
}
