/*
 * Shows a paged list of volunteer activities with pull-down refresh and scroll-to-load. onCreate
 * wires the views and listeners, and both refresh paths call loadMoreData. For a refresh that is
 * page 1; for a load-more it is pageNo + 1. loadMoreData builds a VolunteerActivityQO and posts
 * it; the callback then replaces or appends adapter items, updates hasMore and calls finishRefresh
 * to settle the widget. The fields pageNo, hasMore and scrollPosition are shared between the
 * listeners and the network callback. The right title button opens SearchActivity, which is told
 * to show results in ActiveResultActivity.
 */
package com.calvera.activity.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.calvera.activity.R;
import com.calvera.activity.VolunteerActivityPaths;
import com.calvera.activity.model.entity.VolunteerActivity;
import com.calvera.activity.model.qo.VolunteerActivityQO;
import com.calvera.activity.ui.adapter.VolunteerActivityAdapter;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.baseresource.common.SearchActivity;
import com.calvera.baseresource.view.pullrefresh.PullToRefreshBase;
import com.calvera.baseresource.view.pullrefresh.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 义诊活动列表界面
 */
public class ActiveActivity extends BaseActivity {

    ListView listView;
    private PullToRefreshListView pullRefreshList;
    ImageButton toTopButton;
    VolunteerActivityAdapter adapter;
    /**
     * Becomes false when the server reports the last page or a request fails; loadMoreData(1) sets
     * it back to true.
     */
    boolean hasMore = true;
    /**
     * -1 means no position to restore. onScroll updates it with the first visible row, and a
     * first-page load sets it to 0 or -1.
     */
    int scrollPosition = -1;
    /**
     * The page last requested; starts at 1.
     */
    int pageNo = 1;
    /**
     * Formats the last-updated label as two-digit month and day, then 24-hour time.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

    @Override
    protected final void onRightClick() {
        super.onRightClick();
        Intent intent = new Intent(this, SearchActivity.class);
        // The extras tell SearchActivity which class shows results and which history key
        // ("activity_history") to use.
        intent.putExtra("CLASS_TYPE_KEY", ActiveResultActivity.class);
        intent.putExtra("SP_HISTORY_KEY", "activity_history");
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active);
        setTitle("义诊活动");
        setTitleRes(R.drawable.base_ic_search_light);
        showBackIcon();

        toTopButton = (ImageButton) findViewById(R.id.iv_to_top);
        toTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listView.setSelection(0);
            }
        });

        pullRefreshList = (PullToRefreshListView) findViewById(R.id.list_active);
        pullRefreshList.setScrollLoadEnabled(true);
        pullRefreshList.setPullRefreshEnabled(true);
        listView = pullRefreshList.getRefreshableView();

        // The adapter and the initial refresh are created only when no adapter exists yet.
        if (adapter == null) {
            adapter = new VolunteerActivityAdapter(this);
            // 首次进入时触发一次下拉刷新
            pullRefreshList.doPullRefreshing(false, 0L);
        }
        listView.setAdapter(adapter);
        // Restores the scroll only when the saved row exists; for example, a scrollPosition of 12
        // with 10 items is skipped.
        if (scrollPosition >= 0 && adapter.getCount() > scrollPosition) {
            listView.setSelection(scrollPosition);
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ActiveActivity.this, ActiveDetailActivity.class);
                // Passes the tapped item's id under "activity_id" for the detail screen.
                intent.putExtra("activity_id", adapter.getItem(position).getId());
                startActivity(intent);
            }
        });

        //刷新监听
        pullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh() {
                // Requesting page 1 makes loadMoreData reset hasMore, so a refresh works even
                // after the last page or a failure.
                loadMoreData(1);
                scrollPosition = -1;
            }

            @Override
            public void onLoadMore() {
                loadMoreData(pageNo + 1);
            }
        });

        //滚动条监听
        pullRefreshList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The back-to-top button shows once the first row has scrolled out of view.
                if (firstVisibleItem > 0) {
                    toTopButton.setVisibility(View.VISIBLE);
                } else {
                    toTopButton.setVisibility(View.GONE);
                }
                scrollPosition = firstVisibleItem;
            }
        });
    }


    void loadMoreData(final int pageNum) {
        // Page 1 always re-enables loading, so an earlier failure or last page does not block a
        // refresh.
        if (pageNum == 1) {
            hasMore = true;
        }
        // With no more pages, no request is sent, but the loading indicators still have to be
        // stopped.
        if (!hasMore) {
            finishRefresh();
            return;
        }

        // pageNo is set before the request; the callback uses the requested page number to decide
        // between replacing and appending; a failed load-more leaves pageNo advanced, but hasMore
        // is then false until the next refresh.
        pageNo = pageNum;

        //创建查询对象
        VolunteerActivityQO activityQO = new VolunteerActivityQO();
        activityQO.setFetchImages(true);
        activityQO.setFetchTitleImages(true);
        activityQO.setRemove(false);
        activityQO.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
        activityQO.setPageNo(pageNo);
        // Asks for ten rows per page, newest created first and then by holding time, using
        // BaseQO's ORDER_DESC constant.
        activityQO.setPageSize(10);
        activityQO.setOrderByCreateDate(BaseQO.ORDER_DESC);
        activityQO.setOrderByHoldingTime(BaseQO.ORDER_DESC);
        PostEngine.requestObject(VolunteerActivityPaths.queryPath, activityQO, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO resultO) {
                final PaginationO pagination = resultO.getObject(PaginationO.class);
                List<VolunteerActivity> volunteerActivities = pagination.getList(VolunteerActivity.class);
                if (pageNum > 1) {
                    adapter.addItems(volunteerActivities);
                } else {
                    adapter.setItems(volunteerActivities);
                    // After a refresh replaces the list, a non-empty list is saved at row 0 and an
                    // empty one gets -1, so a later restore never points past the new items.
                    if (volunteerActivities.size() > 0) {
                        scrollPosition = 0;
                    } else {
                        scrollPosition = -1;
                    }
                }
                // The server's isLastPage flag decides whether scroll-to-load stays enabled.
                hasMore = !pagination.isLastPage();
                finishRefresh();
            }

            @Override
            public void onFailed(JSONResultO resultO) {
                // A failure stops further load-more until the next refresh; the toast shows the
                // server's message.
                hasMore = false;
                finishRefresh();
                ToastUtils.showToast(ActiveActivity.this, resultO.getMessage());
            }
        });

    }

    final void finishRefresh() {
        // Both completion calls are made because this method ends pull-down refreshes and scroll
        // loads alike.
        pullRefreshList.onPullDownRefreshComplete();
        pullRefreshList.onPullUpRefreshComplete();
        pullRefreshList.setHasMoreData(hasMore);
        // 设置lastUpdateTime
        long currentTimeInMillis = System.currentTimeMillis();
        // The label is the current time formatted with dateFormat.
        String updateTime = currentTimeInMillis == 0 ? "" : dateFormat.format(new Date(currentTimeInMillis));
        pullRefreshList.setLastUpdatedLabel(updateTime);
    }

}
