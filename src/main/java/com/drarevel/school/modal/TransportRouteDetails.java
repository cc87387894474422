package com.drarevel.school.modal;

import java.util.List;

/**
 * The school's transport routes, each with the number of students on it.
 */
public class TransportRouteDetails {
    private List<Datum> data;

    public List<Datum> getData() {
        return data;
    }

    public static class Datum {
        private String route_No;
        private int studentList;

        public String getRoute_No() {
            return route_No;
        }

        public int getStudentList() {
            return studentList;
        }
    }
}
