/*
 * Lists the logged-in user's saved consultations in a pull-to-refresh, load-more list. Pull
 * actions call loadFavorites with page 1 or the next page. That method checks the paging state,
 * posts a paged query sorted newest first, and on reply replaces or appends the adapter's items
 * and tells the list whether more pages exist. Tapping a record opens ConsultEditListActivity for
 * its question. pageNo is shared between the pull callbacks, and hasMore and adapter also with the
 * network reply.
 */
package com.calvera.question.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.baseresource.base.fragment.BaseLogicFragment;
import com.calvera.baseresource.view.recyclerview.BaseRefreshAndLoadRecyclerView;
import com.calvera.baseresource.view.recyclerview.IRecyclerView;
import com.calvera.baseresource.view.recyclerview.listener.OnItemBindListener;
import com.calvera.question.QuestionUrls;
import com.calvera.question.R;
import com.calvera.question.adapter.QuestionCollectRecordAdapter;
import com.calvera.question.model.entity.QuestionCollectRecord;
import com.calvera.question.model.qo.QuestionCollectRecordQO;

import java.util.List;

/**
 * 我收藏的咨询 界面
 */
public class FavoriteQuestionFragment extends BaseLogicFragment {

    IRecyclerView recyclerView;

    /**
     * The last page requested; load-more asks for pageNo + 1.
     */
    int pageNo = 1;

    int pageSize = 10;

    /**
     * Becomes false once the server reports the last page; a refresh resets it.
     */
    boolean hasMore = true;

    /**
     * Survives view recreation, so returning to the fragment reuses the loaded items.
     */
    QuestionCollectRecordAdapter adapter;

    User user;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorite_question, container, false);
        // Reloaded every time the view is created; loadFavorites reads its id.
        user = loadUser();
        recyclerView = (IRecyclerView) view.findViewById(R.id.list_favorite);
        recyclerView.setOnPullActionListener(new BaseRefreshAndLoadRecyclerView.PullActionListener() {
            @Override
            public void onRefresh() {
                loadFavorites(1);
            }

            @Override
            public void onLoadMore() {
                loadFavorites(pageNo + 1);
            }
        });
        // The first creation triggers a page-1 refresh. With an existing adapter, the list only
        // restores its load-more state from hasMore.
        if (null == adapter) {
            adapter = new QuestionCollectRecordAdapter(getActivity());
            recyclerView.refresh();
        } else {
            recyclerView.finishLoad(hasMore);
        }
        recyclerView.setAdapter(adapter);

        recyclerView.setOnDataItemClickListener(new OnItemBindListener() {
            @Override
            public void onItemBind(RecyclerView.Adapter adapter, int position) {
                String questionId = null;
                try {
                    // Any failure reading the record, such as a record with no question, leaves
                    // questionId null and is reported as a missing consultation.
                    questionId = ((QuestionCollectRecord) FavoriteQuestionFragment.this.adapter.getItem(position))
                            .getQuestion().getId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (questionId == null) {
                    showToast("该咨询已不存在!");
                } else {
                    Intent intent = new Intent(getActivity(), ConsultEditListActivity.class);
                    intent.putExtra("question_id", questionId);
                    getActivity().startActivity(intent);
                }
            }
        });
        return view;
    }

    private void loadFavorites(int page) {
        // A refresh resets hasMore, so the list can reload after it has reached the end.
        if (page == 1)
            hasMore = true;
        // A load-more after the last page stops here without sending a request.
        if (!hasMore) {
            recyclerView.finishLoad(false);
            return;
        }
        String userId = user.getId();
        // Without a user id no request is sent, and the list stops loading with hasMore unchanged.
        if (TextUtils.isEmpty(userId)) {
            recyclerView.finishLoad(hasMore);
            return;
        }
        // Stored before the request and restored if it fails, so load-more asks for the failed page
        // again; the reply uses the page of its own request to choose between replacing and
        // appending.
        final int previousPageNo = pageNo;
        pageNo = page;
        final int requestPage = page;
        QuestionCollectRecordQO qo = new QuestionCollectRecordQO();
        // fetchQuestion makes each record carry its question, which the click handler reads for
        // the id.
        qo.setFetchQuestion(true);
        qo.setUserId(userId);
        qo.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
        qo.setPageNo(pageNo);
        qo.setPageSize(pageSize);
        qo.setOrderByCreateDate(BaseQO.ORDER_DESC);
        PostEngine.requestObject(QuestionUrls.questionCollectQuery, qo, new NetResponseListener() {
            @Override
            public void onSuccess(final JSONResultO jsonResultO) {
                PaginationO paginationO = jsonResultO.getObject(PaginationO.class);
                // Example: with pageSize 10, if page 3 is reported as the last page, hasMore
                // becomes false and later load-more calls return early.
                hasMore = !paginationO.isLastPage();
                recyclerView.finishLoad(hasMore);
                List<QuestionCollectRecord> list = paginationO.getList(QuestionCollectRecord.class);
                // Page 1 replaces the items; later pages are appended to them.
                if (requestPage > 1)
                    adapter.appendItems(list);
                else
                    adapter.setItems(list);
            }

            @Override
            public void onFailed(JSONResultO jsonResultO) {
                // Shows the server message and puts the list in its failed state; the items and
                // hasMore are left as they were.
                pageNo = previousPageNo;
                showToast(jsonResultO.getMessage());
                recyclerView.finishLoadWithMore();
            }
        });
    }
}
