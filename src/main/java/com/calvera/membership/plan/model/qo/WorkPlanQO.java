/*
 * Query for work plans filtered by organization, status and year. The status travels as a `String`
 * rather than as `WorkPlanVO.Status`, and the year as a boxed `Integer`.
 */
package com.calvera.membership.plan.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 工作计划查询对象
 */
public class WorkPlanQO extends BaseQO<String> {

    /**
     * 单位id
     */
    private String organizationId;

    /**
     * 计划状态
     */
    private String status;

    /**
     * 年份
     */
    private Integer year;

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setYear(Integer year) {
        this.year = year;
    }
}
