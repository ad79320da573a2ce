package com.calvera.edu.course.mapper;

/**
 * Holds no members; the numbered mappers in this package take an instance of it.
 */
public final class CourseMapper {
}
