package com.calvera.membership.apply.api;

/**
 * MemberApplyApiPaths
 */

public final class MemberApplyApiPaths {
    // 查询入会申请记录
    public static String queryApplyJoinRecordUrl = "/society_apply_join_record/query";
    // 提交医生认证申请信息
    public static String submitAuthApplyUrl = "/medical_worker/auth_apply";
    // 查询医生认证申请
    public static String queryAuthApplyRecordUrl = "/medical_worker/auth_apply_record/query";
    // 查询医生认证职称
    public static String queryTitleUrl = "/medical_worker/title/query";
    // 检查入会申请记录
    public static String checkApplyJoinUrl = "/society_apply_join_record/check";
    // 查询医疗专业列表
    public static String queryProfessionListUrl = "/common/medical_worker_profession/query_list";
    // 查询协会会员费
    public static String queryMemberFeeUrl = "/society_member_fee/query";
    // 生成会员缴费订单
    public static String createMemberOrderUrl = "/member/order/create";
    // 查询协会列表
    public static String societyQueryUrl = "/society/query";
    // 查询国家
    public static String queryNationUrl = "/nation/query";
}
