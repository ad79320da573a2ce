/*
 * Network callbacks for question requests that act on a JSONResultO before anything else sees it.
 * CountToBooleanListener wraps another listener: it turns a count payload into a boolean and then
 * passes success or failure on. RemovedCheckListener ends the chain itself: it checks a fetched
 * question's removed flag and either shows a toast or opens the detail page for the id it was
 * built with.
 */
package com.calvera.question.callback;

import android.content.Context;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.AppRouteUris;
import com.calvera.question.model.entity.Question;
import mrouter.RouterHolder;

/**
 * 提问监听器合集
 *
 */
public final class QuestionListeners {


    public static final class CountToBooleanListener extends NetResponseListener {
        final NetResponseListener listener;

        public CountToBooleanListener(NetResponseListener listener) {
            this.listener = listener;
        }

        @Override
        public final void onFailed(JSONResultO result) {
            this.listener.onFailed(result);
        }

        @Override
        public final void onSuccess(JSONResultO result) {
            // Only an exact zero becomes false; any other count, such as 3 or -1, becomes true.
            // The data is replaced in place, so the wrapped listener reads a Boolean from the same
            // result object.
            if (result.getObject(Integer.class).intValue() == 0) {
                result.setData(false);
            } else {
                result.setData(true);
            }
            this.listener.onSuccess(result);
        }
    }

    public static final class RemovedCheckListener extends NetResponseListener {
        final Context context;
        final String questionId;

        public RemovedCheckListener(Context context, String questionId) {
            this.context = context;
            this.questionId = questionId;
        }

        @Override
        public final void onSuccess(JSONResultO result) {
            if (result.getObject(Question.class).getStatus().getRemove().booleanValue()) {
                ToastUtils.showToast(this.context, "该咨询已被删除");
                return;
            }
            // The id given to the constructor, not one from the response, is appended as a query
            // parameter; for id 42 the target is the detail route followed by ?question_id=42.
            RouterHolder.Router.getInstance().navigate(AppRouteUris.QUESTION_DETAIL + "?question_id=" + this.questionId);
        }

        @Override
        public final void onFailed(JSONResultO result) {
            ToastUtils.showToast(this.context, result.getMessage());
        }
    }
}
