/*
 * Shows a paged list of approved, visible health specials with their images, newest first, and
 * opens a special's detail page when a row is tapped. A pull-down empties the shared specials list
 * and requests page 1 from the special query endpoint. Scrolling to the bottom raises pageNo and
 * requests the next page. Every success appends to specials, gives the adapter the full list and
 * sets the list's has-more state from isLastPage. onCreate starts the first load by triggering a
 * pull-down in code, and the right icon opens the shared search screen.
 */
package com.calvera.school.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.calvera.baseresource.common.SearchActivity;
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
 * 更多热门专题列表
 */

public class HotHealthSpecialMoreActivity extends BaseActivity {

    PullToRefreshListView pullList;
    private ListView listView;
    LectureContentAdapter adapter;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
    /**
     * Page most recently requested. A pull-down sets it back to 1, and each pull-up adds 1 before
     * sending.
     */
    int pageNo = 1;
    int pageSize = 10;
    /**
     * Specials from all loaded pages in load order. Item clicks index into this list, so it has to
     * match the adapter's rows.
     */
    List<HealthSpecial> specials;
    /**
     * Mirrors the latest page's isLastPage so scroll-loading stops at the final page.
     */
    boolean hasMoreData = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lecture_room);
        setTitleText("专题列表");
        showBackIcon();
        setTitleRes(R.drawable.base_ic_search_light);
        specials = new ArrayList<>();
        pullList = (PullToRefreshListView) findViewById(R.id.rvLatestUpdate);
        pullList.setPullLoadEnabled(false);
        // Further pages come only from scrolling to the bottom, because the pull-up gesture is
        // disabled.
        pullList.setScrollLoadEnabled(true);
        listView = pullList.getRefreshableView();
        adapter = new LectureContentAdapter(this);
        listView.setAdapter(adapter);

        // One listener covers both directions. The branches differ only in the page number sent
        // and in whether specials is emptied first.
        pullList.setOnRefreshListener(new PullToRefreshBase.OnRefreshLoadListener<ListView>() {
            @Override
            public void onPullDownToRefresh() {
                // Emptied before the request so the page-1 result replaces old rows instead of
                // being added after them.
                specials.clear();
                HealthSpecialQO healthSpecialQO = new HealthSpecialQO();
                // Both queries use the same descending create-date order so later pages continue
                // the first page's sequence.
                healthSpecialQO.setOrderByCreateDate(BaseQO.ORDER_DESC);
                healthSpecialQO.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
                // Page 1 is sent regardless of pageNo, which is reset after the request is made.
                healthSpecialQO.setPageNo(1);
                healthSpecialQO.setPageSize(pageSize);
                // Each special is fetched with its image but without collect status.
                healthSpecialQO.setFetchCollectStatus(false);
                healthSpecialQO.setFetchImage(true);
                healthSpecialQO.setShow(true);
                healthSpecialQO.setCheckStatus("approved");
                // 序列化查询对象，结果未使用
                JsonUtils.toJson(healthSpecialQO);
                // On success, a missing pagination object or an empty page adds nothing, but the
                // adapter and list state are still updated.
                PostEngine.requestObject(SchoolApiPaths.specialQueryUrl, healthSpecialQO, new NetResponseListener() {
                    @Override
                    public void onSuccess(JSONResultO jsonResultO) {
                        PaginationO paginationO = jsonResultO.getObject(PaginationO.class);
                        List<HealthSpecial> specials_ = null;
                        if (paginationO != null) {
                            specials_ = paginationO.getList(HealthSpecial.class);
                        }
                        if (null != specials_ && specials_.size() > 0) {
                            for (HealthSpecial healthSpecial : specials_) {
                                specials.add(healthSpecial);
                            }
                        }
                        // The server's last-page flag decides this, and a missing pagination object
                        // counts as last. A page flagged as last turns scroll-loading off even if
                        // it holds all 10 rows.
                        if (paginationO == null || paginationO.isLastPage()) {
                            hasMoreData = false;
                        } else {
                            hasMoreData = true;
                        }

                        // The adapter always receives the whole accumulated list, not just the
                        // newest page.
                        adapter.setItems(specials);
                        pullList.onPullDownRefreshComplete();
                        // Both completion calls are made because this callback serves pull-down
                        // and pull-up loads alike.
                        pullList.onPullUpRefreshComplete();
                        pullList.setHasMoreData(hasMoreData);
                        updateRefreshTimeLabel();
                    }

                    @Override
                    public void onFailed(JSONResultO jsonResultO) {
                        ToastUtils.showToast(HotHealthSpecialMoreActivity.this, jsonResultO.getMessage());
                        pullList.onPullDownRefreshComplete();
                    }
                });
                // Reset after page 1 is requested so the next pull-up asks for page 2.
                pageNo = 1;
            }

            @Override
            public void onPullUpToRefresh() {
                // Raised before sending, so with pageSize 10 the first pull-up after a refresh
                // requests page 2, which holds specials 11 to 20.
                pageNo++;
                HealthSpecialQO healthSpecialQO = new HealthSpecialQO();
                healthSpecialQO.setOrderByCreateDate(BaseQO.ORDER_DESC);
                healthSpecialQO.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
                healthSpecialQO.setPageNo(pageNo);
                healthSpecialQO.setPageSize(pageSize);
                healthSpecialQO.setFetchCollectStatus(false);
                healthSpecialQO.setFetchImage(true);
                healthSpecialQO.setShow(true);
                healthSpecialQO.setCheckStatus("approved");
                // 序列化查询对象，结果未使用
                JsonUtils.toJson(healthSpecialQO);
                PostEngine.requestObject(SchoolApiPaths.specialQueryUrl, healthSpecialQO, new NetResponseListener() {
                    @Override
                    public void onSuccess(JSONResultO jsonResultO) {
                        PaginationO paginationO = jsonResultO.getObject(PaginationO.class);
                        List<HealthSpecial> specials_ = null;
                        if (paginationO != null) {
                            specials_ = paginationO.getList(HealthSpecial.class);
                        }
                        if (null != specials_ && specials_.size() > 0) {
                            for (HealthSpecial healthSpecial : specials_) {
                                specials.add(healthSpecial);
                            }
                        }
                        if (paginationO == null || paginationO.isLastPage()) {
                            hasMoreData = false;
                        } else {
                            hasMoreData = true;
                        }

                        // Same handling as the page-1 response: the full list goes to the adapter,
                        // then both indicators end and the has-more state is updated.
                        adapter.setItems(specials);
                        pullList.onPullDownRefreshComplete();
                        pullList.onPullUpRefreshComplete();
                        pullList.setHasMoreData(hasMoreData);
                        updateRefreshTimeLabel();
                    }

                    @Override
                    public void onFailed(JSONResultO jsonResultO) {
                        ToastUtils.showToast(HotHealthSpecialMoreActivity.this, jsonResultO.getMessage());
                        pageNo--;
                        pullList.onPullUpRefreshComplete();
                    }
                });
            }
        });
        // Sets the last-updated label before any data has arrived.
        updateRefreshTimeLabel();
        // Triggers the first pull-down refresh. Nothing else in onCreate requests page 1, so this
        // call fills the list when the screen opens.
        pullList.doPullRefreshing(true, 500);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The intent is built before the lookup but is started only when the special at
                // that position is non-null.
                final Intent intent = new Intent(HotHealthSpecialMoreActivity.this, LectureRoomDetailActivity.class);
                // The adapter's item id for the tapped row is used as the position in specials.
                long index = adapterView.getAdapter().getItemId(position);
                HealthSpecial special = specials.get((int) index);
                if (special != null) {
                    // The special is sent to the detail page as JSON under "health_special_data",
                    // so that screen has to parse it back into a HealthSpecial.
                    intent.putExtra("health_special_data", JsonUtils.toJson(special));
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Opens the shared search screen and names LectureRoomResultActivity under CLASS_TYPE_KEY. It
     * passes the same history key, "lecture_room_history", as the lesson list screen.
     */
    @Override
    protected final void onRightClick() {
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("CLASS_TYPE_KEY", LectureRoomResultActivity.class);
        intent.putExtra("SP_HISTORY_KEY", "lecture_room_history");
        startActivity(intent);
    }

    /**
     * Sets the list's last-updated label to the current time in the MM-dd HH:mm pattern. It runs
     * at startup and after each successful load.
     */
    final void updateRefreshTimeLabel() {
        long lastUpdateTime = System.currentTimeMillis();
        // The zero branch applies only to a clock reading at the epoch, so the label always shows
        // a formatted time in practice.
        String modifyTime = lastUpdateTime == 0 ? "" : dateFormat.format(new Date(lastUpdateTime));
        pullList.setLastUpdatedLabel(modifyTime);
    }
}
