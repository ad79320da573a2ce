/*
 * Lists volunteer activities whose titles match the "key" intent extra, 10 per page, in a
 * pull-to-refresh list filtered by the stored city; tapping a row opens ActiveDetailActivity with
 * that row's id. loadActivities sends each page query. Pull down resets to page 1, and pull up or
 * scroll load asks for the next page. pageNo, hasMore and the adapter items are shared between
 * these listeners and the response callback, and finishRefresh closes both pull indicators after
 * each outcome.
 */
package com.calvera.activity.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.calvera.activity.R;
import com.calvera.activity.VolunteerActivityPaths;
import com.calvera.activity.model.entity.VolunteerActivity;
import com.calvera.activity.model.qo.VolunteerActivityQO;
import com.calvera.activity.ui.adapter.VolunteerActivityAdapter;
import com.calvera.baselibrary.data.ConfigStore;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.base.qo.CityQO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.baseresource.view.pullrefresh.PullToRefreshBase;
import com.calvera.baseresource.view.pullrefresh.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 义诊活动搜索结果
 */

public class ActiveResultActivity extends BaseActivity {
    private PullToRefreshListView refreshView;
    ListView listView;

    VolunteerActivityAdapter resultAdapter;

    private List<VolunteerActivity> activities = new ArrayList<>();
    private boolean hasMore = true;
    String keyword;

    ImageButton toTopButton;// 返回顶部

    /**
     * Set to the first visible row by the scroll listener, to 0 or -1 by a first-page response,
     * and to -1 on refresh.
     */
    int selectedPosition = -1;

    /**
     * 1-based page of the latest request. A response for any other page is dropped.
     */
    int pageNo = 1;

    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_result);
        showBackIcon();
        setTitle("搜索义诊活动");

        // May be null. It is sent as a title-like filter, and it changes the title only when
        // non-empty.
        keyword = getIntent().getStringExtra("key");
        toTopButton = (ImageButton) this.findViewById(R.id.iv_to_top);
        toTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listView.setSelection(0);
            }
        });
        refreshView = (PullToRefreshListView) findViewById(R.id.list_active_result);
        refreshView.setScrollLoadEnabled(true);
        refreshView.setPullRefreshEnabled(true);
        refreshView.setPullLoadEnabled(true);

        listView = refreshView.getRefreshableView();
        resultAdapter = new VolunteerActivityAdapter(this);
        listView.setAdapter(resultAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ActiveResultActivity.this, ActiveDetailActivity.class);
                // Passes the tapped row's id under the "activity_id" key that the detail screen
                // reads.
                String parId = resultAdapter.getItem(position).getId();
                intent.putExtra("activity_id", parId);
                startActivity(intent);
            }
        });

        refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshLoadListener<ListView>() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                loadActivities(keyword, 1);
                selectedPosition = -1;
            }

            @Override
            public void onLoadMore() {
                // pageNo is raised before the call, and loadActivities stores it again.
                pageNo++;
                loadActivities(keyword, pageNo);
            }
        });

        refreshView.setOnScrollListener(new AbsListView.OnScrollListener() {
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

                selectedPosition = firstVisibleItem;
            }
        });

        loadActivities(keyword, 1);

        if (!TextUtils.isEmpty(keyword)) {
            setTitle("搜索\"" + keyword + "\"");
        }
    }

    /**
     * Page 1 resets hasMore and clears the adapter before the request, so a refresh always starts
     * empty. Any later page returns early once hasMore is false, and only closes the pull
     * indicators.
     */
    final void loadActivities(String keyWord, int pageNo) {
        if (pageNo == 1) {
            hasMore = true;
            resultAdapter.clearItems();
        }
        if (!hasMore) {
            finishRefresh();
            return;
        }
        this.pageNo = pageNo;
        // The captured page lets the callback drop stale replies. If a refresh sets pageNo to 1
        // while page 3 is pending, the page 3 result is ignored.
        final int requestedPage = pageNo;
        VolunteerActivityQO volunteerActivityQO = new VolunteerActivityQO();
        volunteerActivityQO.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
        volunteerActivityQO.setPageSize(10);
        volunteerActivityQO.setPageNo(pageNo);
        volunteerActivityQO.setFetchImages(true);
        volunteerActivityQO.setRemove(false);
        volunteerActivityQO.setTitle(keyWord);
        volunteerActivityQO.setTitleLike(true);
        // Any exception while reading the stored city is printed, and the query is then sent
        // without a city filter.
        try {
            CityQO cityQO = new CityQO();
            cityQO.setId(ConfigStore.getCity(this).getId());
            volunteerActivityQO.setCityQO(cityQO);
        } catch (Exception e) {
            e.printStackTrace();
        }
        PostEngine.requestObject(VolunteerActivityPaths.queryPath, volunteerActivityQO, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO jsonResultO) {
                if (requestedPage != ActiveResultActivity.this.pageNo) {
                    return;
                }
                PaginationO paginationVolunteerActivity = jsonResultO.getObject(PaginationO.class);
                // Later pages are appended. Page 1 replaces all items, and selectedPosition
                // becomes 0 when the list is non-empty, or -1 when it is empty.
                if (ActiveResultActivity.this.pageNo > 1) {
                    List<VolunteerActivity> activityList = paginationVolunteerActivity.getList(VolunteerActivity.class);
                    ActiveResultActivity.this.resultAdapter.addItems(activityList);
                } else {
                    activities = paginationVolunteerActivity.getList(VolunteerActivity.class);
                    ActiveResultActivity.this.resultAdapter.setItems(activities);
                    if (activities.size() > 0) {
                        selectedPosition = 0;
                    } else {
                        selectedPosition = -1;
                    }
                }
                // isLastPage drives both the early return in loadActivities and the list's
                // no-more-data state.
                ActiveResultActivity.this.hasMore = !paginationVolunteerActivity.isLastPage();
                finishRefresh();


            }

            @Override
            public void onFailed(JSONResultO jsonResultO) {
                // A failure stops further pull-ups until a pull down resets hasMore through page
                // 1.
                hasMore = false;
                finishRefresh();
                Toast.makeText(ActiveResultActivity.this, "返回异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void finishRefresh() {
        refreshView.onPullDownRefreshComplete();
        refreshView.onPullUpRefreshComplete();
        refreshView.setHasMoreData(hasMore);
        long lastRefreshTime = System.currentTimeMillis();
        // The label is the current time formatted month-day hour:minute, and it is empty only if
        // the clock reads 0.
        String lastUpdateLabel = 0l == lastRefreshTime ? "" : dateFormat.format(new Date(lastRefreshTime));
        refreshView.setLastUpdatedLabel(lastUpdateLabel);
    }
}
