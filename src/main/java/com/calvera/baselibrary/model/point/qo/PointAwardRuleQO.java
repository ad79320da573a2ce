/*
 * Query object for point award rules that adds no conditions to BaseQO with String ids.
 */
package com.calvera.baselibrary.model.point.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 积分奖励规则 查询对象
 */
public class PointAwardRuleQO extends BaseQO<String> {

    private static final long serialVersionUID = 1L;
}
