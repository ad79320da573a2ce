/*
 * Shows a paged, pull-to-refresh list of approved HealthSpecial entries, newest first, optionally
 * filtered by a title keyword passed in the intent under "key". Pulling down clears results and
 * requests page 1, and scrolling to the end requests pageNo + 1. Both build the same query and
 * post it to specialQueryUrl; on success they append the page to results, hand the whole list to
 * the adapter and use the pagination's last-page flag to allow or stop further loading. The fields
 * results, pageNo and hasMore are shared by both callbacks. onCreate starts the first refresh
 * itself, and a tapped row opens LectureRoomDetailActivity with that entry as JSON.
 */
package com.calvera.school.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.baseresource.view.pullrefresh.PullToRefreshBase;
import com.calvera.baseresource.view.pullrefresh.PullToRefreshListView;
import com.calvera.school.R;
import com.calvera.school.SchoolApiPaths;
import com.calvera.school.model.entity.HealthSpecial;
import com.calvera.school.model.qo.HealthSpecialQO;
import com.calvera.school.ui.adapter.LectureContentAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 讲师团 更多数据 页面
 */
public class LectureRoomResultActivity extends BaseActivity {


    /**
     * Pull-to-refresh wrapper; its inner ListView (listView) is what carries the adapter and the
     * item click listener.
     */
    PullToRefreshListView resultList;
    LectureContentAdapter adapter;
    /* 分页页码*/
    int pageNo = 1;
    /*分页大小*/
    int pageSize = 10;
    /* 分页查询返回的内容*/
    List<HealthSpecial> results;
    /**
     * Title search term from the intent extra "key"; when it is null or empty no title filter is
     * sent and the title bar keeps its default text.
     */
    String keyword;
    private ListView listView;

    /**
     * Set from the server's isLastPage flag after each successful load and passed to
     * setHasMoreData, which decides whether scrolling to the end may load again.
     */
    boolean hasMore = true;
    //刷新时间维护时使用的时间格式
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置页面
        setContentView(R.layout.activity_article_result);
        //加载标题
        showBackIcon();

        keyword = getIntent().getStringExtra("key");

        // Created before the refresh listener is registered, because both callbacks and the item
        // click handler append to or read this same list.
        results = new ArrayList<>();
        resultList = (PullToRefreshListView) findViewById(R.id.list_article_result);
        // Enables both gestures: scrolling to the end calls onLoadMore, and pulling down calls
        // onRefresh.
        resultList.setScrollLoadEnabled(true);
        resultList.setPullRefreshEnabled(true);
        listView = resultList.getRefreshableView();

        /*加载适配器*/
        adapter = new LectureContentAdapter(this);
        listView.setAdapter(adapter);

