/*
 * The asker's change of an own question (/question/modify): the fields given and images added.
 */
package com.calvera.question.model.command.user;

import com.calvera.baselibrary.model.common.BaseCommand;

import java.util.List;

/**
 * 提问者修改问题
 */
public class ModifyQuestionBySelfCommand extends BaseCommand {

    /**
     * 问题id
     */
    private String questionId;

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
     * 新增图片id
     */
    private List<String> addImageIds;

    /**
     * Picks the question to change. The other setters carry the new values for it.
     */
    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSituation(String situation) {
        this.situation = situation;
    }

    /**
     * Expected to be male or female per the field comment, but the setter does not check the
     * value.
     */
    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * A boxed Integer, so null can mean the age was not given, where a primitive int would default
     * to 0.
     */
    public void setAge(Integer age) {
        this.age = age;
    }

    /**
     * Lists only ids of images to add. The list reference is kept as passed, not copied.
     */
    public void setAddImageIds(List<String> addImageIds) {
        this.addImageIds = addImageIds;
    }
}
