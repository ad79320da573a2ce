/*
 * Lists the questions written by one author, newest first, and opens the consult screen when a
 * question is tapped. onAttach reads the author id from the fragment arguments into authorUserId,
 * and buildQuery later copies it into each query sent to the question query URL. parsePage turns
 * each returned page into Question entities, which the lazily created QuestionRvAdapter shows.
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
 * 问答列表
 */
public class AccountQuestionFragment extends BaseDataPageViewFragment {

    /**
     * Author filter taken from the "user_id" argument; it is null when the fragment has no
     * arguments.
     */
    private String authorUserId;

    @Override
    protected void onItemClick(int position, Object item) {

        Question question = (Question) item;

        // A null item, or one with an empty id, is ignored, so the consult screen never starts
        // with an empty "question_id" extra.
        if (question != null) {
            String questionId = question.getId();
            if (!TextUtils.isEmpty(questionId)) {
                Intent intent = new Intent(getContext(), ConsultEditListActivity.class);
                intent.putExtra("question_id", questionId);
                startActivity(intent);
            }
        }
    }

    @Override
    @NonNull
    protected Object createAdapter() {
        // The adapter is built only on the first call; later calls return the same instance, cast
        // to the Question adapter type.
        if (this.adapter == null) {
            this.adapter = new QuestionRvAdapter(getContext());
        }
        return (IAdapter<Question>) this.adapter;
    }

    /**
     * Reads the author filter before any query is built; without a "user_id" argument authorUserId
     * stays null and the query carries a null author id.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.authorUserId = bundle.getString("user_id");
        }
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
        QuestionQO questionQO = new QuestionQO();
        questionQO.setFetchReplyUsers(true);
        questionQO.setOrderByCreateDate(BaseQO.ORDER_DESC);
        questionQO.setAuthorUserId(authorUserId);

        // A blank condition leaves the title unset, so the query covers all of the author's
        // questions. A search for "cold" instead sets title "cold" with titleLike enabled.
        if (!TextUtils.isEmpty(condition)) {
            questionQO.setTitle(condition);
            questionQO.setTitleLike(true);
        }
        return questionQO;
    }

}
