/*
 * A plain mutable holder for one class record. Each private field has a getter and a setter that
 * read or write it directly, with no checks, copies or derived values, so the order of calls does
 * not matter. A new instance has every int field at zero and every String field null until a
 * setter runs.
 */
package com.drarevel.school.modal;

public class classListModal {
    private int SlNO;
    private int org_Id;
    private int academic_Id;
    /**
     * The explicit null here and on the later String fields is the same as Java's default, so
     * class_Name and class_Description, which have no initializer, also start null.
     */
    private String academic_Year = null;
    private int status;
    private int classType_Id;
    /**
     * cls_Id and class_Id are separate ints with separate accessors, and setting one never changes
     * the other.
     */
    private int cls_Id;
    private int class_Id;
    private String short_Name = null;
    private String class_Name;
    private String class_Description;
    /**
     * is_Active is an int rather than a boolean, so any value can be stored; nothing in this class
     * limits it to 0 or 1.
     */
    private int is_Active;
    private String user_Name = null;
    private String ip_Address = null;
    private String mode = null;
    private String category_Code = null;


    public int getSlNO() {
        return SlNO;
    }

    /**
     * The parameter is spelled slNO in lower case, so it does not shadow the field SlNO and the
     * assignment needs no this prefix.
     */
    public void setSlNO(int slNO) {
        SlNO = slNO;
    }

    /**
     * Int ids that were never set read back as zero, so a caller cannot tell an unset id from a
     * real id of zero.
     */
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getClassType_Id() {
        return classType_Id;
    }

    public void setClassType_Id(int classType_Id) {
        this.classType_Id = classType_Id;
    }

    public String getAcademic_Year() {
        return academic_Year;
    }

    public void setAcademic_Year(String academic_Year) {
        this.academic_Year = academic_Year;
    }

    public int getCls_Id() {
        return cls_Id;
    }

    public void setCls_Id(int cls_Id) {
        this.cls_Id = cls_Id;
    }

    public int getClass_Id() {
        return class_Id;
    }

    public void setClass_Id(int class_Id) {
        this.class_Id = class_Id;
    }

    public String getShort_Name() {
        return short_Name;
    }

    public void setShort_Name(String short_Name) {
        this.short_Name = short_Name;
    }

    public String getClass_Name() {
        return class_Name;
    }

    public void setClass_Name(String class_Name) {
        this.class_Name = class_Name;
    }

    public String getClass_Description() {
        return class_Description;
    }

    public void setClass_Description(String class_Description) {
        this.class_Description = class_Description;
    }

    public int getIs_Active() {
        return is_Active;
    }

    public void setIs_Active(int is_Active) {
        this.is_Active = is_Active;
    }

    public String getUser_Name() {
        return user_Name;
    }

    public void setUser_Name(String user_Name) {
        this.user_Name = user_Name;
    }

    public String getIp_Address() {
        return ip_Address;
    }

    public void setIp_Address(String ip_Address) {
        this.ip_Address = ip_Address;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getCategory_Code() {
        return category_Code;
    }

    public void setCategory_Code(String category_Code) {
        this.category_Code = category_Code;
    }
}
