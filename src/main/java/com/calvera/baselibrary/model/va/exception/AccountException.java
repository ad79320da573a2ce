/*
 * Defines the account error type, which hands a code string and a message to BaseException. The
 * public constants hold the code strings for account, currency, transaction record, amount,
 * frozen-funds, external-call, account-state and payment-order failures. The class itself does not
 * tie the code to these constants or to the message.
 */
package com.calvera.baselibrary.model.va.exception;

import com.calvera.baselibrary.model.common.BaseException;

/**
 * 账户异常
 *
 */
public class AccountException extends BaseException {

    /**
     * 账户不存在
     */
    public static final String ACCOUNT_NOT_EXIST = "account_not_exist";

    /**
     * 账户重复
     */
    public static final String ACCOUNT_DUPLICATED = "account_duplicated";

    /**
     * 账户币种不存在
     */
    public static final String CURRENCY_NOT_EXIST = "currency_not_exist";

    /**
     * 交易流水不存在
     */
    public static final String TRANS_RECORD_NOT_EXIST = "trans_record_not_exist";


    /**
     * 金额不能为空
     */
    public static final String AMOUNT_NOT_NULL = "amount_not_null";

    /**
     * 可用金额不足
     */
    public static final String AVAIABLE_AMOUNT_NOT_ENOUTH = "avaiable_amount_not_enouth";

    /**
     * 冻结账户不存在
     */
    public static final String FROZEN_STASH_NOT_EXIST = "frozen_account_not_exist";

    /**
     * 冻结金额错误
     */
    public static final String FROZEN_AMOUNT_WRONG = "frozen_amount_wrong";

    /**
     * 调用外部接口出错
     */
    public static final String INTERFACE_INVOCK_ERROR = "interface_invock_error";

    /**
     * 账户不可用
     */
    public static final String ACCOUNT_FORBIDDEN = "account_forbidden";

    /**
     * 账户关闭
     */
    public static final String ACCOUNT_CLOSE = "account_close";
    /**
     * 付款订单不存在
     */
    public static final String PAYMENT_ORDER_NOT_EXIST = "payment_order_not_exist";

    /**
     * Passes both values straight to the BaseException constructor. Nothing here checks that code
     * is one of the constants above, so any string, null included, is accepted.
     */
    public AccountException(String code, String message) {
        super(code, message);
    }
}
