/*
 * Adds no fields to BaseQO and serves as the typed account criterion that AccountTradeQO nests.
 */
package com.calvera.baselibrary.model.va.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 账户 查询对象
 */
public class AccountQO extends BaseQO<String> {

    private static final long serialVersionUID = 1L;
}
