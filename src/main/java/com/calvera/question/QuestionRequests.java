/*
 * Builds the request for one page of questions and picks the label used for the doctor role in the
 * question module.
 */
package com.calvera.question;

import android.content.Context;
import android.text.TextUtils;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.question.model.qo.QuestionQO;

/**
 * 问答请求
 */
public final class QuestionRequests {

    /**
     * 分页查询问题
     */
    public static void requestQuestionPage(int pageNo, NetResponseListener responseListener) {
        // Each call asks for ten questions with reply users included, sorted descending by hotness
        // and by last reply date; pageNo is passed through as given.
        QuestionQO questionQO = new QuestionQO();
        questionQO.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
        questionQO.setPageNo(pageNo);
        questionQO.setPageSize(10);
        questionQO.setFetchReplyUsers(true);
        questionQO.setOrderByHot(BaseQO.ORDER_DESC);
        questionQO.setOrderByLastReplyDate(BaseQO.ORDER_DESC);
        PostEngine.requestObject(QuestionUrls.questionQuery, questionQO, responseListener);
    }

    public static String getRoleLabel(Context context) {

        // Only one exact application package name gets 专家 (expert); any other package gets 医生
        // (doctor).
        boolean useExpertLabel = TextUtils.equals(context.getPackageName(), "com.calvera.nxyy");

        return useExpertLabel ? "专家":"医生";
    }
}
