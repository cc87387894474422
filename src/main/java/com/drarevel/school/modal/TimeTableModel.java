package com.drarevel.school.modal;

/**
 * One period of a school day: what is taught (title) and to which class section.
 */
public class TimeTableModel {
    private String day;
    private int period;
    private String title;
    private String classsec;

    public String getDay() {
        return day;
    }

    public int getPeriod() {
        return period;
    }

    public String getTitle() {
        return title;
    }

    public String getClasssec() {
        return classsec;
    }
}
