/*
 * Request to finish a work plan: which plan, a written summary, and the ids of the summary images.
 * All fields are set-only.
 */
package com.calvera.membership.plan.model.command;

import com.calvera.baselibrary.model.common.BaseCommand;
import java.util.List;

/**
 * 结束工作计划: 计划id、总结和图片
 */
public class EndPlanCommand extends BaseCommand {

    private String workPlanId;

    /**
     * 计划总结
     */
    private String content;

    /**
     * 总结图片id
     */
    private List<String> imageIds;

    public void setWorkPlanId(String workPlanId) {
        this.workPlanId = workPlanId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public void setImageIds(List<String> imageIds) {
        this.imageIds = imageIds;
    }
}
