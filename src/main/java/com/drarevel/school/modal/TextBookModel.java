/*
 * Carries one book of getTextBooks for a class, with its name, subject, author and publisher as
 * Gson fills them; an absent key leaves its field null.
 */
package com.drarevel.school.modal;

/**
 * A text book of a class.
 */
public class TextBookModel {
    private String textBookName;
    private String subject_Name;
    private String author;
    private String publisher;

    public String getTextBookName() {
        return textBookName;
    }

    public String getSubject_Name() {
        return subject_Name;
    }

    public String getAuthor() {
        return author;
    }

    public String getPublisher() {
        return publisher;
    }
}
