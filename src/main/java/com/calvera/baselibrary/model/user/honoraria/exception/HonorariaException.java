/*
 * Exception for honoraria operations, carrying a string code and a message that are both passed on
 * to BaseException. The constants give the codes for a missing user, a missing receiving doctor
 * and a missing order.
 */
package com.calvera.baselibrary.model.user.honoraria.exception;

import com.calvera.baselibrary.model.common.BaseException;

/**
 * 累积报酬异常
 */
public class HonorariaException extends BaseException {

    /**
     * 找不到指定用户
     */
    public final static String EX_USER_NOT_EXIST="user_not_exist";

    /**
     * 指定收款方（医生）用户不存在
     */
    public final static String EX_DOCTOR_NOT_EXIST="doctor_not_exist";

    /**
     * 找不到指定订单
     */
    public final static String EX_ORDER_NOT_EXIST="order_not_exist";


    /**
     * Any code string is accepted, not only the three constants.
     */
    public HonorariaException(String code, String message) {
        super(code, message);
    }

}
