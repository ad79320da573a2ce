/*
 * Holds one symptom-identification questionnaire as it is filled in or shown: its title, its
 * template, its questions, a reply, any answer images, and flags for whether it was answered and
 * whether a doctor read it. answerShowPermission holds one of the two string constants declared
 * here. The Boolean flags are wrapper types, so they stay null until set.
 */
package com.calvera.question.model.entity.diagnose;

import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.baselibrary.model.common.StringIdBaseEntity;
import com.calvera.question.model.entity.QuestionReply;

import java.util.List;

/**
 * 症状识别问卷
 *
 */
public class DiagnoseQuestionnaire extends StringIdBaseEntity {

    /**
     * These are the values for answerShowPermission. Its setter does not check its argument, so
     * any other string, or null, can also be stored.
     */
    public static final String CURRENT_DOCTOR = "current_doctor";
    public static final String ALL_DOCTOR     = "all_doctor";

    /**
     * 标题
     */
    private String title;

    /**
     * 问卷模板
     */
    private DiagnoseQuestionnaireTemplate template;

    /**
     * 回复
     */
    private QuestionReply questionReply;

    /**
     * 是否已经回答
     */
    private Boolean answerd;

    /**
     * 是否已经阅读
     */
    private Boolean doctorRead;

    /**
     * Starts as CURRENT_DOCTOR when the object is built, so a questionnaire whose permission was
     * never set still carries that value rather than null.
     */
    private String answerShowPermission = CURRENT_DOCTOR;

    /**
     * 问卷问题
     */
    private List<DiagnoseQuestion> questions;

    /**
     * 图片
     */
    private List<Image> answerImages;

    public DiagnoseQuestionnaireTemplate getTemplate() {
        return template;
    }

    public void setTemplate(DiagnoseQuestionnaireTemplate template) {
        this.template = template;
    }

    public QuestionReply getQuestionReply() {
        return questionReply;
    }

    public void setQuestionReply(QuestionReply questionReply) {
        this.questionReply = questionReply;
    }

    /**
     * Returns a Boolean that is null until set. Unboxing it directly, as in if (getAnswerd()),
     * throws NullPointerException when it was never set. The same holds for getDoctorRead.
     */
    public Boolean getAnswerd() {
        return answerd;
    }

    public void setAnswerd(Boolean answerd) {
        this.answerd = answerd;
    }

    public Boolean getDoctorRead() {
        return doctorRead;
    }

    public void setDoctorRead(Boolean doctorRead) {
        this.doctorRead = doctorRead;
    }

    public void setQuestions(List<DiagnoseQuestion> questions) {
        this.questions = questions;
    }

    public List<DiagnoseQuestion> getQuestions() {
        return questions;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAnswerShowPermission() {
        return answerShowPermission;
    }

    public void setAnswerShowPermission(String answerShowPermission) {
        this.answerShowPermission = answerShowPermission;
    }

    public List<Image> getAnswerImages() {
        return answerImages;
    }

    public void setAnswerImages(List<Image> answerImages) {
        this.answerImages = answerImages;
    }
}
