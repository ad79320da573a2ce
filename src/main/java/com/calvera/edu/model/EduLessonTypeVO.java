/*
 * Holds a lesson category's repository id, name, intro and image JSON; all are read-only, since no
 * setters or constructors are declared.
 */
package com.calvera.edu.model;

/**
 * 专业/课程分类
 *
 */
public class EduLessonTypeVO {
    private String kbReposeId;
    private String name;
    private String intro;
    private String imageJOSN;


    public String getKbReposeId() {
        return kbReposeId;
    }

    public String getName() {
        return name;
    }

    public String getIntro() {
        return intro;
    }

    public String getImageJOSN() {
        return imageJOSN;
    }
}
