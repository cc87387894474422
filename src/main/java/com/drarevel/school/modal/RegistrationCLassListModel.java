/*
 * Wraps the answer of getRegistrationCounts; Gson fills data from the JSON key of that name and
 * leaves it null when the key is absent.
 */
package com.drarevel.school.modal;

import java.util.List;

/**
 * Registration and admission counts, one Data row per class.
 */
public class RegistrationCLassListModel {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private int class_Id;
        private String class_Name;
        /**
         * The counts are ints, so a missing number reads as 0.
         */
        private int registration;
        private int admission;

        public int getClass_Id() {
            return class_Id;
        }

        public String getClass_Name() {
            return class_Name;
        }

        public int getRegistration() {
            return registration;
        }

        public int getAdmission() {
            return admission;
        }
    }
}
