/*
 * Carries one row of getSubChapters for a subject and class; its subject_Id and subChapter_Id
 * match the two parameters getElearningMaterials takes to list that sub-chapter's videos and PDFs.
 */
package com.drarevel.school.modal;

/**
 * A sub-chapter of a subject, taught from its from date.
 */
public class SubChapterMasterDetailsModel {
    private int subject_Id;
    private int subChapter_Id;
    private String subChapter_Name;
    private String from_Date;

    public int getSubject_Id() {
        return subject_Id;
    }

    public int getSubChapter_Id() {
        return subChapter_Id;
    }

    public String getSubChapter_Name() {
        return subChapter_Name;
    }

    public String getFrom_Date() {
        return from_Date;
    }
}
