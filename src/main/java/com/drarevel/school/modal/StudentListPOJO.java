/*
 * Wraps the answer of getStudentList for a parent, which FragmentListner.getStudentList hands on
 * to fragments as the Datum list. Each Datum carries ids matching the parameters of the
 * per-student calls: studentId for getSubscriptions and getAttendance, classId and sectionId for
 * circulars, assignments and diary, and branchId, academicId and orgId for the subject and
 * live-class queries.
 */
package com.drarevel.school.modal;

import java.util.List;

/**
 * The students of the signed-in parent.
 */
public class StudentListPOJO {
    private List<Datum> data;

    public List<Datum> getData() {
        return data;
    }

    public static class Datum {
        private int studentId;
        private String studentName;
        private String admissionNo;
        private String className;
        private String sectionName;
        private String dateOfBirth;
        private String fatherName;
        private String route_No;
        /**
         * Ids are ints and default to 0 when a key is absent, a value ApiInterface treats as
         * asking for any, so passing such an id widens a query rather than failing it.
         */
        private int classId;
        private int sectionId;
        private int branchId;
        private int academicId;
        private int orgId;

        public int getStudentId() {
            return studentId;
        }

        public String getStudentName() {
            return studentName;
        }

        public String getAdmissionNo() {
            return admissionNo;
        }

        public String getClassName() {
            return className;
        }

        public String getSectionName() {
            return sectionName;
        }

        public String getDateOfBirth() {
            return dateOfBirth;
        }

        public String getFatherName() {
            return fatherName;
        }

        public String getRoute_No() {
            return route_No;
        }

        public int getClassId() {
            return classId;
        }

        public int getSectionId() {
            return sectionId;
        }

        public int getBranchId() {
            return branchId;
        }

        public int getAcademicId() {
            return academicId;
        }

        public int getOrgId() {
            return orgId;
        }
    }
}
