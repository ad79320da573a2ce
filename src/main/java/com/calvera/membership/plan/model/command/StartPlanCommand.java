/*
 * Request body that carries only the id of the work plan to start; PlanDetailActivity posts it to
 * /work_plan/start.
 */
package com.calvera.membership.plan.model.command;

import com.calvera.baselibrary.model.common.BaseCommand;

public class StartPlanCommand extends BaseCommand{
    private String workPlanId;

    public String getWorkPlanId() {
        return workPlanId;
    }

    public void setWorkPlanId(String workPlanId) {
        this.workPlanId = workPlanId;
    }
}
