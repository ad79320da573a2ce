/*
 * Holds the exam module's shared constant LIMIT, fixed at eight.
 */
package com.calvera.exam;

/**
 * 考试常量
 *
 */
public final class ExamConstants {

    public static final int LIMIT = 8;

}
