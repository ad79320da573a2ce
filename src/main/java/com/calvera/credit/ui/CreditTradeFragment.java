/*
 * Loads a paged list of credit trade records into a pull-to-refresh list, filtered by the score
 * type and year passed in the fragment arguments. onAttach reads those filters, and onCreateView
 * builds the list and adapter once and requests page 1. Pull actions call loadPage, which shares
 * pageNo and hasMore with the response callback. onStart requests page 1 again while needReload is
 * true, and both callbacks clear that flag.
 */
package com.calvera.credit.ui;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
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
import com.calvera.baseresource.base.fragment.BaseLogicFragment;
import com.calvera.baseresource.view.recyclerview.BaseRefreshAndLoadRecyclerView;
import com.calvera.baseresource.view.recyclerview.IRecyclerView;
import com.calvera.credit.CreditUrls;
import com.calvera.credit.R;
import com.calvera.credit.model.entity.CreditTrade;
import com.calvera.credit.model.qo.CreditTradeQO;
import com.calvera.credit.ui.adapter.CreditTradeRecAdapter;

import java.util.List;

/**
 * 学分交易记录
 */

public class CreditTradeFragment extends BaseLogicFragment {

    private CreditTradeRecAdapter adapter;
    private IRecyclerView recyclerView;
    private int dividerHeight;

    /**
     * Defaults used when no arguments are given; a year of -1 means no year filter.
     */
    private String scoreType = "one";
    int scoreYear = -1;
    private int pageNo = 1;
    private int pageSize = 10;
    private boolean hasMore = true;

    /**
     * When true, the next onStart reloads page 1; both network callbacks set it back to false, and
     * no code here sets it to true.
     */
    boolean needReload = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key gives null for score_type and 0 for score_year, and loadPage then
            // omits both filters because it checks for an empty type and a year above 0.
            scoreType = bundle.getString("score_type");
            scoreYear = bundle.getInt("score_year");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view and adapter are kept in fields, so when the fragment's view is recreated the
        // same list with its loaded rows is returned, and page 1 is requested only the first time.
        if (recyclerView == null) {
            dividerHeight = getResources().getDimensionPixelSize(R.dimen.line_normal_height);
            recyclerView = new IRecyclerView(context);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setBackgroundResource(R.color.line_normal_color);
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.bottom = dividerHeight;
                }
            });
        }

        if (adapter == null) {
            adapter = new CreditTradeRecAdapter(context);
            loadPage(1);
        }

        recyclerView.setAdapter(adapter);
        recyclerView.setOnPullActionListener(new BaseRefreshAndLoadRecyclerView.PullActionListener() {
            @Override
            public void onRefresh() {
                loadPage(1);
            }

            @Override
            public void onLoadMore() {
                loadPage(pageNo + 1);
            }
        });

        return recyclerView;
    }

    @Override
    public void onStart() {
        super.onStart();

        if (needReload) {
            loadPage(1);
        }
    }

    /**
     * Page 1 resets hasMore. For later pages, once a response has marked the last page, the call
     * only closes the loader and sends nothing.
     */
    public final void loadPage(int pageNo) {
        if (pageNo == 1) {
            hasMore = true;
        }
        if (!hasMore) {
            recyclerView.finishLoad(false);
            return;
        }

        final int requestPage = pageNo;

        CreditTradeQO qo = new CreditTradeQO();
        if (!TextUtils.isEmpty(scoreType)) {
            qo.setScoreType(scoreType);
        }
        // A year of -1 or 0 sends no year, and any positive value is sent as it is.
        if (scoreYear > 0) {
            qo.setScoreYear(scoreYear);
        }
        qo.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
        qo.setPageNo(requestPage);
        qo.setPageSize(pageSize);

        PostEngine.requestObject(CreditUrls.queryTradePath, qo, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO jsonResultO) {
                needReload = false;
                CreditTradeFragment.this.pageNo = requestPage;
                PaginationO paginationO = jsonResultO.getObject(PaginationO.class);
                hasMore = paginationO != null && !paginationO.isLastPage();
                recyclerView.finishLoad(hasMore);
                if (paginationO == null) {
                    return;
                }

                List<CreditTrade> list = paginationO.getList(CreditTrade.class);
                // The requested page picks the merge: 1 replaces the list, and anything higher is
                // appended.
                if (requestPage > 1) {
                    adapter.appendItems(list);
                } else {
                    adapter.setItems(list);
                }
            }

            @Override
            public void onFailed(JSONResultO jsonResultO) {
                recyclerView.finishLoadWithMore();

                needReload = false;
                showToast(jsonResultO.getMessage());
            }
        });
    }
}
