/*
 * Shows hot questions in a plain recycler view with refresh and load-more turned off, so a single
 * request fills the list. The adapter is created only in the first onCreateView, and that same
 * call fires QuestionRequests.requestQuestionPage. Its success callback parses the pagination
 * result into Question entities and pushes them into the adapter. Later view creations attach the
 * existing adapter and send no new request.
 */
package com.calvera.question.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baseresource.base.fragment.BaseLogicFragment;
import com.calvera.baseresource.view.recyclerview.IRecyclerView;
import com.calvera.baseresource.view.recyclerview.listener.OnItemBindListener;
import com.calvera.question.QuestionRequests;
import com.calvera.question.adapter.QuestionRvAdapter;
import com.calvera.question.model.entity.Question;
import com.calvera.question.ui.ConsultEditListActivity;

import java.util.List;

/**
 * 热点问答界面
 */

public class QuestionHotFragment extends BaseLogicFragment {

    private IRecyclerView recyclerView;

    /**
     * Kept across view recreations, so its presence is what stops the load from being repeated.
     */
    QuestionRvAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        recyclerView = new IRecyclerView(getContext());

        recyclerView.setEnableLoadMore(false);
        recyclerView.setEnableRefresh(false);

        // A click looks up the question in the adapter by position and opens the consult screen
        // with its id.
        recyclerView.setOnDataItemClickListener(new OnItemBindListener() {
            @Override
            public void onItemBind(RecyclerView.Adapter adapterView, int position) {
                Intent intent = new Intent(context, ConsultEditListActivity.class);
                String questionId = ((Question) adapter.getItem(position)).getId();
                intent.putExtra("question_id", questionId);
                startActivity(intent);
            }
        });

        if (adapter == null) {
            adapter = new QuestionRvAdapter(getContext());

            // Sent only when the adapter is new; the callback fills the same adapter instance that
            // is attached below.
            QuestionRequests.requestQuestionPage(1, new NetResponseListener() {
                @Override
                public void onSuccess(JSONResultO resultO) {

                    PaginationO paginationO = resultO.getObject(PaginationO.class);
                    List<Question> questionList = paginationO.getList(Question.class);
                    adapter.setItems(questionList);
                }

                @Override
                public void onFailed(JSONResultO resultO) {
                    // A failure only shows the server message; no retry is made and the adapter
                    // gets no items.
                    showToast(resultO.getMessage());
                }

            });
        }
        recyclerView.setAdapter(adapter);

        return recyclerView;
    }

}
