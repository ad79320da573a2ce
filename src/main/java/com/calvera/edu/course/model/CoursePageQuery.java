/*
 * Course query parameters; paging starts at page 1, size 10.
 */
package com.calvera.edu.course.model;

public final class CoursePageQuery {

    public Long pageIndex = 1L;
    public Integer pageSize = 10;
    public String keyword;
    public String courseId;

}
