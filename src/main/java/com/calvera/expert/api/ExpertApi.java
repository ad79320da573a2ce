/*
 * Collects relative request paths for the expert features as static string fields: authentication
 * apply, expert query and collect, common lists, titles and expert records.
 */
package com.calvera.expert.api;

/**
 * Define uri paths
 */
public final class ExpertApi {
    public static String emptyPath = "";
    /**
     * The fields are public and not final, so any code can reassign them, and every later reader
     * sees the new value.
     */
    public static String authApplyPath = "/medical_expert/auth_apply";
    /**
     * expert
     */
    public static String expertQueryPath = "/medical_expert/query";
    public static String expertCollectQueryPath = "/medical_expert/collect/query";
    public static String expertCollectPath = "/medical_expert/collect";
    /**
     * common
     */
    public static String doctorMajorTypeListPath = "/common/doctor_major_type/query_list";
    public static String professionListPath = "/common/medical_worker_profession/query_list";
    /**
     * title
     */
    public static String titleQueryPath = "/medical_worker/title/query";

    public static String expertRecordQueryPath = "/medical_expert/record/query";

}
