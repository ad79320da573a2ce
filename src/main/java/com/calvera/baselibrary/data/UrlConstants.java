/*
 * Collects service paths as public, non-final static strings, many built by joining a shared
 * prefix field with a fixed suffix. Static initializers run in textual order when the class loads,
 * so each derived path captures its prefix's value at that moment. Reassigning a prefix such as
 * knowledgePath later does not change the paths already built from it.
 */
package com.calvera.baselibrary.data;

public final class UrlConstants {

    /**
     * 基本URL定位
     */
    public static String baseUrl;

    public static String articleAppId;

    /**
     * The image base address; icOfficeUrl below is derived from it when the class loads.
     */
    public static String imageBaseUrl = "http://app.example:8000/jsdoctor/images";

    /**
     * Built once, so a later change to imageBaseUrl does not reach it.
     */
    public static String icOfficeUrl = imageBaseUrl + "/ic_office/";

    /*文件下载地址*/
    public static String downloadPath = "/common/android/download";

    /*知到服务：常量定义*/
    public static String knowledgePath = "/knowledge";
    /**
     * These are relative paths with no host; e.g. permissionQueryUrl is knowledgePath followed by
     * /permission/query.
     */
    public static String permissionQueryUrl = knowledgePath + "/permission/query";
    public static String repositoryQueryUrl = knowledgePath + "/repository/query";
    public static String lessonQueryUrl = knowledgePath + "/lesson/query";
    public static String resourceQueryUrl = knowledgePath + "/resource/query";
    public static String fileQueryUrl = knowledgePath + "/file/query";
    public static String articleQueryUrl = knowledgePath + "/article/query";
    public static String questionnairePreviewUrl = knowledgePath + "/questionnaire/preview";
    public static String saleOrderCreateUrl = knowledgePath + "/sale_order/create";
    public static String saleOrderPayUrl = knowledgePath + "/sale_order/pay";
    public static String saleOrderQueryUrl = knowledgePath + "/sale_order/query";

    /*余额支付*/
    public static String virtualAccountBalancePayPath = "/virtual_account/balance_pay";

    /* 稿费支付*/
    public static String honorariaOrderPath = "/honoraria_order";
    public static String honorariaOrderPayUrl = honorariaOrderPath + "/pay";
    public static String honorariaOrderCreateUrl = honorariaOrderPath + "/create";

    /* 提现*/
    public static String withdrawCashPath = "/withdraw_cash";
    public static String withdrawCashApplyUrl = withdrawCashPath + "/apply";
    public static String withdrawCashQueryUrl = withdrawCashPath + "/query";

    /*医院---常量定义*/
    public static String hospitalPath = "/hospital";
    public static String hospitalQueryUrl = hospitalPath + "/query";

    /*行政部门*/
    public static String administrativeOfficePath = "/administrative_office";
    public static String administrativeOfficeQueryUrl = administrativeOfficePath + "/query";

    /*医生所属专业*/
    public static String doctorMajorTypeQueryListPath = "/common/doctor_major_type/query_list";

    /*医务人员职业专长*/
    public static String medicalWorkerProfessionQueryListPath = "/common/medical_worker_profession/query_list";

    /**
     * Unlike the grouped paths above, this is a complete literal path with no prefix field.
     */
    public static String organizationQueryUrl = "/organization/query";
}
