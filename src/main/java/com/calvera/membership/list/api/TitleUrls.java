package com.calvera.membership.list.api;

import com.calvera.baselibrary.data.UrlConstants;

/**
 * 职称urls
 */

public final class TitleUrls {

    /**
     * 查询执业类型的url
     */
    public static String baseUrl = UrlConstants.medicalWorkerProfessionQueryListPath;

    /**
     * 查询职称的url
     */
    public static String titleQueryPath = "/medical_worker/title/query";

}
