/*
 * A mutable holder for subject data, combining org and academic ids, subject category, class,
 * student, category type, subject ids, ordering, term, exam and maximum mark in one object. Every
 * field is read or written directly through its own getter and setter, with no checks, conversions
 * or links between fields. Ints start at zero and Strings start null, including subject_Name,
 * which has no initializer.
 */
package com.drarevel.school.modal;

public class subjectListModal {
    private int org_Id;
    private int academic_Id;
    /**
     * subCat_Id and subCat_Name are set separately, as are type_Id and cat_Name, so a caller that
     * changes an id must also update the matching name.
     */
    private int subCat_Id;
    private String subCat_Name = null;
    private int class_Id;
    private String class_Name = null;
    private int student_Id;
    private String stud_First_Name = null;

    /**
     * The fields after the blank line follow the same direct-accessor pattern as the ones above
     * it.
     */
    private int type_Id;
    private String cat_Name = null;
    /**
     * sub_Id and subject_Id are distinct fields, and assigning one leaves the other unchanged.
     */
    private int sub_Id;
    private String subject_Name;
    /**
     * sub_Value has no range or meaning enforced here and returns exactly what was set.
     */
    private int sub_Value;
    private int subject_Id;
    /**
     * subject_Order is only stored; this class never sorts by it, so any ordering depends on the
     * code that reads it.
     */
    private int subject_Order;
    /**
     * term_id and exam_id end in a lower-case id, unlike the other fields, and their accessors
     * getTerm_id and getExam_id keep that spelling, so any lookup by property name must match it
     * exactly.
     */
    private int term_id;
    private int exam_id;
    /**
     * max_Mark stays zero when it is never set, which a reader cannot tell apart from a real
     * maximum of zero.
     */
    private int max_Mark;

    public int getSubCat_Id() {
        return subCat_Id;
    }

    public void setSubCat_Id(int subCat_Id) {
        this.subCat_Id = subCat_Id;
    }

    public int getClass_Id() {
        return class_Id;
    }

    public void setClass_Id(int class_Id) {
        this.class_Id = class_Id;
    }

    public int getStudent_Id() {
        return student_Id;
    }

    public void setStudent_Id(int student_Id) {
        this.student_Id = student_Id;
    }

    public int getType_Id() {
        return type_Id;
    }

    public void setType_Id(int type_Id) {
        this.type_Id = type_Id;
    }

    public int getSub_Id() {
        return sub_Id;
    }

    public void setSub_Id(int sub_Id) {
        this.sub_Id = sub_Id;
    }

    public int getSub_Value() {
        return sub_Value;
    }

    public void setSub_Value(int sub_Value) {
        this.sub_Value = sub_Value;
    }

    public int getOrg_Id() {
        return org_Id;
    }

    public void setOrg_Id(int org_Id) {
        this.org_Id = org_Id;
    }

    public int getAcademic_Id() {
        return academic_Id;
    }

    public void setAcademic_Id(int academic_Id) {
        this.academic_Id = academic_Id;
    }

    public int getSubject_Id() {
        return subject_Id;
    }

    public void setSubject_Id(int subject_Id) {
        this.subject_Id = subject_Id;
    }

    public String getSubCat_Name() {
        return subCat_Name;
    }

    public void setSubCat_Name(String subCat_Name) {
        this.subCat_Name = subCat_Name;
    }

    public String getClass_Name() {
        return class_Name;
    }

    public void setClass_Name(String class_Name) {
        this.class_Name = class_Name;
    }

    public String getStud_First_Name() {
        return stud_First_Name;
    }

    public void setStud_First_Name(String stud_First_Name) {
        this.stud_First_Name = stud_First_Name;
    }

    public String getCat_Name() {
        return cat_Name;
    }

    public void setCat_Name(String cat_Name) {
        this.cat_Name = cat_Name;
    }

    public String getSubject_Name() {
        return subject_Name;
    }

    public void setSubject_Name(String subject_Name) {
        this.subject_Name = subject_Name;
    }

    public int getSubject_Order() {
        return subject_Order;
    }

    public void setSubject_Order(int subject_Order) {
        this.subject_Order = subject_Order;
    }

    public int getTerm_id() {
        return term_id;
    }

    public void setTerm_id(int term_id) {
        this.term_id = term_id;
    }

    public int getExam_id() {
        return exam_id;
    }

    public void setExam_id(int exam_id) {
        this.exam_id = exam_id;
    }

    public int getMax_Mark() {
        return max_Mark;
    }

    public void setMax_Mark(int max_Mark) {
        this.max_Mark = max_Mark;
    }
}
