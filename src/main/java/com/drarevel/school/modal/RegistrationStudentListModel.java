/*
 * Wraps the answer of getRegistrationStudents in two separate lists, which Gson fills from the
 * keys admissionName and registrationName; either list stays null when its key is absent.
 */
package com.drarevel.school.modal;

import java.util.List;

/**
 * The students of one class: those admitted and those registered.
 */
public class RegistrationStudentListModel {
    private List<AdmissionName> admissionName;
    private List<RegistrationName> registrationName;

    public List<AdmissionName> getAdmissionName() {
        return admissionName;
    }

    public List<RegistrationName> getRegistrationName() {
        return registrationName;
    }

    /**
     * Both nested types have the same two fields; keeping them apart lets each list be typed by
     * the group it came from.
     */
    public static class AdmissionName {
        private String studentName;
        private String class_Name;

        public String getStudentName() {
            return studentName;
        }

        public String getClass_Name() {
            return class_Name;
        }
    }

    public static class RegistrationName {
        private String studentName;
        private String class_Name;

        public String getStudentName() {
            return studentName;
        }

        public String getClass_Name() {
            return class_Name;
        }
    }
}
