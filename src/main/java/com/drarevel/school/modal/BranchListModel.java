/*
 * A mutable bean for one row of branch and class data plus fields for user name, IP address and
 * mode, with one getter and one setter per field and no other logic. Nothing is checked or
 * derived, so each getter returns what its setter last stored, or the Java default. The int fields
 * start at 0. All String fields start as null: four are set to null explicitly, and branch_Name
 * and class_Name are null by default.
 */
package com.drarevel.school.modal;

public class BranchListModel {
    private int org_Id;
    private int SlNO;
    private int academic_Id;
    private String academic_Year = null;
    private int status;
        /**
         * class_Id and cls_Id are separate fields with their own accessors, so setting one leaves
         * the other unchanged.
         */
        private int class_Id;
    private int branch_Id;
    private String branch_Name;
    private int cls_Id;
    private String class_Name;

    /**
     * is_Active, like status, is a plain int with no range check, so any value, including a
     * negative one, is stored as given.
     */
    private int is_Active;
    /**
     * user_Name, ip_Address and mode are only written by their setters and read by their getters;
     * no other member of the class uses them.
     */
    private String user_Name=null;
    private String ip_Address=null;
    private String mode=null;

    public int getSlNO() {
        return SlNO;
    }

    /**
     * The parameter name differs from the field only in letter case, so the bare assignment writes
     * the field without needing this.
     */
    public void setSlNO(int slNO) {
        SlNO = slNO;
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

    public int getBranch_Id() {
        return branch_Id;
    }

    public void setBranch_Id(int branch_Id) {
        this.branch_Id = branch_Id;
    }

    public String getBranch_Name() {
        return branch_Name;
    }

    public void setBranch_Name(String branch_Name) {
        this.branch_Name = branch_Name;
    }

    public String getClass_Name() {
        return class_Name;
    }

    public void setClass_Name(String class_Name) {
        this.class_Name = class_Name;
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
}
