/*
 * An empty final class with no fields or methods.
 */
package com.calvera.edu.course.mapper;

public final class ResourceIconMapper {
}
