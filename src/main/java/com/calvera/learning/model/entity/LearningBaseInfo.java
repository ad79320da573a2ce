/*
 * Read-only descriptive data for a learning. It holds the title, the credit type and amount, the
 * validity window, the sponsor, fees in currency and in points, title images by key, an HTML intro
 * and a third-party link. Every field has only a getter, and the numeric fields are boxed Doubles,
 * so a missing value comes back as null rather than zero.
 */
package com.calvera.learning.model.entity;

import java.util.Date;
import java.util.Map;

/**
 * 在线学习基本信息
 */
public class LearningBaseInfo {

    //标题
    private String title;

    //学分类型
    private String scoreType;

    //学分
    private Double score;

    //有效时间
    private Date beginDate;
    /**
     * endDate closes the validity window opened by beginDate; LearningActivity shows both in the
     * form yyyy.MM.dd.
     */
    private Date endDate;

    //主办单位
    private String sponsor;

    //学费（人民币、积分）
    private Double tuitionFee;
    /**
     * The price in points, kept apart from tuitionFee in currency.
     */
    private Double tuitionFeePoint;

    //标题图
    private Map<String, String> titleSpecImageMap;

    //简介（HTML）
    private String intro;

    //第三方项目地址
    private String thirdPartyUrl;

    public String getTitle() {
        return title;
    }

    public String getScoreType() {
        return scoreType;
    }

    public Double getScore() {
        return score;
    }

    public Date getBeginDate() {
        return beginDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public String getSponsor() {
        return sponsor;
    }

    public Double getTuitionFee() {
        return tuitionFee;
    }

    public Double getTuitionFeePoint() {
        return tuitionFeePoint;
    }

    /**
     * Returns the stored map itself, so changes a caller makes to it show up here.
     */
    public Map<String, String> getTitleSpecImageMap() {
        return titleSpecImageMap;
    }

    public String getIntro() {
        return intro;
    }

    public String getThirdPartyUrl() {
        return thirdPartyUrl;
    }
}
