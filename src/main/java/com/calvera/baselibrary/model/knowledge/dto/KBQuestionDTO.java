/*
 * Transfer object for one question as sent to the client. It bundles the stem text and images, the
 * option list, the standard answer as a single string and as a list of option keys, the user's
 * answer to a true/false question, and the answer status. It also carries the time in the video at
 * which the question appears and the questionnaire it belongs to. All values are stored as given,
 * and no field is derived from another.
 */
package com.calvera.baselibrary.model.knowledge.dto;

import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.baselibrary.model.knowledge.entity.resource.KBQuestionnaire;

import java.util.List;

/**
 * 试题（含选项、标准答案和作答状态）
 */
public class KBQuestionDTO {

    /**
     * 试题id
     */
    private String questionId;

    /**
     * 试题类型
     */
    private String questionType;

    /**
     * 题干
     */
    private String title;

    /**
     * 题干图片
     */
    private List<Image> images;

    /**
     * 选项
     */
    private List<KBOptionDTO> options;

    /**
     * 标准答案
     */
    private String standardAnswer;

    /**
     * 标准答案（多选时每项一个选项标识）
     */
    private List<String> standardAnswers;

    /**
     * 判断题的作答
     */
    private String judgeAnswer;

    /**
     * 作答状态 right / wrong
     */
    private String answerStatus;

    /**
     * 视频中弹出此题的时间点（秒）
     */
    private Double playTime;

    /**
     * 所属问卷
     */
    private KBQuestionnaire kbQuestionnaire;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it change this DTO; null when
     * there are no images.
     */
    public List<Image> getImages() {
        return images;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }

    /**
     * Each option's optionKey is the value the answer fields refer to.
     */
    public List<KBOptionDTO> getOptions() {
        return options;
    }

    public void setOptions(List<KBOptionDTO> options) {
        this.options = options;
    }

    /**
     * Single-string form of the answer; it is set separately from standardAnswers, so nothing here
     * keeps the two in step.
     */
    public String getStandardAnswer() {
        return standardAnswer;
    }

    public void setStandardAnswer(String standardAnswer) {
        this.standardAnswer = standardAnswer;
    }

    /**
     * List form holding one option key per correct choice, for example ["A", "C"] for a
     * multiple-choice question with two correct options.
     */
    public List<String> getStandardAnswers() {
        return standardAnswers;
    }

    public void setStandardAnswers(List<String> standardAnswers) {
        this.standardAnswers = standardAnswers;
    }

    /**
     * Holds the user's answer to a true/false question, which per KBOptionDTO would be T or F.
     */
    public String getJudgeAnswer() {
        return judgeAnswer;
    }

    public void setJudgeAnswer(String judgeAnswer) {
        this.judgeAnswer = judgeAnswer;
    }

    /**
     * Plain string compared elsewhere; nothing here derives it by comparing the answers.
     */
    public String getAnswerStatus() {
        return answerStatus;
    }

    public void setAnswerStatus(String answerStatus) {
        this.answerStatus = answerStatus;
    }

    /**
     * A Double in seconds, so 75.5 means 1 min 15.5 s into the video; null for a question that no
     * video shows.
     */
    public Double getPlayTime() {
        return playTime;
    }

    public void setPlayTime(Double playTime) {
        this.playTime = playTime;
    }

    /**
     * Holds the whole questionnaire object, not just its id.
     */
    public KBQuestionnaire getKbQuestionnaire() {
        return kbQuestionnaire;
    }

    public void setKbQuestionnaire(KBQuestionnaire kbQuestionnaire) {
        this.kbQuestionnaire = kbQuestionnaire;
    }
}
