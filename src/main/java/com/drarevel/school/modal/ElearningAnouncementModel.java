package com.drarevel.school.modal;

/**
 * An e-learning announcement for a class section, open from one date to another.
 */
public class ElearningAnouncementModel {
    private String msg_Subject;
    private String message;
    private String assignment_Date;
    private String submission_Date;

    public String getMsg_Subject() {
        return msg_Subject;
    }

    public String getMessage() {
        return message;
    }

    public String getAssignment_Date() {
        return assignment_Date;
    }

    public String getSubmission_Date() {
        return submission_Date;
    }
}
