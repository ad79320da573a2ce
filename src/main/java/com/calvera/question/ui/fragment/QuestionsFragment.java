/*
 * Lists all questions newest first, fetching their images and reply users, optionally narrowed by
 * a loose title match on the search condition. Results from the question query URL are parsed into
 * Question entities for a QuestionRvAdapter that is created once. Tapping a row opens the consult
 * screen with that question's id.
 */
package com.calvera.question.ui.fragment;

import android.content.Intent;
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
 * 问题列表
 */
public class QuestionsFragment extends BaseDataPageViewFragment {

    @Override
    protected void onItemClick(int position, Object item) {
        Question question = (Question) item;
        Intent intent = new Intent(getContext(), ConsultEditListActivity.class);
        // Only an empty id stops the navigation; in that case the intent is discarded.
        String questionId = question.getId();
        if (!TextUtils.isEmpty(questionId)) {
            intent.putExtra("question_id", questionId);
            startActivity(intent);
        }
    }

    @Override
    @NonNull
    protected Object createAdapter() {
        // Built on the first call only; later calls return the same adapter instance.
        if (adapter == null) {
            adapter = new QuestionRvAdapter(getContext());
        }
        return (IAdapter<Question>) adapter;
    }

    @Override
    protected List<Question> parsePage(PaginationO pageO) {
        return pageO.getList(Question.class);
    }

    @Override
    protected String getUrl() {
        return QuestionUrls.questionQuery;
    }

    @Override
    protected BaseQO buildQuery(String condition) {
        QuestionQO questionQo = new QuestionQO();
        // Images are fetched here in addition to the reply users that the other question lists
        // request.
        questionQo.setFetchImages(true);
        questionQo.setFetchReplyUsers(true);
        questionQo.setOrderByCreateDate(-1);
        // A blank condition leaves the title unset, so the query covers every question. A search
        // for "cough" sets title "cough" with titleLike enabled.
        if (!TextUtils.isEmpty(condition)) {
            questionQo.setTitleLike(true);
            questionQo.setTitle(condition);
        }
        return questionQo;
    }

}
