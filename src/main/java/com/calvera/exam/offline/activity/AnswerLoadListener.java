/*
 * Handles the analysis question request for ExamAnswerViewActivity. Success stores the returned
 * list on the activity and builds its pager, and failure shows the server message as a toast.
 */
package com.calvera.exam.offline.activity;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.knowledge.dto.KBQuestionDTO;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.exam.offline.adapter.ExamPagerAdapter;

final class AnswerLoadListener extends NetResponseListener {

    final ExamAnswerViewActivity activity;

    AnswerLoadListener(ExamAnswerViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(JSONResultO resultO) {
        activity.questions = resultO.getList(KBQuestionDTO.class);
        // A null or empty list is still stored, but no adapter is set, so the pager stays empty.
        if (activity.questions != null && activity.questions.size() > 0) {
            activity.pagerAdapter = new ExamPagerAdapter(activity, true, activity.viewPager, activity.questions);
            activity.viewPager.setAdapter(activity.pagerAdapter);
        }
    }

    @Override
    public final void onFailed(JSONResultO resultO) {
        ToastUtils.showToast(activity, resultO.getMessage());
    }
}