        // 下拉刷新与上拉加载监听
        resultList.setOnRefreshListener(new PullToRefreshBase.OnRefreshLoadListener<ListView>() {
            @Override
            public void onRefresh() {
                // The list is emptied before the request is sent, so the page-1 answer replaces
                // earlier rows instead of extending them.
                results.clear();
                //加载数据
                HealthSpecialQO healthSpecialQO = new HealthSpecialQO();
                // Newest first, paginated, approved and shown entries only, with cover images;
                // onLoadMore builds the same query, differing only in the page number.
                healthSpecialQO.setOrderByCreateDate(BaseQO.ORDER_DESC);
                healthSpecialQO.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
                // Always page 1 here; pageNo itself is reset to 1 after the request is handed to
                // PostEngine.
                healthSpecialQO.setPageNo(1);
                healthSpecialQO.setPageSize(pageSize);
                healthSpecialQO.setFetchCollectStatus(false);
                //是否加载专辑图
                healthSpecialQO.setFetchImage(true);
                //设置显示
                healthSpecialQO.setShow(true);
                // 设置只查询已经审核的数据
                healthSpecialQO.setCheckStatus("approved");
                //设置标题作为模糊搜索的条件
                if (!TextUtils.isEmpty(keyword)) {
                    healthSpecialQO.setTitleLike(true);
                    healthSpecialQO.setTitle(keyword);
                }
                JsonUtils.toJson(healthSpecialQO);
                //携带参数
                PostEngine.requestObject(SchoolApiPaths.specialQueryUrl, healthSpecialQO, new NetResponseListener() {
                    @Override
                    public void onSuccess(JSONResultO jsonResultO) {
                        // A missing pagination object or an empty list adds nothing but still
                        // completes the refresh, and a missing pagination object then counts as
                        // the last page.
                        PaginationO paginationO = jsonResultO.getObject(PaginationO.class);
                        List<HealthSpecial> list = null;
                        if (paginationO != null) {
                            list = paginationO.getList(HealthSpecial.class);
                        }
                        if (list != null && list.size() > 0) {
                            for (HealthSpecial healthSpecial : list) {
                                results.add(healthSpecial);
                            }
                        }
                        //是否还有数据加载
                        if (paginationO != null && !paginationO.isLastPage()) {
                            hasMore = true;
                        } else {
                            hasMore = false;

                        }
                        // Passes the whole accumulated list, not just the new page; it replaces
                        // the adapter's list, so no row repeats.
                        adapter.setItems(results);
                        // Both indicators are finished here, since the state of either gesture may
                        // still be pending when this page arrives.
                        resultList.onPullDownRefreshComplete();
                        resultList.onPullUpRefreshComplete();
                        resultList.setHasMoreData(hasMore);
                        //维护刷新时间状态
                        updateRefreshTimeLabel();
                    }

                    @Override
                    public void onFailed(JSONResultO jsonResultO) {
                        // The server's message is shown and the adapter gets results as it stands,
                        // which after the clear at the start holds no rows.
                        ToastUtils.showToast(LectureRoomResultActivity.this, jsonResultO.getMessage());
                        adapter.setItems(results);
                        resultList.onPullDownRefreshComplete();
                    }
                });
                // Runs after requestObject returns, so a following onLoadMore asks for page 2.
                pageNo = 1;
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request; a failed request steps it back so the page is
                // requested again next time.
                pageNo += 1;
                //加载数据
                HealthSpecialQO healthSpecialQO = new HealthSpecialQO();
                healthSpecialQO.setOrderByCreateDate(BaseQO.ORDER_DESC);
                healthSpecialQO.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
                // Example: after a refresh pageNo is 1, so the first load-more sends page 2 and
                // the next one sends page 3.
                healthSpecialQO.setPageNo(pageNo);
                healthSpecialQO.setPageSize(pageSize);
                healthSpecialQO.setFetchCollectStatus(false);
                //是否加载专辑图
                healthSpecialQO.setFetchImage(true);
                //设置显示
                healthSpecialQO.setShow(true);
                // 设置只查询已经审核的数据
                healthSpecialQO.setCheckStatus("approved");
                //设置标题作为模糊搜索的条件
                if (!TextUtils.isEmpty(keyword)) {
                    healthSpecialQO.setTitleLike(true);
                    healthSpecialQO.setTitle(keyword);
                }
                JsonUtils.toJson(healthSpecialQO);
                //携带参数
                PostEngine.requestObject(SchoolApiPaths.specialQueryUrl, healthSpecialQO, new NetResponseListener() {
                    @Override
                    public void onSuccess(JSONResultO jsonResultO) {
                        PaginationO paginationO = jsonResultO.getObject(PaginationO.class);
                        List<HealthSpecial> list = null;
                        if (paginationO != null) {
                            list = paginationO.getList(HealthSpecial.class);
                        }
                        // New rows go after the ones already shown, keeping the server's
                        // newest-first order across pages.
                        if (list != null && list.size() > 0) {
                            for (HealthSpecial healthSpecial : list) {
                                results.add(healthSpecial);
                            }
                        }
                        //是否还有数据加载
                        if (paginationO != null && !paginationO.isLastPage()) {
                            hasMore = true;
                        } else {
                            hasMore = false;

                        }
                        adapter.setItems(results);
                        resultList.onPullDownRefreshComplete();
                        resultList.onPullUpRefreshComplete();
                        resultList.setHasMoreData(hasMore);
                        //维护刷新时间状态
                        updateRefreshTimeLabel();
                    }

                    @Override
                    public void onFailed(JSONResultO jsonResultO) {
                        ToastUtils.showToast(LectureRoomResultActivity.this, jsonResultO.getMessage());
                        pageNo -= 1;
                        resultList.onPullUpRefreshComplete();
                    }
                });
            }
        });
        //维护刷新时间状态
        updateRefreshTimeLabel();
        //设置默认刷新
        resultList.doPullRefreshing(true, 500);
        //项目点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is mapped to an entry by the id the adapter reports for it, used as an
                // index into results; the entry is sent as JSON under "health_special_data".
                Intent intent = new Intent(LectureRoomResultActivity.this, LectureRoomDetailActivity.class);
                //通过此方法可以获取到itemId对应的对象
                HealthSpecial healthSpecial = results.get((int) parent.getAdapter().getItemId(position));
                if (healthSpecial != null) {
                    intent.putExtra("health_special_data", JsonUtils.toJson(healthSpecial));
                    startActivity(intent);
                }
            }
        });

        // With a keyword the title becomes 搜索 followed by the keyword in double quotes, e.g.
        // keyword abc gives 搜索"abc".
        if(!TextUtils.isEmpty(keyword)){
            setTitle("搜索"+"\""+keyword+"\"");
        }
    }

    /**
     * 维护下拉刷新页面的更新时间
     */
    final void updateRefreshTimeLabel() {
        // The label is the current time as month-day hour:minute; it is set once in onCreate and
        // again after each successful load.
        long currTime = System.currentTimeMillis();
        String timeFormat = currTime == 0 ? "" : dateFormat.format(new Date(currTime));
        resultList.setLastUpdatedLabel(timeFormat);
    }

}
