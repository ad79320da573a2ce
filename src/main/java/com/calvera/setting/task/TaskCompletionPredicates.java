/*
 * Declares an empty final class with no fields or methods.
 */
package com.calvera.setting.task;

public final class TaskCompletionPredicates {
}
