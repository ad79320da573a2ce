/*
 * Relative endpoint paths for the society membership module, held as mutable public static
 * strings. The member apply path is taken from MemberApplyApiPaths rather than written here.
 */
package com.calvera.membership.api;

import com.calvera.membership.apply.api.MemberApplyApiPaths;

/**
 * 学会模块路由
 */
public final class MembershipUrls {

    /**
     * 获取用户的学会成员类型状态
     */
    public static String memberStatusUrl = "/society_member/getstatus";

    /**
     * 查询所有学会列表
     */
    public static String societyQueryUrl = "/society/query";

    /**
     * 根据条件查询用户加入的某种学会列表
     */
    public static String societyMemberQueryUrl = "/society_member/query";

    /**
     * 创建续费记录
     */
    public static String renewalCreateUrl = "/society_member_renewal/create";

    /**
     * Aliases the apply module's order-creation path, so both modules use one endpoint.
     */
    public static String memberApplyUrl = MemberApplyApiPaths.createMemberOrderUrl;

    /**
     * 入会申请的支付详情
     */
    public static String memberOrderQueryUrl = "/member/order/query";
}
