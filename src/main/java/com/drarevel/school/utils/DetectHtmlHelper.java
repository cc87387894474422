package com.drarevel.school.utils;

import java.util.regex.Pattern;

/**
 * Tells HTML message bodies from plain text.
 */
public class DetectHtmlHelper {

    private static final Pattern HTML_TAG = Pattern.compile("</?[a-zA-Z][^<>]*>");

    private DetectHtmlHelper() {
    }

    /**
     * True when the text holds at least one tag such as &lt;p&gt; or &lt;br/&gt;; null is not HTML.
     */
    public static boolean isHtml(String text) {
        return text != null && HTML_TAG.matcher(text).find();
    }
}
