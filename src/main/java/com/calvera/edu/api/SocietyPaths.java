/*
 * Holds the request paths for student apply, student query and apply-record query.
 */
package com.calvera.edu.api;

public final class SocietyPaths {

    public static String studentApplyPath = "/society/student/apply";
    public static String studentQueryPath = "/society/student/query";
    public static String applyJoinRecordQueryPath = "/society_apply_join_record/query";

}
