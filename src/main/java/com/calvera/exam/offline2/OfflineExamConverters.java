/*
 * Declares an empty final class in this package with no fields or methods.
 */
package com.calvera.exam.offline2;

public final class OfflineExamConverters {
}
