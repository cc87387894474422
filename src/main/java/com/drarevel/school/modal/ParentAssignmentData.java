/*
 * Holds one assignment that getParentAssignments fetches for a class, section and academic year;
 * Gson fills it and Room stores it in the parent_assignment table. Unlike AdminAssignmentData, it
 * keeps no class or section ids and defines no equals, so two instances are equal only when they
 * are the same object.
 */
package com.drarevel.school.modal;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One homework assignment of the selected student's class section.
 */
@Entity(tableName = "parent_assignment")
public class ParentAssignmentData {
    /**
     * The table can store only one row per assignment_Id.
     */
    @PrimaryKey
    public long assignment_Id;
    public long org_Id;
    public String subject;
    public String message;
    public String chapter_Name;
    public String subChapter_Name;
    public String assignment_Date;
    public String submission_Date;
    public String file_Name;
    public String attachmentURL;
    public String file_Size;
    public String fileDuration;

    public long getOrgId() {
        return org_Id;
    }

    public String getMessage() {
        return message;
    }

    public String getChapterName() {
        return chapter_Name;
    }

    public String getSubChapterName() {
        return subChapter_Name;
    }

    public String getAssignmentDate() {
        return assignment_Date;
    }

    public String getSubmissionDate() {
        return submission_Date;
    }

    public String getFileName() {
        return file_Name;
    }

    public String getAttachmentURL() {
        return attachmentURL;
    }

    public String getFile_Size() {
        return file_Size;
    }

    public String getFileDuration() {
        return fileDuration;
    }
}
