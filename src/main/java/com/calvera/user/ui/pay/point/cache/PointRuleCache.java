/*
 * Holds a process-wide static list of point award rules that PointRulesActivity reads before
 * querying the server.
 */
package com.calvera.user.ui.pay.point.cache;

import com.calvera.baselibrary.model.point.entity.PointAwardRule;

import java.util.List;

/**
 * 积分规则缓存
 *
 */
public final class PointRuleCache {

    public static List<PointAwardRule> cachedRules;

}
