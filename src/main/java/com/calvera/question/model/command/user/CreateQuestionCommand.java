/*
 * Asks a free consultation (/question/create): title, situation, the patient's gender and age, the
 * asker (user or visitor id), uploaded image ids and, when asked from a doctor's page, that doctor.
 */
package com.calvera.question.model.command.user;

import com.calvera.baselibrary.model.common.BaseCommand;

import java.util.List;

/**
 * 创建问题(免费咨询)
 */
public class CreateQuestionCommand extends BaseCommand {

    /**
     * 提问者id(用户或游客)
     */
    private String userId;

    /**
     * 标题
     */
    private String title;

    /**
     * 病情描述
     */
    private String situation;

    /**
     * 性别：male、female
     */
    private String gender;

    /**
     * 年龄
     */
    private Integer age;

    /**
     * 图片id
     */
    private List<String> imageIds;

    /**
     * 指定回答的医生
     */
    private String targetDoctorUserId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSituation(String situation) {
        this.situation = situation;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public void setImageIds(List<String> imageIds) {
        this.imageIds = imageIds;
    }

    public void setTargetDoctorUserId(String targetDoctorUserId) {
        this.targetDoctorUserId = targetDoctorUserId;
    }
}
