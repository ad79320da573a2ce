/*
 * Holds the request paths for career repository lists, career images, career lessons and lesson
 * queries as mutable static strings.
 */
package com.calvera.edu.api;

public final class LessonPaths {


    public static String careerRepositoryListPath = "/knowledge/repository/career/list";
    public static String careerImageListPath      = "/knowledge/career/imageList";
    public static String careerLessonQueryPath    = "/knowledge/careerLesson/query";
    public static String lessonQueryPath          = "/knowledge/lesson/query";

}
