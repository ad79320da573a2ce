/*
 * Loads, previews and submits a diagnosis questionnaire through PostEngine and passes results to
 * caller listeners. loadQuestionnaire and createQuestionnaire both store the returned
 * questionnaire in a shared field, and submitAnswers reads that field's id, so a successful load
 * or preview must come before any submit. After a successful load, a doctor-role current user also
 * reports an answered, unread questionnaire as read, and the outcome of that report is ignored.
 * currentUser comes from setCurrentUser; while it is null no read report is sent and submitted
 * answers keep whatever user id they already carry.
 */
package com.calvera.question.presenter;

import android.text.TextUtils;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.question.QuestionPermission;
import com.calvera.question.QuestionUrls;
import com.calvera.question.model.command.user.diagnose.CreateDiagnoseQuestionnaireCommand;
import com.calvera.question.model.command.user.diagnose.DiagnoseDoctorReadCommand;
import com.calvera.question.model.command.user.diagnose.SubmitQuestionnaireAnswersCommand;
import com.calvera.question.model.entity.diagnose.DiagnoseQuestionnaire;
import com.calvera.question.model.qo.QuestionReplyQO;
import com.calvera.question.model.qo.diagnose.DiagnoseQuestionInTemplateQO;
import com.calvera.question.model.qo.diagnose.DiagnoseQuestionnaireQO;
import com.calvera.question.presenter.view.ConsultTableView;

/**
 * 问卷
 */
public final class ConsultTablePresenter implements ConsultTableContract {

    // TAG
    private final String tag = "ConsultTablePresenter";

    /**
     * Latest questionnaire from load or preview; null until one succeeds, and a success response
     * without an object sets it back to null.
     */
    DiagnoseQuestionnaire questionnaire;

    private ConsultTableView view;

    /**
     * 当前访问用户(登录与游客)
     */
    User currentUser;

    public ConsultTablePresenter(ConsultTableView questionView) {
        view = questionView;
    }

    /**
     * 加载问卷
     * @param templateId 模板Id
     * @param replyId 问题回复Id
     * @param listener
     */
    @Override
    public void loadQuestionnaire(String templateId, String replyId, final NetResponseListener listener) {
        // Queries one questionnaire (unique result) together with its question reply; an empty
        // replyId or templateId leaves that sub-query unset.
        final DiagnoseQuestionnaireQO questionnaireCommand = new DiagnoseQuestionnaireQO();
        questionnaireCommand.setFetchQuestionReply(true);
        if (!TextUtils.isEmpty(replyId)) {
            QuestionReplyQO replyQO = new QuestionReplyQO();
            replyQO.setId(replyId);
            questionnaireCommand.setReplyQO(replyQO);
        }
        if (!TextUtils.isEmpty(templateId)) {
            DiagnoseQuestionInTemplateQO templateQO = new DiagnoseQuestionInTemplateQO();
            templateQO.setId(templateId);
            questionnaireCommand.setTemplateQO(templateQO);
        }
        questionnaireCommand.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
        // 仅构建调试信息,不输出
        new StringBuilder("questionnaireCommand ==").append(JsonUtils.toJson(questionnaireCommand));
        PostEngine.requestObject(QuestionUrls.questionnaireQuery,
                questionnaireCommand, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO resultO) {
                // A success without a questionnaire object becomes a failure for the caller; both
                // outcomes use code "0", so callers tell them apart by which callback runs.
                questionnaire = resultO.getObject(DiagnoseQuestionnaire.class);
                if (questionnaire == null) {
                    listener.onFailed(new JSONResultO("0", "没有对应模板信息!"));
                } else {
                    // The read report is sent before the caller hears of success, using the
                    // questionnaire just stored.
                    doctorReadQuestionnaire(questionnaire);
                    listener.onSuccess(new JSONResultO("0", "success", questionnaire));
                }
            }

            @Override
            public void onFailed(JSONResultO resultO) {
                listener.onFailed(resultO);
            }
        });

    }

    private void doctorReadQuestionnaire(DiagnoseQuestionnaire questionnaires) {
        if (QuestionPermission.isDoctorUser(currentUser)) {
            DiagnoseQuestionnaire questionnaire = questionnaires;
            // Reports only answered questionnaires not yet marked doctor-read: answered and unread
            // sends one request, an unanswered one sends none.
            if (questionnaire != null && !questionnaire.getDoctorRead() && questionnaire.getAnswerd()) {
                DiagnoseDoctorReadCommand doctorReadCommand = new DiagnoseDoctorReadCommand();
                doctorReadCommand.setUserId(currentUser.getId());
                doctorReadCommand.setQuestionnaireId(questionnaire.getId());
                // 仅构建调试信息,不输出
                new StringBuilder("DiagnoseDoctorReadCommand response==").append(JsonUtils.toJson(doctorReadCommand));
                // The callback discards the result, so a failed report is neither retried nor
                // passed on.
                PostEngine.requestObject(QuestionUrls.questionnaireDoctorRead,
                        doctorReadCommand, new DoctorReadCallback(this));
            }
        }
    }

    /**
     * 预览问卷
     * @param templateId 模板Id
     * @param responseListener
     */
    @Override
    public void createQuestionnaire(String templateId, final NetResponseListener responseListener) {
        // A blank templateId leaves the command's template id unset.
        final CreateDiagnoseQuestionnaireCommand questionnaireCommand = new CreateDiagnoseQuestionnaireCommand();
        if (!TextUtils.isEmpty(templateId)) {
            questionnaireCommand.setTemplateId(templateId);
        }
        // 仅构建调试信息,不输出
        new StringBuilder("questionnaireCommand ==").append(JsonUtils.toJson(questionnaireCommand));
        PostEngine.requestObject(QuestionUrls.questionnairePreview,
                questionnaireCommand, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO resultO) {
                // Also replaces the stored questionnaire, so a submit after a preview uses the
                // preview's id; no read report is sent here.
                questionnaire = resultO.getObject(DiagnoseQuestionnaire.class);
                if (questionnaire == null) {
                    responseListener.onFailed(new JSONResultO("0", "没有对应模板信息!"));
                } else {
                    responseListener.onSuccess(new JSONResultO("0", "success", questionnaire));
                }
            }

            @Override
            public void onFailed(JSONResultO resultO) {
                responseListener.onFailed(resultO);
            }
        });
    }

    /**
     * 提交问卷答案
     * @param answersCommand
     * @param listener
     */
    @Override
    public void submitAnswers(SubmitQuestionnaireAnswersCommand answersCommand, final NetResponseListener listener) {
        // The command's user id is overwritten only when a current user is known.
        if (currentUser != null) {
            answersCommand.setUserId(currentUser.getId());
        }
        // 仅构建调试信息,不输出
        new StringBuilder("answersCommand ==").append(JsonUtils.toJson(answersCommand));
        // Needs a prior successful load or preview; with questionnaire still null this line throws
        // a NullPointerException.
        answersCommand.setQuestionnaireId(questionnaire.getId());
        PostEngine.requestObject(QuestionUrls.questionnaireAnswersSubmit,
                answersCommand, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO resultO) {
                // The caller gets a fresh success result with no payload, not the server's
                // response.
                listener.onSuccess(new JSONResultO("0", "success"));
            }

            @Override
            public void onFailed(JSONResultO resultO) {
                listener.onFailed(resultO);
            }
        });
    }

    /**
     * 设置当前用户
     * @param user
     */
    @Override
    public void setCurrentUser(User user) {
        this.currentUser = user;
    }
}
