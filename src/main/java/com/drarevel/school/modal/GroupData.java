/*
 * Carries one row of getCircularGroups: a class name with the text, generated file name and
 * creation date of its latest circular, as Gson fills them.
 */
package com.drarevel.school.modal;

/**
 * A class group with its last circular.
 */
public class GroupData {
    private String className;
    private String message;
    private String genfile_name;
    private String created_Date;

    public String getClassName() {
        return className;
    }

    public String getMessage() {
        return message;
    }

    public String getGenfile_name() {
        return genfile_name;
    }

    public String getCreated_Date() {
        return created_Date;
    }
}
