package com.drarevel.school.utils;

/**
 * The text of one student card on the parent's home pager.
 */
public class CardItem {
    private final String title;
    private final String text;

    public CardItem(String title, String text) {
        this.title = title;
        this.text = text;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
