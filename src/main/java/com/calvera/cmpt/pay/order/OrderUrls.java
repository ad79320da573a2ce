/*
 * Maps a business order type to the relative path used to pay that order, and exposes the relative
 * path for order queries.
 */
package com.calvera.cmpt.pay.order;

import com.calvera.baselibrary.engine.net.exception.DataException;
import com.calvera.cmpt.pay.model.BusinessType;

/**
 * 提供Pay模块各个业务接口常量
 *
 */
public final class OrderUrls {
    /**
     * This field is public, static and not final, so any caller can reassign it.
     */
    public static String queryPath = "/order/query";

    /**
     * 获取业务订单支付url
     */
    public static String getPayUrl(String orderType) throws DataException {
        String bizPayPath;
        // A switch on a null String throws NullPointerException, so orderType must be non-null.
        switch (orderType) {
            case BusinessType.BIZ_ORDER_TYPE_AC_ACADEMIA_SALE:
                bizPayPath = "/academia/order";
                break;

            case BusinessType.BIZ_ORDER_TYPE_CL_LEARNING_SALE:
                bizPayPath = "/learning/order";
                break;

            case BusinessType.BIZ_ORDER_TYPE_CO_CONFERENCE_SALE:
                bizPayPath = "/conference/single/order";
                break;

            case BusinessType.BIZ_ORDER_TYPE_EX_OFFLINE_EXAM_SALE:
                bizPayPath = "/exam/order";
                break;

            case BusinessType.BIZ_ORDER_TYPE_HONORARIA:
                bizPayPath = "/honoraria_order";
                break;

            case BusinessType.BIZ_ORDER_TYPE_KB_LESSON_MARKET_SALE:
            case BusinessType.BIZ_ORDER_TYPE_KB_LESSON_RECOVERY_SALE:
            case BusinessType.BIZ_ORDER_TYPE_KB_LESSON_ALLIANCE_SALE:
            case BusinessType.BIZ_ORDER_TYPE_KB_LESSON_MEMOIR_SALE:
            case BusinessType.BIZ_ORDER_TYPE_KB_LESSON_THESIS_SALE:
                bizPayPath = "/knowledge/sale_order";
                break;

            case BusinessType.BIZ_ORDER_TYPE_ME_MEMBER_APPLY_SALE:
                bizPayPath = "/member/order";
                break;

            default:
                // The recharge, conference credit and live conference codes also end up here.
                throw new DataException("业务支付地址不存在");
        }
        // For example, "cl_learning_sale" gives "/learning/order/pay", and "honoraria" gives
        // "/honoraria_order/pay".
        return bizPayPath + "/pay";
    }

}
