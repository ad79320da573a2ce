package com.calvera.question.callback;

import android.content.Context;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.AppRouteUris;
import com.calvera.question.model.entity.Question;
import mrouter.RouterHolder;

/**
 * Opens the question detail page only if the fetched question is not marked removed; otherwise
 * shows a toast.
 */
public final class QuestionListeners$2 extends NetResponseListener {
    final Context context;
    final String questionId;

    public QuestionListeners$2(Context context, String str) {
        this.context = context;
        this.questionId = str;
    }

    @Override
    public final void onSuccess(JSONResultO result) {
        // Unboxes the remove flag, so a missing status or flag would throw here.
        if (result.getObject(Question.class).getStatus().getRemove().booleanValue()) {
            ToastUtils.showToast(this.context, "该咨询已被删除");
            return;
        }
        // Uses the id given to the constructor, not one read from the response.
        RouterHolder.Router.getInstance().navigate(AppRouteUris.QUESTION_DETAIL + "?question_id=" + this.questionId);
    }

    @Override
    public final void onFailed(JSONResultO result) {
        ToastUtils.showToast(this.context, result.getMessage());
    }
}
