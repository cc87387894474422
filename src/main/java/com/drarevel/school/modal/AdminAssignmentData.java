/*
 * Holds one assignment row that getAdminAssignments fetches for a class and section. Gson fills
 * the public fields by their names, and Room stores the same fields as columns. The getters expose
 * only the fields a screen shows, while the id fields serve the query and the key. equals and
 * hashCode let a stored row be compared with a fetched one.
 */
package com.drarevel.school.modal;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Objects;

/**
 * One assignment of a class section as the admin sees it, cached in assignment_admin_list.
 * equals compares every column, so insertOrUpdate can skip a fetched row that is already stored
 * unchanged.
 */
@Entity(tableName = "assignment_admin_list")
public class AdminAssignmentData {
    /**
     * The table holds one row per assignment_Id, so the class, section and academic ids are plain
     * columns beside it.
     */
    @PrimaryKey
    public long assignment_Id;
    public long class_Id;
    public long section_Id;
    public long academic_Id;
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

    public long getAssignmentId() {
        return assignment_Id;
    }

    public long getOrgId() {
        return org_Id;
    }

    public String getMessage() {
        return message;
    }

    public String getChapter_Name() {
        return chapter_Name;
    }

    public String getSubChapter_Name() {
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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AdminAssignmentData)) return false;
        AdminAssignmentData that = (AdminAssignmentData) o;
        // Ids are compared as primitives and strings through Objects.equals, so two null subjects
        // count as equal while null against empty text does not; for example, two rows alike
        // except for a fileDuration of null versus "3:10" are unequal.
        return assignment_Id == that.assignment_Id && class_Id == that.class_Id
                && section_Id == that.section_Id && academic_Id == that.academic_Id
                && org_Id == that.org_Id && Objects.equals(subject, that.subject)
                && Objects.equals(message, that.message)
                && Objects.equals(chapter_Name, that.chapter_Name)
                && Objects.equals(subChapter_Name, that.subChapter_Name)
                && Objects.equals(assignment_Date, that.assignment_Date)
                && Objects.equals(submission_Date, that.submission_Date)
                && Objects.equals(file_Name, that.file_Name)
                && Objects.equals(attachmentURL, that.attachmentURL)
                && Objects.equals(file_Size, that.file_Size)
                && Objects.equals(fileDuration, that.fileDuration);
    }

    @Override
    public int hashCode() {
        // Hashes only five fields, all of which equals also compares, so equal rows always share a
        // hash; rows that differ only in, say, file_Name may collide, which the hashCode contract
        // allows.
        return Objects.hash(assignment_Id, class_Id, section_Id, academic_Id, message);
    }
}
