package com.drarevel.school.modal;

/**
 * A class attendance answer, as FragmentListnerAdmin names it.
 */
public class GetClassAttendancePOJO {

    public static class Datum {
    }
}
