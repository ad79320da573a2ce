package com.calvera.medical;

/**
 * 路由地址
 */

public final class MedicalUrls {

    /**
     * 路由主路径，医生
     */
    public static String workerBasePath = "/medical_worker";

    /**
     * 路由主路径，操作者下的医生(操作者的一些下面的医生)
     */
    public static String operatingWorkerQueryPath = "/operating_medical_worker/query";

    /**
     * 路由查询路径
     */
    public static String workerQueryPath = workerBasePath + "/query";

    /**
     * 路由医生认证url
     */
    public static String authApplyPath = workerBasePath + "/auth_apply";

    /**
     * 路由认证记录查询
     */
    public static String authApplyRecordQueryPath = workerBasePath + "/auth_apply_record/query";
}
