/*
 * A mutable holder for a section row. It carries the section's own ids and name next to class,
 * branch, academic year, staff and audit-style string fields. Each field has a direct getter and
 * setter with no checks or derived values, so no call order is needed. Fields that are never set
 * keep Java defaults: zero for ints and null for Strings, including class_Name and section_Name,
 * which have no initializer.
 */
package com.drarevel.school.modal;

public class sectionListLiveClass {
    private int SlNO;
    private int org_Id;
    private int academic_Id;
    private String academic_Year;
    private int status;
    private int class_Id;
    /**
     * Explicit null initializers such as this one only repeat the default value.
     */
    private String class_Code = null;
    private String class_Name;
    /**
     * sec_Id and section_Id are independent fields. Each id also sits beside its name, as in
     * class_Id with class_Name and branch_Id with branch_Name, but no setter keeps a pair in step,
     * so callers must set both halves.
     */
    private int sec_Id;
    private int section_Id;
    private String section_Name;
    private int branch_Id;
    private String branch_Name;
    /**
     * is_Active is a plain int with no range check, so any value set is returned unchanged.
     */
    private int is_Active;
    private String user_Name = null;
    private String ip_Address = null;
    /**
     * staff_Id reads zero until it is set, and that looks the same as a stored zero.
     */
    private int staff_Id;
    private String mode = null;

    public int getOrg_Id() {
        return org_Id;
    }

    public void setOrg_Id(int org_Id) {
        this.org_Id = org_Id;
    }

    public int getSlNO() {
        return SlNO;
    }

    /**
     * setSlNO assigns without this because its lower-case parameter name differs from the field
     * SlNO.
     */
    public void setSlNO(int slNO) {
        SlNO = slNO;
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

    public String getAcademic_Year() {
        return academic_Year;
    }

    public void setAcademic_Year(String academic_Year) {
        this.academic_Year = academic_Year;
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

    public String getClass_Code() {
        return class_Code;
    }

    public void setClass_Code(String class_Code) {
        this.class_Code = class_Code;
    }

    public String getClass_Name() {
        return class_Name;
    }

    public void setClass_Name(String class_Name) {
        this.class_Name = class_Name;
    }

    public int getSec_Id() {
        return sec_Id;
    }

    public void setSec_Id(int sec_Id) {
        this.sec_Id = sec_Id;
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

    public String getBranch_Name() {
        return branch_Name;
    }

    public void setBranch_Name(String branch_Name) {
        this.branch_Name = branch_Name;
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

    public int getStaff_Id() {
        return staff_Id;
    }

    public void setStaff_Id(int staff_Id) {
        this.staff_Id = staff_Id;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }
}
