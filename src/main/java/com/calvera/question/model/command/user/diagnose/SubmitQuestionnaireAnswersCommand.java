/*
 * Request body that submits a whole questionnaire at once: the user and questionnaire ids, one
 * CreateDiagnoseAnswerCommand per answered question, a visibility value and the ids of extra
 * uploaded images. Unlike the per-question command, its lists start as null until they are set.
 */
package com.calvera.question.model.command.user.diagnose;

import com.calvera.baselibrary.model.common.BaseCommand;

import java.util.List;

/**
 * 问卷回答
 *
 */
public class SubmitQuestionnaireAnswersCommand extends BaseCommand {

    /**
     * Accepted values for showPermission. The setter does not check them, so any other string is
     * stored as given.
     */
    public static final String CURRENT_DOCTOR = "current_doctor";
    public static final String ALL_DOCTOR = "all_doctor";

    /**
     * 用户id
     */
    private String userId;

    /**
     * 问卷id
     */
    private String questionnaireId;

    /**
     * 回答
     */
    private List<CreateDiagnoseAnswerCommand> createDiagnoseAnswerCommands;

    /**
     * 展现类型：CURRENT_DOCTOR-仅当前医生可见;ALL_DOCTOR-所有医生可见。
     */
    private String showPermission;

    /**
     * 附加上传的图片id集合
     */
    private List<String> addImageIds;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getQuestionnaireId() {
        return questionnaireId;
    }

    public void setQuestionnaireId(String questionnaireId) {
        this.questionnaireId = questionnaireId;
    }

    public List<CreateDiagnoseAnswerCommand> getCreateDiagnoseAnswerCommands() {
        return createDiagnoseAnswerCommands;
    }

    /**
     * Each element also has its own user id and questionnaire id fields, which this class neither
     * fills nor compares with its own.
     */
    public void setCreateDiagnoseAnswerCommands(List<CreateDiagnoseAnswerCommand> createDiagnoseAnswerCommands) {
        this.createDiagnoseAnswerCommands = createDiagnoseAnswerCommands;
    }

    public String getShowPermission() {

        return showPermission;
    }

    public void setShowPermission(String showPermission) {
        this.showPermission = showPermission;
    }

    public List<String> getAddImageIds() {
        return addImageIds;
    }

    public void setAddImageIds(List<String> addImageIds) {
        this.addImageIds = addImageIds;
    }
}
