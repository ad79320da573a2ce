/*
 * Shows search results: approved, visible health lessons whose title matches the keyword received
 * in the "key" intent extra, loaded page by page. A pull-down empties the shared lessons list and
 * asks for page 1. A scroll or pull to the bottom raises pageNo and asks for the next page. Each
 * success appends to lessons, gives the adapter the full list and sets the has-more state from the
 * page's isLastPage. onCreate starts the first load by triggering a pull-down in code, and tapping
 * a row opens that lesson's video page.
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
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.baseresource.view.pullrefresh.PullToRefreshBase;
import com.calvera.baseresource.view.pullrefresh.PullToRefreshListView;
import com.calvera.school.R;
import com.calvera.school.SchoolApiPaths;
import com.calvera.school.model.entity.HealthLesson;
import com.calvera.school.model.qo.HealthLessonQO;
import com.calvera.school.ui.adapter.LectureLessonAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 搜索结果页面
 */

public class HealthLessonResultActivity extends BaseActivity {

    PullToRefreshListView pullList;
    private ListView listView;
    LectureLessonAdapter adapter;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
    /**
     * Page most recently requested. It goes back to 1 on every pull-down and is raised before each
     * further-page request.
     */
    int pageNo = 1;
    int pageSize = 10;
    /**
     * All loaded result rows in load order. Item clicks index into this list, so it has to match
     * the rows the adapter shows.
     */
    List<HealthLesson> lessons;
    /**
     * Mirrors the latest page's isLastPage so the list stops asking for more after the final page.
     */
    boolean hasMoreData = true;
    String keyword;
    private User user;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_result);
        showBackIcon();
        user = getCurrentUser();
        // May be null or empty. In that case no title filter is added and every approved, visible
        // lesson is listed.
        keyword = getIntent().getStringExtra("key");
        lessons = new ArrayList<>();
        pullList = (PullToRefreshListView) findViewById(R.id.list_article_result);
        // Unlike the lesson list screen, the pull-up gesture is not switched off here, so both
        // scrolling and pulling can load the next page.
        pullList.setScrollLoadEnabled(true);
        pullList.setPullRefreshEnabled(true);
        listView = pullList.getRefreshableView();
        adapter = new LectureLessonAdapter(this, user);
        listView.setAdapter(adapter);

        pullList.setOnRefreshListener(new PullToRefreshBase.OnRefreshLoadListener<ListView>() {
            @Override
            public void onPullDownToRefresh() {
                // Emptied before the request so a refresh replaces the rows instead of being added
                // after them.
                lessons.clear();

                HealthLessonQO healthSpecialQO = new HealthLessonQO();
                healthSpecialQO.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
                // Always page 1, whatever pageNo holds. No ordering is set in either query, so the
                // server decides the order of the results.
                healthSpecialQO.setPageNo(1);
                healthSpecialQO.setPageSize(pageSize);
                healthSpecialQO.setFetchAuthorInfo(true);
                healthSpecialQO.setShow(true);
                healthSpecialQO.setCheckStatus("approved");
                // The keyword check is repeated in both branches so a pull-up page carries the
                // same title filter as the first page.
                if (!TextUtils.isEmpty(keyword)) {
                    // Title-like matching together with the keyword narrows results to matching
                    // titles, for example the keyword "sleep" against lesson titles.
                    healthSpecialQO.setTitleLike(true);
                    healthSpecialQO.setTitle(keyword);
                }
                PostEngine.requestObject(SchoolApiPaths.lessonQueryUrl, healthSpecialQO, new NetResponseListener() {
                    @Override
                    public void onSuccess(JSONResultO jsonResultO) {
                        PaginationO paginationO = jsonResultO.getObject(PaginationO.class);
                        List<HealthLesson> lessons_ = null;
                        if (paginationO != null) {
                            lessons_ = paginationO.getList(HealthLesson.class);
                        }
                        if (null != lessons_ && lessons_.size() > 0) {
                            for (HealthLesson healthCampus : lessons_) {
                                lessons.add(healthCampus);
                            }
                        }
                        // The server's last-page flag decides this. With pageSize 10, a page
                        // flagged as last turns further loading off no matter how many rows it
                        // holds.
                        if (paginationO == null || paginationO.isLastPage()) {
                            hasMoreData = false;
                        } else {
                            hasMoreData = true;
                        }

                        // The full accumulated list is passed each time, and both completion calls
                        // follow because this body serves either kind of refresh.
                        adapter.setItems(lessons);
                        pullList.onPullDownRefreshComplete();
                        pullList.onPullUpRefreshComplete();
                        pullList.setHasMoreData(hasMoreData);
                        updateRefreshTimeLabel();
                    }

                    @Override
                    public void onFailed(JSONResultO jsonResultO) {
                        ToastUtils.showToast(HealthLessonResultActivity.this, jsonResultO.getMessage());
                        pullList.onPullDownRefreshComplete();
                    }
                });
                // Reset after page 1 is requested so the following pull-up asks for page 2.
                pageNo = 1;
            }

            @Override
            public void onPullUpToRefresh() {
                // Raised before sending, so the first pull-up after a refresh requests page 2,
                // which holds results 11 to 20.
                pageNo++;
                HealthLessonQO healthSpecialQO = new HealthLessonQO();
                healthSpecialQO.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
                healthSpecialQO.setPageNo(pageNo);
                healthSpecialQO.setPageSize(pageSize);
                healthSpecialQO.setFetchAuthorInfo(true);
                healthSpecialQO.setShow(true);
                healthSpecialQO.setCheckStatus("approved");
                if (!TextUtils.isEmpty(keyword)) {
                    healthSpecialQO.setTitleLike(true);
                    healthSpecialQO.setTitle(keyword);
                }
                PostEngine.requestObject(SchoolApiPaths.lessonQueryUrl, healthSpecialQO, new NetResponseListener() {
                    @Override
                    public void onSuccess(JSONResultO jsonResultO) {
                        PaginationO paginationO = jsonResultO.getObject(PaginationO.class);
                        List<HealthLesson> lessons_ = null;
                        if (paginationO != null) {
                            lessons_ = paginationO.getList(HealthLesson.class);
                        }
                        if (null != lessons_ && lessons_.size() > 0) {
                            for (HealthLesson healthCampus : lessons_) {
                                lessons.add(healthCampus);
                            }
                        }
                        if (paginationO == null || paginationO.isLastPage()) {
                            hasMoreData = false;
                        } else {
                            hasMoreData = true;
                        }

                        adapter.setItems(lessons);
                        pullList.onPullDownRefreshComplete();
                        pullList.onPullUpRefreshComplete();
                        pullList.setHasMoreData(hasMoreData);
                        updateRefreshTimeLabel();
                    }

                    @Override
                    public void onFailed(JSONResultO jsonResultO) {
                        ToastUtils.showToast(HealthLessonResultActivity.this, jsonResultO.getMessage());
                        pageNo--;
                        pullList.onPullUpRefreshComplete();
                    }
                });
            }
        });
        // Sets the last-updated label before the first response arrives.
        updateRefreshTimeLabel();
        // Starts the first load by triggering a pull-down. Nothing else in onCreate requests page
        // 1.
        pullList.doPullRefreshing(true, 500);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The adapter's item id for the tapped row is used as the position in lessons.
                long index = adapterView.getAdapter().getItemId(position);
                HealthLesson lesson = lessons.get((int) index);
                if (lesson != null) {
                    Intent intent = new Intent(HealthLessonResultActivity.this, LecVideoPlayActivity.class);
                    // The lesson is sent to the video page as JSON under "health_lesson_data" and
                    // must be parsed back on the other side.
                    intent.putExtra("health_lesson_data", JsonUtils.toJson(lesson));
                    startActivity(intent);
                }
            }
        });
        // Without a keyword, the title bar keeps whatever showBackIcon set. With the keyword
        // "sleep", the title becomes 搜索"sleep".
        if (!TextUtils.isEmpty(keyword)) {
            setTitle("搜索\"" + keyword + "\"");
        }
    }

    /**
     * Sets the last-updated label to the current time in the MM-dd HH:mm pattern. The zero branch
     * applies only to a clock at the epoch, so a formatted time is always shown.
     */
    final void updateRefreshTimeLabel() {
        long lastUpdateTime = System.currentTimeMillis();
        String modifyTime = lastUpdateTime == 0 ? "" : dateFormat.format(new Date(lastUpdateTime));
        pullList.setLastUpdatedLabel(modifyTime);
    }
}
