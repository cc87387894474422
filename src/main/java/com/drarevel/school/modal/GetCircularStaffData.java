package com.drarevel.school.modal;

/**
 * A staff circular, as FragmentListnerAdmin names it.
 */
public class GetCircularStaffData {
}
