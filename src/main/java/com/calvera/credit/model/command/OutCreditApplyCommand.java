/*
 * Request body for claiming credits earned outside the hospital. CreditApplyActivity fills it from
 * its form and posts it to the credit apply path. The fields are plain values with getters and
 * setters and no checks. The activity validates the amount, type id, title, date and origin before
 * it builds the command.
 */
package com.calvera.credit.model.command;

import com.calvera.baselibrary.model.common.BaseCommand;

import java.util.Date;
import java.util.List;

/**
 * 院外获得学分申请命令实体
 */
public class OutCreditApplyCommand extends BaseCommand {
    /**
     * Credit amount claimed. The apply form only ever submits values above 0.
     */
    private Double amount;
    //备注
    private String remark;
    //图片ID
    private List<String> imageIds;
    //学分类型ID
    private String projectTypeId;
    //学分类型
    private String scoreType;

    public String getScoreType() {
        return scoreType;
    }

    public void setScoreType(String scoreType) {
        this.scoreType = scoreType;
    }

    public String getScoreOrigin() {
        return scoreOrigin;
    }

    public void setScoreOrigin(String scoreOrigin) {
        this.scoreOrigin = scoreOrigin;
    }

    //来源
    private String scoreOrigin;
    //获得时间
    private Date scoreDate;
    //职称
    private String professionalTitle;

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Ids of images that were already uploaded. The apply form sends null rather than an empty
     * list when none were attached.
     */
    public List<String> getImageIds() {
        return imageIds;
    }

    public void setImageIds(List<String> imageIds) {
        this.imageIds = imageIds;
    }

    public String getProjectTypeId() {
        return projectTypeId;
    }

    public void setProjectTypeId(String projectTypeId) {
        this.projectTypeId = projectTypeId;
    }

    /**
     * Date the credits were gained. It is sent as a Date object, not as the display string shown
     * in the form.
     */
    public Date getScoreDate() {
        return scoreDate;
    }

    public void setScoreDate(Date scoreDate) {
        this.scoreDate = scoreDate;
    }

    public String getProfessionalTitle() {
        return professionalTitle;
    }

    public void setProfessionalTitle(String professionalTitle) {
        this.professionalTitle = professionalTitle;
    }
}
