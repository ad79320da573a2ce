/*
 * Filter choices offered by the plan list: organizations, years and statuses, each as a list
 * behind a getter. They line up with the `organizationId`, `year` and `status` fields of
 * `WorkPlanQO`.
 */
package com.calvera.membership.plan.model.entity;

import com.calvera.baselibrary.model.organization.entity.Organization;
import java.util.List;

/**
 * 计划列表可选的查询条件
 */
public class WorkPlanQueryCondition {

    /**
     * 可选单位
     */
    private List<Organization> organizations;

    /**
     * 可选年份
     */
    private List<Integer> years;

    /**
     * 可选状态
     */
    private List<StatusDTO> status;

    public List<Organization> getOrganizations() {
        return organizations;
    }

    public List<Integer> getYears() {
        return years;
    }

    public List<StatusDTO> getStatus() {
        return status;
    }
}
