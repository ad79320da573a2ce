/*
 * Shows one of three question lists for the signed-in doctor: waiting for an answer, asked of me,
 * or replied by me. The list is chosen by the consult type string that onAttach reads from the
 * arguments. getUrl, buildQuery and parsePage all branch on that same string, so they must stay in
 * step: the first two types query questions directly, while the third queries reply records and
 * unwraps each record's question. Each query needs the current user's id; when it cannot be read,
 * a not-logged-in toast is shown and the host activity is finished.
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
import com.calvera.question.model.entity.QuestionReplyRecord;
import com.calvera.question.model.qo.QuestionQO;
import com.calvera.question.model.qo.QuestionReplyRecordQO;
import com.calvera.question.ui.ConsultEditListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 问答列表界面 现在有 等待解答的，向我提问的，我回复的 3个
 */
public class MedicalQuestionListFragment extends BaseDataPageViewFragment {

    /**
     * Holds "等待解答", "向我提问" or "我回复的", compared by exact text. Any other value, or a missing
     * argument, makes getUrl, buildQuery and parsePage all return null.
     */
    private String consultType;

    @Override
    protected void onItemClick(int position, Object item) {

        Question question = (Question) item;

        // The intent is built before the checks, but it is only started when the item has a
        // non-empty id.
        Intent intent = new Intent(getContext(), ConsultEditListActivity.class);
        if (question != null) {
            String id = question.getId();
            if (!TextUtils.isEmpty(id)) {
                intent.putExtra("question_id", id);
                context.startActivity(intent);
            }
        }
    }

    @Override
    @NonNull
    protected Object createAdapter() {
        if (adapter == null) {
            adapter = new QuestionRvAdapter(getContext());
        }
        return (IAdapter<Question>) adapter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // 问答类型 1 等待解答
        //         2 向我提问
        //         3 我回复的
        Bundle bundle = getArguments();
        if (bundle != null) {
            consultType = bundle.getString("DOCTORCONSULTACTIVITY_CONSULT_TYPE_KEY");
        }
    }

    @Override
    protected List<Question> parsePage(PaginationO pageO) {
        List<Question> questionList = null;
        // The two question-based types parse the page straight into Question entities; only the
        // replied type needs conversion.
        if (TextUtils.equals(consultType, "等待解答")) {
            // 等待解答的
            questionList = pageO.getList(Question.class);
        } else if (TextUtils.equals(consultType, "向我提问")) {
            // 向我提问的
            questionList = pageO.getList(Question.class);
        } else if (TextUtils.equals(consultType, "我回复的")) {
            // 我回复的
            List<QuestionReplyRecord> questionReplyRecordList = pageO.getList(QuestionReplyRecord.class);
            // An empty or missing record list leaves questionList null rather than empty. Each
            // non-null record adds its question, so three records, one of them null, give a
            // two-item list, and two records for the same question give two entries.
            if (questionReplyRecordList != null && questionReplyRecordList.size() != 0) {
                questionList = new ArrayList<>();
                for (QuestionReplyRecord reply : questionReplyRecordList) {
                    if (reply != null) {
                        questionList.add(reply.getQuestion());
                    }
                }
            }

        }
        return questionList;
    }

    @Override
    protected String getUrl() {
        // Reply records come from their own endpoint. The two question types share the question
        // query URL and differ only in what buildQuery sets.
        if (TextUtils.equals(consultType, "等待解答")) {
            // 等待解答的
            return QuestionUrls.questionQuery;
        } else if (TextUtils.equals(this.consultType, "向我提问")) {
            // 向我提问的
            return QuestionUrls.questionQuery;
        } else if (TextUtils.equals(consultType, "我回复的")) {
            //我回复的
            return QuestionUrls.replyRecordQuery;
        }
        return null;
    }

    @Override
    protected BaseQO buildQuery(String condition) {
        // Waiting type: a paginated query, newest first, filtered by the scene
        // "doctor_not_reply_question_by_office" and the login user id.
        if (TextUtils.equals(consultType, "等待解答")) {
            // 等待解答的
            QuestionQO questionQo = new QuestionQO();
            questionQo.setFetchReplyUsers(true);
            questionQo.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
            questionQo.setOrderByCreateDate(BaseQO.ORDER_DESC);
            questionQo.setDataUseScene("doctor_not_reply_question_by_office");
            String uid = null;
            // Any exception while reading the current user, including a null currentUser, leaves
            // uid null and leads to the not-logged-in branch.
            try {
                uid = currentUser.getId();
            } catch (Exception e) {
            }
            if (!TextUtils.isEmpty(uid)) {
                questionQo.setLoginUserId(uid);
            } else {
                // After the toast and the request to finish the activity, the query object is
                // still returned to the caller.
                showToast("用户未登录!");
                MedicalQuestionListFragment.this.getActivity().finish();
            }

            return questionQo;
        } else if (TextUtils.equals(this.consultType, "向我提问")) {
            // 向我提问的
            QuestionQO questionQo = new QuestionQO();
            questionQo.setFetchReplyUsers(true);
            questionQo.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
            questionQo.setOrderByCreateDate(BaseQO.ORDER_DESC);
            questionQo.setFetchHelpStatus(true);
            String uid = null;
            try {
                uid = currentUser.getId();
            } catch (Exception e) {
            }
            if (!TextUtils.isEmpty(uid)) {
                questionQo.setTargetDoctorUserId(uid);
            } else {
                showToast("用户未登录!");
                MedicalQuestionListFragment.this.getActivity().finish();
            }

            return questionQo;
        } else if (TextUtils.equals(consultType, "我回复的")) {
            //我回复的
            QuestionReplyRecordQO replyRecordQo = new QuestionReplyRecordQO();

            QuestionQO questionQo = new QuestionQO();
            questionQo.setOrderByCreateDate(BaseQO.ORDER_DESC);
            replyRecordQo.setQuestionQO(questionQo);

            replyRecordQo.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
            replyRecordQo.setFetchQuestion(true);
            String uid = null;
            try {
                uid = currentUser.getId();
            } catch (Exception e) {
            }
            if (!TextUtils.isEmpty(uid)) {
                replyRecordQo.setUserId(uid);
            } else {
                showToast("用户未登录!");
                MedicalQuestionListFragment.this.getActivity().finish();
            }
            return replyRecordQo;
        }
        return null;
    }

}
