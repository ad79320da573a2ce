package com.calvera.exam;

/**
 * 考试接口
 *
 */
public final class ExamApi {

    /**
     * 查询考试
     */
    public static String queryPath = "/exam/query";

    /**
     * 创建订单
     */
    public static String createOrderPath = "/exam/order/create";

    /**
     * 支付订单
     */
    public static String payOrderPath = "/exam/order/pay";

    /**
     * 报名考试
     */
    public static String joinApplyPath = "/exam/apply/join";

    /**
     * 审核报名
     */
    public static String checkApplyPath = "/exam/apply/check";

    /**
     * 查询报名
     */
    public static String queryApplyPath = "/exam/apply/query";

    /**
     * 取消报名
     */
    public static String cancelApplyPath = "/exam/apply/cancel";

    /**
     * 签到
     */
    public static String signInPath = "/exam/sign_in";

    /**
     * 查询签到
     */
    public static String querySignPath = "/exam/sign/query";

    /**
     * 查询参考记录
     */
    public static String queryJoinPath = "/exam/join/query";

    /**
     * 查询管理员
     */
    public static String queryManagerPath = "/exam/manager/query";

    /**
     * 创建管理员
     */
    public static String createManagerPath = "/exam/manager/create";

    /**
     * 删除管理员
     */
    public static String deleteManagerPath = "/exam/manager/delete";

    /**
     * 查询订单
     */
    public static String queryOrderPath = "/exam/order/query";

    /**
     * 查询承诺记录
     */
    public static String queryPromiseRecordPath = "/exam/promise_record/query";

}
