package com.calvera.demonstration.api;

/**
 * 示范单位API地址
 */
public final class ApiUrls {

    /**
     * 查询示范基地
     */
    public static String queryUrl = "/demonstrationbase/query";

    /**
     * 申请记录列表
     */
    public static String recordQueryUrl = "/demonstrationbase/record/query";

    /**
     * 申请
     */
    public static String recordApplyUrl = "/demonstrationbase/record/apply";

    /**
     * 取消申请
     */
    public static String recordCancelUrl = "/demonstrationbase/record/cancel";

    /**
     * 请求城市列表
     */
    public static String citiesUrl = "/demonstrationbase/utils/query/cities";

    /**
     * 搜索单位
     */
    public static String unitsUrl = "/demonstrationbase/utils/query/units";

    /**
     * 请求学会
     */
    public static String medicalAssociationUrl = "/demonstrationbase/utils/query/medicalAssociation";

    /**
     * 请求个人会员信息
     */
    public static String singleMemberUrl = "/demonstrationbase/utils/query/singleMember";

    /**
     * 会员创建地址
     */
    public static String createMemberUrl = "/member/createUrl";
}
