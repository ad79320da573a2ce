/*
 * String codes for business order types; OrderUrls turns them into payment paths and
 * PayChannelLoader turns them into pay-rule keys.
 */
package com.calvera.cmpt.pay.model;

import android.support.annotation.RestrictTo;

/**
 * 部分业务订单类型
 *
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class BusinessType {
    /**
     * Neither OrderUrls nor PayChannelLoader has a case for this code, so both throw DataException
     * for it.
     */
    public static final String BIZ_ORDER_TYPE_RECHARGE = "recharge";

    /**
     * OrderUrls maps this to "/honoraria_order/pay", and PayChannelLoader maps it to the
     * "honoraria_pay_rule" key.
     */
    public static final String BIZ_ORDER_TYPE_HONORARIA = "honoraria";

    /**
     * 学苑业务订单类型
     */
    public static final String BIZ_ORDER_TYPE_AC_ACADEMIA_SALE = "ac_academia";

    /**
     * 专业学习业务订单类型
     */
    public static final String BIZ_ORDER_TYPE_CL_LEARNING_SALE = "cl_learning_sale";

    /**
     * 会议报名费
     */
    public static final String BIZ_ORDER_TYPE_CO_CONFERENCE_SALE = "co_conference_sale";

    /**
     * 会议学分费
     */
    public static final String BIZ_ORDER_TYPE_CO_CONFERENCE_CREDIT_SALE = "co_conference_credit_sale";

    /**
     * 直播会议费
     */
    public static final String BIZ_ORDER_TYPE_CO_CONFERENCE_LIVE_SALE = "co_conference_live_sale";

    /**
     * 线下考试业务订单类型
     */
    public static final String BIZ_ORDER_TYPE_EX_OFFLINE_EXAM_SALE = "ex_offline_exam_sale";

    // 课程业务类型
    public static final String BIZ_ORDER_TYPE_KB_LESSON_MARKET_SALE = "kb_lesson_market_sale";
    /**
     * This code and the other lesson codes share one payment path, "/knowledge/sale_order/pay",
     * and one rule key, "knowledge_pay_rule".
     */
    public static final String BIZ_ORDER_TYPE_KB_LESSON_RECOVERY_SALE = "kb_lesson_recovery_sale";
    public static final String BIZ_ORDER_TYPE_KB_LESSON_ALLIANCE_SALE = "kb_lesson_alliance_sale";
    public static final String BIZ_ORDER_TYPE_KB_LESSON_MEMOIR_SALE = "kb_lesson_memoir_sale";
    public static final String BIZ_ORDER_TYPE_KB_LESSON_THESIS_SALE = "kb_lesson_thesis_sale";

    // 会员申请业务类型
    public static final String BIZ_ORDER_TYPE_ME_MEMBER_APPLY_SALE = "me_member_apply";

}
