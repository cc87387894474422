package com.drarevel.school.modal;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * One circular sent to a class section: text and, when it has one, an attachment. status 0 means
 * not yet sent; circulars from the server are sent.
 */
@Entity(tableName = "circular_message")
public class Message {
    @PrimaryKey
    public long circular_Id;
    public long org_Id;
    public String subject;
    public String message;
    public String date;
    public String fileName;
    public String genFileName;
    public String attachmentURL;
    public String file_Size;
    public String fileDuration;
    public int status = 1;
    @Ignore
    private boolean background;

    public long getOrgId() {
        return org_Id;
    }

    public String getSubject() {
        return subject;
    }

    public String getMessage() {
        return message;
    }

    public String getDate() {
        return date;
    }

    public String getFileName() {
        return fileName;
    }

    public String getGenFileName() {
        return genFileName;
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

    /**
     * Marks the row to be shown highlighted.
     */
    public void changeBackground() {
        background = true;
    }

    public boolean getchangeBackground() {
        return background;
    }
}
