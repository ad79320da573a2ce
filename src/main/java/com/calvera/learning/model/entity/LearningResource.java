/*
 * One lesson within a learning. It holds its parent learning, title, author intro, duration,
 * creation time, the current user's finish status, the video media, and the embedded questions
 * with that user's answers. Only finishStatus has a setter. LearningActivity plays or downloads a
 * resource only when finishStatus is finish or learning, and it downloads from
 * getMedia().getUrl().
 */
package com.calvera.learning.model.entity;

import com.calvera.baselibrary.model.base.entity.Media;
import com.calvera.baselibrary.model.common.StringIdBaseEntity;
import com.calvera.baselibrary.model.knowledge.dto.KBQuestionDTO;

import java.util.Date;
import java.util.List;

/**
 * 学习资源（课程中的一课）
 */
public class LearningResource extends StringIdBaseEntity {

    //所属学习
    private Learning learning;

    //标题
    private String title;

    //作者介绍（HTML）
    private String authorIntro;

    //时长（秒）
    private Double playTimeSeconds;

    private Date createDate;

    //当前用户的学习状态: finish, learning, wait
    private String finishStatus;

    //视频
    private Media media;

    //视频中的题目，含当前用户的作答
    private List<KBQuestionDTO> questionDto;

    public Learning getLearning() {
        return learning;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthorIntro() {
        return authorIntro;
    }

    /**
     * The duration is in seconds as a Double, so it may be fractional.
     */
    public Double getPlayTimeSeconds() {
        return playTimeSeconds;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public String getFinishStatus() {
        return finishStatus;
    }

    /**
     * This is the only mutable field, so a lesson's status can be changed in place without
     * building a new object.
     */
    public void setFinishStatus(String finishStatus) {
        this.finishStatus = finishStatus;
    }

    public Media getMedia() {
        return media;
    }

    public List<KBQuestionDTO> getQuestionDto() {
        return questionDto;
    }
}
