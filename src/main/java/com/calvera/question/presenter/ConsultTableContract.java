package com.calvera.question.presenter;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.question.model.command.user.diagnose.SubmitQuestionnaireAnswersCommand;

/**
 * A contract for the questionnaire screen. Each call reports its result through the given
 * listener.
 */
public interface ConsultTableContract {

    /**
     * 加载问卷
     * @param templateId 模板Id
     * @param replyId 问题回复Id
     * @param listener
     */
    void loadQuestionnaire(String templateId, String replyId, NetResponseListener listener);

    /**
     * 预览问卷
     * @param templateId 模板Id
     * @param responseListener
     */
    void createQuestionnaire(String templateId, NetResponseListener responseListener);

    /**
     * 提交问卷答案
     * @param answersCommand
     * @param listener
     */
    void submitAnswers(SubmitQuestionnaireAnswersCommand answersCommand, NetResponseListener listener);

    /**
     * 设置当前使用的用户
     * @param user
     */
    void setCurrentUser(User user);
}
