/*
 * Lists questions in one of three orders chosen by the "question_type" argument: latest,
 * recommended or awaiting reply. onAttach reads the type, defaulting to "type_latest", and
 * buildQuery turns it into sort and status settings on a paginated QuestionQO. A non-empty search
 * condition adds a loose title match. Results from the question query URL are parsed straight into
 * Question entities for a shared QuestionRvAdapter, and a tap opens the consult screen for that
 * question.
 */
package com.calvera.question.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baseresource.base.fragment.BaseDataPageViewFragment;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.question.QuestionUrls;
import com.calvera.question.adapter.QuestionRvAdapter;
import com.calvera.question.model.entity.Question;
import com.calvera.question.model.qo.QuestionQO;
import com.calvera.question.ui.ConsultEditListActivity;

import java.util.List;

/**
 * 问答-问题列表
 */
public class QuestionListFragment extends BaseDataPageViewFragment {

    /**
     * The default also holds when there is no arguments bundle, because onAttach only overwrites
     * it from a bundle.
     */
    private String questionType = "type_latest";

    @Override
    protected void onItemClick(int position, Object item) {
        Question question = (Question) item;
        Intent intent = new Intent(context, ConsultEditListActivity.class);
        // Navigation needs both a non-null item and a non-empty id; otherwise the built intent is
        // dropped.
        if (question != null) {
            String questionId = question.getId();
            if (!TextUtils.isEmpty(questionId)) {
                intent.putExtra("question_id", questionId);
                context.startActivity(intent);
            }
        }
    }

    @Override
    @NonNull
    protected Object createAdapter() {
        if (this.adapter == null) {
            this.adapter = new QuestionRvAdapter(getContext());
        }
        return (IAdapter<Question>) this.adapter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            questionType = bundle.getString("question_type", "type_latest");
        }
    }

    @Override
    protected String getUrl() {
        return QuestionUrls.questionQuery;
    }

    @Override
    protected BaseQO buildQuery(String condition) {
        QuestionQO qo = new QuestionQO();
        qo.setFetchReplyUsers(true);
        qo.setResultType(BaseQO.RESULT_TYPE_PAGINATION);

        // A type outside the three cases falls to default, so "type_hot", for example, gives a
        // query with no ordering or status setting.
        switch (questionType) {
            case "type_latest":
                qo.setOrderByCreateDate(BaseQO.ORDER_DESC);
                break;
            case "type_recommend":
                qo.setOrderBySort(BaseQO.ORDER_DESC);
                break;
            // Awaiting-reply questions are selected by user status "wait" and are still listed
            // newest first.
            case "type_no_reply":
                qo.setUserStatus("wait");
                qo.setOrderByCreateDate(BaseQO.ORDER_DESC);
                break;
            default:
                break;
        }

        // With condition "fever", for example, the title is set to "fever" with titleLike enabled;
        // a blank condition adds no title filter.
        if (!TextUtils.isEmpty(condition)) {
            qo.setTitle(condition);
            qo.setTitleLike(true);
        }

        return qo;
    }

    @Override
    protected List<Question> parsePage(PaginationO pageO) {
        return pageO.getList(Question.class);
    }

}
