/*
 * Home screen that lists periodicals in a three-column grid, paged from the periodical query
 * endpoint ordered by creation date, with an optional title search. onCreate wires the recycler
 * view and starts a refresh. The pull listener calls loadPeriodicals with page 1 or pageNo + 1,
 * and search or the right title-bar action reload page 1. Each reply updates pageNo, hasMore and
 * periodicals, then replaces or extends the adapter data. Tapping a cell sends that periodical as
 * JSON in "periodicalStr" to IssueActivity.
 */
package com.calvera.periodical.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.BaseSearchActivity;
import com.calvera.baseresource.view.recyclerview.BaseRefreshAndLoadRecyclerView;
import com.calvera.baseresource.view.recyclerview.IRecyclerView;
import com.calvera.baseresource.view.recyclerview.listener.OnItemBindListener;
import com.calvera.periodical.PeriodicalApi;
import com.calvera.periodical.R;
import com.calvera.periodical.adapter.PeriodicalRecyclerAdapter;
import com.calvera.periodical.model.entity.Periodical;
import com.calvera.periodical.model.qo.PeriodicalQO;

import java.util.ArrayList;
import java.util.List;

/**
 * 期刊首页
 *
 */
public class PeriodicalActivity extends BaseSearchActivity {
    /**
     * Replaced by each reply with only that page's rows; item taps read from the adapter by
     * position.
     */
    List<Periodical> periodicals;
    int pageNo = 1;
    private IRecyclerView recyclerView;
    private boolean hasMore = true;
    private PeriodicalRecyclerAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_periodical);
        recyclerView = (IRecyclerView) findViewById(R.id.gridView);
        showBackIcon();
        setSearchHint("搜索");

        periodicals = new ArrayList<>();
        adapter = new PeriodicalRecyclerAdapter(this);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
        // Starts the initial load, which comes back through onRefresh as page 1.
        recyclerView.refresh();
        recyclerView.setOnPullActionListener(new BaseRefreshAndLoadRecyclerView.PullActionListener() {
            @Override
            public void onRefresh() {
                loadPeriodicals(1);
            }

            @Override
            public void onLoadMore() {
                loadPeriodicals(pageNo + 1);
            }
        });
        recyclerView.setOnDataItemClickListener(new OnItemBindListener() {
            @Override
            public void onItemBind(RecyclerView.Adapter adapter, int position) {
                Intent intent = new Intent(PeriodicalActivity.this, IssueActivity.class);
                intent.putExtra("periodicalStr", JsonUtils.toJson(PeriodicalActivity.this.adapter.getItem(position)));
                startActivity(intent);
            }
        });
    }

    /**
     * The right title-bar action reloads from page 1 with the current keyword.
     */
    @Override
    protected void onRightClick() {
        super.onRightClick();
        loadPeriodicals(1);
    }

    @Override
    protected boolean isSearchInputEnabled() {
        return true;
    }

    @Override
    protected void onSearch(String searchContent) {
        loadPeriodicals(1);
    }

    @Override
    protected void onSearchCleared() {

    }

    /**
     * Page 1 always runs because it resets hasMore; later pages are dropped once the server has
     * reported the last page.
     */
    private void loadPeriodicals(int requestPageNo) {
        if (1 == requestPageNo) {
            hasMore = true;
        }
        if (!hasMore) {
            return;
        }
        PeriodicalQO periodicalQO = new PeriodicalQO();
        periodicalQO.setOrderByCreateDate(-1);
        periodicalQO.setPageNo(requestPageNo);
        periodicalQO.setResultType(BaseQO.RESULT_TYPE_PAGINATION);

        // A null or empty keyword sends no title filter, so searching with a cleared box lists
        // every periodical.
        if (!TextUtils.isEmpty(keyword)) {
            periodicalQO.setTitleLike(true);
            periodicalQO.setTitle(keyword);
        }

        PostEngine.requestObject(PeriodicalApi.queryUrl, periodicalQO, new
                NetResponseListener() {
                    @Override
                    public void onSuccess(JSONResultO resultO) {

                        PaginationO pagination = resultO.getObject(PaginationO.class);
                        if (pagination == null) {
                            recyclerView.finishLoad(hasMore);
                            return;
                        }
                        // finishLoad gets the new hasMore, so the view stops its indicator and
                        // stops offering load-more after the last page.
                        hasMore = !pagination.isLastPage();
                        recyclerView.finishLoad(hasMore);
                        pageNo = pagination.getPageNo();

                        periodicals = pagination.getList(Periodical.class);
                        // Only a missing list leaves the adapter as it was; an empty page 1, such
                        // as a search with no matches, empties the grid.
                        if (null == periodicals) {
                            return;
                        }
                        // Page 1 replaces the grid; later pages are appended after the cells
                        // already shown.
                        if (pageNo > 1) {
                            adapter.appendItems(periodicals);
                        } else {
                            adapter.setItems(periodicals);
                        }
                    }

                    @Override
                    public void onFailed(JSONResultO resultO) {
                        // The view is put into its error state and the server's message is shown;
                        // hasMore keeps its value, so loading can be tried again.
                        recyclerView.finishLoadWithError();
                        ToastUtils.showToast(PeriodicalActivity.this, resultO.getMessage());
                    }
                });
    }


}
