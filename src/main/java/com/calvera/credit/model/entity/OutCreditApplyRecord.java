/*
 * One application for credits earned outside the hospital: the credit type name, amount, review
 * status and remark, origin, project type, professional title, when the credit was earned and the
 * proof images. All fields are read-only, with no setters, so they are filled only by reflection
 * or deserialization.
 */
package com.calvera.credit.model.entity;

import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.baselibrary.model.common.StringIdBaseEntity;

import java.util.Date;
import java.util.List;

/**
 * 院外学分申请记录
 */
public class OutCreditApplyRecord extends StringIdBaseEntity {
    //学分类型名称
    private String scoreName;
    private Double amount;
    //wait 待审核, cancle 已取消, approved 已通过, disapproved 未通过
    private String currentStatus;
    //审核意见
    private String remark;
    private Date createDate;
    //来源
    private String scoreOrigin;
    private CreditProjectType projectType;
    //职称
    private String professionalTitle;
    //获得时间
    private Date scoreDate;
    //凭证图片
    private List<Image> images;

    public String getScoreName() {
        return scoreName;
    }

    /**
     * Boxed, so it may be null; unboxing a null value throws NullPointerException.
     */
    public Double getAmount() {
        return amount;
    }

    /**
     * A plain string rather than an enum, so callers compare it against the listed values by exact
     * text.
     */
    public String getCurrentStatus() {
        return currentStatus;
    }

    public String getRemark() {
        return remark;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public String getScoreOrigin() {
        return scoreOrigin;
    }

    public CreditProjectType getProjectType() {
        return projectType;
    }

    public String getProfessionalTitle() {
        return professionalTitle;
    }

    public Date getScoreDate() {
        return scoreDate;
    }

    /**
     * Returns the stored list itself, so it may be null and changes through it change this record.
     */
    public List<Image> getImages() {
        return images;
    }
}
