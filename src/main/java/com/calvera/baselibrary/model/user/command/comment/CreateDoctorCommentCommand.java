/*
 * Command for commenting on a doctor: who comments, which doctor, the text and a star score.
 */
package com.calvera.baselibrary.model.user.command.comment;

import com.calvera.baselibrary.model.common.BaseCommand;

/**
 * 评价医生
 */
public class CreateDoctorCommentCommand extends BaseCommand {

    /**
     * 评价人id（未登录时为游客id）
     */
    private String userId;

    /**
     * 被评价医生id
     */
    private String doctorId;

    /**
     * 评价内容
     */
    private String content;

    /**
     * 评分（星数）
     */
    private Integer score;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Integer, so null is possible. No range is enforced here, so zero, negative or very large
     * star counts are all accepted.
     */
    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }
}
