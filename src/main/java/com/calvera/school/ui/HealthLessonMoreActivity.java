/*
 * Shows a paged list of approved, visible health lessons and opens a lesson's video page when a
 * row is tapped. A pull-down empties the shared lessons list and fetches page 1. Scrolling to the
 * bottom raises pageNo and fetches the next page. Both responses append to the same list, pass the
 * whole list to the adapter and copy the page's isLastPage flag into the list's has-more state.
 * onCreate starts the first load by triggering a pull-down in code, and the title bar's right icon
 * opens the shared search screen.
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
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.baseresource.common.SearchActivity;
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
 * 更多新课程
 */

public class HealthLessonMoreActivity extends BaseActivity {

    PullToRefreshListView pullList;
    private ListView listView;
    LectureLessonAdapter adapter;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
    /**
     * Number of the page most recently requested. A pull-down resets it to 1, and every pull-up
     * adds 1 before building its query.
     */
    int pageNo = 1;
    int pageSize = 10;
    /**
     * Lessons from every loaded page, in load order. Item clicks index into this list, so it has
     * to match the rows the adapter shows.
     */
    List<HealthLesson> lessons;
    /**
     * Copied from the latest page's isLastPage result and passed to the list, so scroll-loading
     * stops after the final page.
     */
    boolean hasMoreData = true;
    private User user;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lecture_room);
        setTitle("课程列表");
        setTitleRes(R.drawable.base_ic_search_light);
        user = getCurrentUser();
        showBackIcon();
        lessons = new ArrayList<>();
        pullList = (PullToRefreshListView) findViewById(R.id.rvLatestUpdate);
        // Further pages load only by scrolling to the bottom, because the pull-up gesture is
        // turned off.
        pullList.setPullLoadEnabled(false);
        pullList.setScrollLoadEnabled(true);
        listView = pullList.getRefreshableView();
        adapter = new LectureLessonAdapter(this, user);
        listView.setAdapter(adapter);

        // One listener handles both directions. The two branches differ only in the page number
        // they send and in whether the list is emptied first.
        pullList.setOnRefreshListener(new PullToRefreshBase.OnRefreshLoadListener<ListView>() {
            @Override
            public void onPullDownToRefresh() {
                // Emptied before the request so the page-1 result replaces the old rows instead of
                // being added after them.
                lessons.clear();

                HealthLessonQO healthSpecialQO = new HealthLessonQO();
                healthSpecialQO.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
                // Always page 1 here, whatever pageNo holds. The filters and create-date ordering
                // match the pull-up query so later pages continue the same sequence.
                healthSpecialQO.setPageNo(1);
                healthSpecialQO.setPageSize(pageSize);
                healthSpecialQO.setFetchAuthorInfo(true);
                healthSpecialQO.setShow(true);
                healthSpecialQO.setCheckStatus("approved");
                healthSpecialQO.setOrderByCreateDate(-1);
                // A missing pagination object or an empty page adds nothing to lessons, but the
                // adapter and list state are still refreshed below.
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
                        // The server's last-page flag decides this, and a missing pagination object
                        // turns scroll-loading off. If it marks page 3 as the last, pages 1 and 2
                        // leave scroll-loading on and page 3 turns it off.
                        if (paginationO == null || paginationO.isLastPage()) {
                            hasMoreData = false;
                        } else {
                            hasMoreData = true;
                        }

                        // The whole accumulated list is handed over each time, not just the page
                        // that just arrived.
                        adapter.setItems(lessons);
                        pullList.onPullDownRefreshComplete();
                        // Both completion calls are made because the same callback body serves
                        // pull-down and pull-up loads, and it has to end whichever indicator is
                        // showing.
                        pullList.onPullUpRefreshComplete();
                        pullList.setHasMoreData(hasMoreData);
                        updateRefreshTimeLabel();
                    }

                    @Override
                    public void onFailed(JSONResultO jsonResultO) {
                        ToastUtils.showToast(HealthLessonMoreActivity.this, jsonResultO.getMessage());
                        pullList.onPullDownRefreshComplete();
                    }
                });
                // Reset after page 1 is requested so the next pull-up asks for page 2.
                pageNo = 1;
            }

            @Override
            public void onPullUpToRefresh() {
                // Raised before the request, so with pageSize 10 the first pull-up after a refresh
                // asks for page 2, which holds lessons 11 to 20 in the same order.
                pageNo++;
                HealthLessonQO healthSpecialQO = new HealthLessonQO();
                healthSpecialQO.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
                healthSpecialQO.setPageNo(pageNo);
                healthSpecialQO.setPageSize(pageSize);
                healthSpecialQO.setFetchAuthorInfo(true);
                healthSpecialQO.setShow(true);
                healthSpecialQO.setCheckStatus("approved");
                healthSpecialQO.setOrderByCreateDate(-1);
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
                        ToastUtils.showToast(HealthLessonMoreActivity.this, jsonResultO.getMessage());
                        pageNo--;
                        pullList.onPullUpRefreshComplete();
                    }
                });
            }
        });
        // Sets the last-updated label before any data has arrived.
        updateRefreshTimeLabel();
        // Triggers the first pull-down refresh. Nothing else in onCreate requests page 1, so this
        // call is what fills the list when the screen opens.
        pullList.doPullRefreshing(true, 500);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The adapter's item id for the tapped row is used as the position in lessons.
                long index = adapterView.getAdapter().getItemId(position);
                HealthLesson lesson = lessons.get((int) index);
                if (lesson != null) {
                    Intent intent = new Intent(HealthLessonMoreActivity.this, LecVideoPlayActivity.class);
                    // The lesson is sent to the video page as a JSON string under
                    // "health_lesson_data", so the receiving screen has to parse it back into a
                    // HealthLesson.
                    intent.putExtra("health_lesson_data", JsonUtils.toJson(lesson));
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Opens the shared search screen and names HealthLessonResultActivity under CLASS_TYPE_KEY. It
     * also passes the history key "lecture_room_history", the same one the hot-special list
     * passes.
     */
    @Override
    protected final void onRightClick() {
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("CLASS_TYPE_KEY", HealthLessonResultActivity.class);
        intent.putExtra("SP_HISTORY_KEY", "lecture_room_history");
        startActivity(intent);
    }

    /**
     * Sets the list's last-updated label to the current time in the MM-dd HH:mm pattern. It runs
     * at startup and after every successful load.
     */
    final void updateRefreshTimeLabel() {
        long lastUpdateTime = System.currentTimeMillis();
        // The zero branch applies only to a clock reading at the epoch, so in practice the label
        // always shows a formatted time.
        String modifyTime = lastUpdateTime == 0 ? "" : dateFormat.format(new Date(lastUpdateTime));
        pullList.setLastUpdatedLabel(modifyTime);
    }
}
