/*
 * Records one points transaction: its kind, the points changed, the business reason, the user, the
 * creation time, a JSON snapshot of the award rule and a remark. TYPE_AWARD and TYPE_CONSUME name
 * the two kinds. The BIZ_TYPE_ constants name business reasons, six commented as awards and six as
 * consumption. The setters are independent, so nothing here checks that type, businessType and
 * amount agree.
 */
package com.calvera.baselibrary.model.point.entity;

import com.calvera.baselibrary.model.common.StringIdBaseEntity;

import java.util.Date;

/**
 * 积分交易记录
 */
public class PointTrade extends StringIdBaseEntity {

    /**
     * 交易类型 award奖励   consume消费
     */
    private String type;

    /**
     * 变动积分
     */
    private Double amount;

    /**
     * 关联业务类型
     */
    private String businessType;

    /**
     * 关联用户
     */
    private EmUserInfo userInfo;

    /**
     * 交易生成时间
     */
    private Date createDate;

    /**
     * 奖励规则快照 JSON
     */
    private String awardRuleSnapshotJSON;

    /**
     * 备注
     */
    private String remark;

    /**
     * 奖励系统登录奖励
     */
    public static final String BIZ_TYPE_AWARD_LOGIN = "today_first_login_point_award";

    /**
     * 奖励系统创建帖子
     */
    public static final String BIZ_TYPE_AWARD_CREATE_POST = "create_post_point_award";

    /**
     * 奖励系统创建帖子回复
     */
    public static final String BIZ_TYPE_AWARD_CREATE_POST_REPLY = "create_post_reply_point_award";

    /**
     * 奖励系统回复问答
     */
    public static final String BIZ_TYPE_AWARD_REPLY_QUESTION = "help_a_user_question_point_award";

    /**
     * 奖励系统首次阅读资讯
     */
    public static final String BIZ_TYPE_AWARD_FIRST_READ_NEWS = "first_read_news_point_award";

    /**
     * 奖励系统收到五星评价
     */
    public static final String BIZ_TYPE_AWARD_RECEIVE_GOOD_COMMENT = "receive_5_star_comment_point_award";

    /**
     * 奖励
     */
    public static final String TYPE_AWARD = "award";

    /**
     * 消费报名培训
     */
    public static final String BIZ_TYPE_LEARNING_APPLY_OUT = "learning_apply_out";

    /**
     * 消费
     */
    public static final String TYPE_CONSUME = "consume";

    /**
     * 消费删除问答
     */
    public static final String BIZ_TYPE_REMOVE_QUESTION_OUT = "remove_question_out";

    /**
     * 消费删除帖子
     */
    public static final String BIZ_TYPE_REMOVE_POST_OUT = "remove_post_out";

    /**
     * 消费删除帖子回复
     */
    public static final String BIZ_TYPE_REMOVE_POST_REPLY_OUT = "remove_post_reply_out";

    /**
     * 消费 课程市场
     */
    public static final String BIZ_TYPE_KB_LESSON_MARKET_SALE_OUT = "kb_lesson_market_sale_out";

    /**
     * 消费 课程
     */
    public static final String BIZ_TYPE_KB_LESSON_RECOVERY_SALE_OUT = "kb_lesson_recovery_sale_out";

    /**
     * Returns the raw kind string; the field comment names "award" and "consume", but nothing
     * enforces either value.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Boxed Double, null until set; the class places no sign or range on it for either kind.
     */
    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    /**
     * Any string is accepted; BIZ_TYPE_ constants ending in _award are commented as award reasons,
     * and those ending in _out as consumption reasons.
     */
    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public EmUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(EmUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Returns the stored java.util.Date itself, which is mutable, so a caller changing it alters
     * this record's time.
     */
    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    /**
     * Kept as raw text; this class neither parses nor validates the JSON.
     */
    public String getAwardRuleSnapshotJSON() {
        return awardRuleSnapshotJSON;
    }

    public void setAwardRuleSnapshotJSON(String awardRuleSnapshotJSON) {
        this.awardRuleSnapshotJSON = awardRuleSnapshotJSON;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
