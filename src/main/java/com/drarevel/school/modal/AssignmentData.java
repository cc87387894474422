/*
 * Holds one class section for the admin's assignment screen, as getAssignmentSections returns it
 * and Room caches it. Gson fills the fields by their Java names, such as orgId. Room reads and
 * writes the private fields through their getters and setters under the ColumnInfo names, such as
 * org_id.
 */
package com.drarevel.school.modal;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One class section of the admin's assignment screen, cached in assignment_admin. The column names
 * are the ones AssignmentAdminDao_Impl binds and reads.
 */
@Entity(tableName = "assignment_admin")
public class AssignmentData {
    public long class_Id;
    public long branch_Id;
    /**
     * Keyed by section alone, so the table keeps one row per section_Id whatever its class or
     * branch.
     */
    @PrimaryKey
    public long section_Id;
    public String sectionName;
    @ColumnInfo(name = "org_id")
    private long orgId;
    @ColumnInfo(name = "academic_id")
    private long academicId;
    @ColumnInfo(name = "staff_id")
    private long staffId;
    @ColumnInfo(name = "user_role_id")
    private long userRoleId;
    @ColumnInfo(name = "user_type_id")
    private long userTypeId;
    /**
     * Without a ColumnInfo name, this field is stored under its own name, class_Order.
     */
    private long class_Order;

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public long getAcademicId() {
        return academicId;
    }

    public void setAcademicId(long academicId) {
        this.academicId = academicId;
    }

    public long getStaffId() {
        return staffId;
    }

    public void setStaffId(long staffId) {
        this.staffId = staffId;
    }

    public long getUserRoleId() {
        return userRoleId;
    }

    public void setUserRoleId(long userRoleId) {
        this.userRoleId = userRoleId;
    }

    public long getUserTypeId() {
        return userTypeId;
    }

    public void setUserTypeId(long userTypeId) {
        this.userTypeId = userTypeId;
    }

    public long getClass_Order() {
        return class_Order;
    }

    public void setClass_Order(long class_Order) {
        this.class_Order = class_Order;
    }
}
