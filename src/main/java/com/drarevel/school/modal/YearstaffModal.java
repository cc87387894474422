/*
 * Carries one row of getStaffYearAttendance per staff member; Gson fills the three int totals from
 * the answer and leaves a total at 0 when its key is absent.
 */
package com.drarevel.school.modal;

/**
 * A staff member's attendance totals for the academic year.
 */
public class YearstaffModal {
    private String staffName;
    private int totalPresent;
    private int totalAbsent;
    private int totalWorkingday;

    public String getStaffName() {
        return staffName;
    }

    public int getTotalPresent() {
        return totalPresent;
    }

    public int getTotalAbsent() {
        return totalAbsent;
    }

    public int getTotalWorkingday() {
        return totalWorkingday;
    }
}
