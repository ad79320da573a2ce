/*
 * Status option for the plan list, holding an id and a display name; it appears as an element of
 * `WorkPlanQueryCondition`'s status list.
 */
package com.calvera.membership.plan.model.entity;

/**
 * 计划状态选项
 */
public class StatusDTO {

    private String id;

    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
