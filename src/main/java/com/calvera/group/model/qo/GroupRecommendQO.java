/*
 * Adds the ids from the previous recommendation round to a group query, while every GroupQO filter
 * and sort default still applies.
 */
package com.calvera.group.model.qo;

import java.util.List;

/**
 * @Description 推荐圈子查询参数对象
 */

public class GroupRecommendQO extends GroupQO {

    /**
     * 上一次推荐的圈子id列表
     */
    private List<String> lastGroupIds;

    public List<String> getLastGroupIds () {
        return lastGroupIds;
    }

    public void setLastGroupIds (List<String> lastGroupIds) {
        this.lastGroupIds = lastGroupIds;
    }
}
