package com.calvera.edu.api;

/**
 * Empty holder class; the numbered LessonApi mappers sit beside it as separate classes.
 */
public final class LessonApi {
}
