package com.calvera.baselibrary.model.va.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 支付订单 QO
 *
 */
public class PaymentOrderQO extends BaseQO<String>{
}
