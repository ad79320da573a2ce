/*
 * Shows the current user's own health specials as a paged, newest-first list with pull-down
 * refresh, load-more on scroll, tap to open and long-press to delete. Both refresh callbacks build
 * the same HealthSpecialQO query and differ only in the page number. Each returned page is
 * appended to the shared specials list, and the whole list is then handed to the adapter. The last
 * answer's isLastPage flag decides whether the list keeps offering more pages. Tap and long-press
 * read items back out of specials by the adapter's item id, so specials and the adapter must stay
 * in step.
 */
package com.calvera.school.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calvera.baselibrary.data.VisitorSession;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.base.BaseUserLoginActivity;
import com.calvera.baseresource.view.dialog.SimpleDialogFragment;
import com.calvera.baseresource.view.dialog.SimpleDialogUtils;
import com.calvera.baseresource.view.pullrefresh.PullToRefreshBase;
import com.calvera.baseresource.view.pullrefresh.PullToRefreshListView;
import com.calvera.school.R;
import com.calvera.school.SchoolApiPaths;
import com.calvera.school.model.entity.HealthSpecial;
import com.calvera.school.model.health.special.RemoveHealthSpecialCommand;
import com.calvera.school.model.qo.HealthSpecialQO;
import com.calvera.school.ui.adapter.LectureContentListAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 我的专题列表
 */
public class LectureRoomListActivity extends BaseUserLoginActivity {
    private ListView listView;
    /**
     * Page last requested. Pull-down resets it to 1 and each pull-up advances it by one before
     * asking, so after pages 1 and 2 have loaded it holds 2 and the next pull-up asks for page 3.
     */
    int pageNo = 1;
    int pageSize = 10;
    PullToRefreshListView refreshListView;
    /**
     * Holds the inverse of the last successful answer's isLastPage flag. Failures and deletes
     * leave it as it was and pass it back to the list view unchanged.
     */
    boolean hasMore = true;
    /**
     * Every loaded special in display order. Pull-down empties it, each page answer appends to it,
     * and a confirmed delete removes one entry.
     */
    List<HealthSpecial> specials;
    User loggedInUser;
    /**
     * Month-day hour:minute pattern, used only for the last-updated label in updateRefreshTimeLabel.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
    LectureContentListAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lecture_view_type);
        setTitleText("我的专题");
        loggedInUser = getCurrentUser();
        showBackIcon();
        setTitleRes(R.drawable.school_ic_add_light);

        specials = new ArrayList<>();
        refreshListView = (PullToRefreshListView) findViewById(R.id.recyclerView);

        // Only scrolling to the end triggers pull-up paging; the pull-up gesture itself is turned
        // off.
        refreshListView.setPullLoadEnabled(false);
        refreshListView.setScrollLoadEnabled(true);
        listView = refreshListView.getRefreshableView();
        adapter = new LectureContentListAdapter(LectureRoomListActivity.this);
        listView.setAdapter(adapter);

        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshLoadListener<ListView>() {
            @Override
            public void onPullDownToRefresh() {
                // Both the list and the adapter are emptied before the request is sent, so the
                // screen shows nothing until page 1 arrives or the request fails.
                specials.clear();
                adapter.clearItems();
                HealthSpecialQO healthSpecialQO = new HealthSpecialQO();

                healthSpecialQO.setOrderByCreateDate(BaseQO.ORDER_DESC);
                healthSpecialQO.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
                healthSpecialQO.setPageNo(1);
                healthSpecialQO.setFetchCollectStatus(true);
                // A user with a non-empty user type is filtered by its own id; otherwise the
                // stored visitor id is used. With no current user, or an empty id, no author
                // filter is set.
                if (loggedInUser != null) {
                    if (!TextUtils.isEmpty(loggedInUser.getUserType())) {
                        String userId = loggedInUser.getId();
                        if (!TextUtils.isEmpty(userId)) {
                            healthSpecialQO.setAuthorUserId(userId);
                        }
                    } else {
                        String userId = VisitorSession.getVisitorId(LectureRoomListActivity.this);
                        if (!TextUtils.isEmpty(userId)) {
                            healthSpecialQO.setAuthorUserId(userId);
                        }
                    }
                }

                healthSpecialQO.setFetchImage(true);
                healthSpecialQO.setPageSize(pageSize);
                JsonUtils.toJson(healthSpecialQO);
                PostEngine.requestObject(SchoolApiPaths.specialQueryUrl, healthSpecialQO, new NetResponseListener() {
                    @Override
                    public void onSuccess(JSONResultO jsonResultO) {
                        List<HealthSpecial> list = null;
                        // A missing pagination object leaves list null, so nothing is appended.
                        PaginationO paginationO = jsonResultO.getObject(PaginationO.class);
                        if (paginationO != null) {
                            list = paginationO.getList(HealthSpecial.class);
                        }
                        if (list != null && list.size() > 0) {
                            for (HealthSpecial specialTemp : list) {
                                specials.add(specialTemp);
                            }
                        }
                        // When isLastPage is true, hasMore becomes false, which tells the list
                        // view to stop asking for further pages.
                        if (paginationO != null && !paginationO.isLastPage()) {
                            hasMore = true;
                        } else {
                            hasMore = false;
                        }

                        // The full specials list, not just the new page, is pushed to the adapter.
                        // Both refresh indicators are then stopped and the update label is set to
                        // now.
                        adapter.setItems(specials);
                        refreshListView.onPullDownRefreshComplete();
                        refreshListView.onPullUpRefreshComplete();
                        refreshListView.setHasMoreData(hasMore);
                        updateRefreshTimeLabel();
                    }

                    @Override
                    public void onFailed(JSONResultO jsonResultO) {
                        // On failure the server message is toasted and the list is redrawn with
                        // whatever specials already holds, keeping the previous hasMore.
                        ToastUtils.showToast(LectureRoomListActivity.this, jsonResultO.getMessage());
                        adapter.setItems(specials);
                        refreshListView.onPullDownRefreshComplete();
                        refreshListView.onPullUpRefreshComplete();
                        refreshListView.setHasMoreData(hasMore);
                        updateRefreshTimeLabel();
                    }
                });
                // Resets paging so that the next pull-up asks for page 2.
                pageNo = 1;
            }

            @Override
            public void onPullUpToRefresh() {

                // Advanced before the request, so the first pull-up after a refresh asks for page
                // 2.
                pageNo = pageNo + 1;
                final int requestPageNo = pageNo;
                HealthSpecialQO healthSpecialQO = new HealthSpecialQO();

                healthSpecialQO.setOrderByCreateDate(BaseQO.ORDER_DESC);
                healthSpecialQO.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
                healthSpecialQO.setPageNo(pageNo);
                healthSpecialQO.setFetchCollectStatus(true);
                if (loggedInUser != null) {
                    if (!TextUtils.isEmpty(loggedInUser.getUserType())) {
                        String userId = loggedInUser.getId();
                        if (!TextUtils.isEmpty(userId)) {
                            healthSpecialQO.setAuthorUserId(userId);
                        }
                    } else {
                        String userId = VisitorSession.getVisitorId(LectureRoomListActivity.this);
                        if (!TextUtils.isEmpty(userId)) {
                            healthSpecialQO.setAuthorUserId(userId);
                        }
                    }
                }
                healthSpecialQO.setFetchImage(true);
                healthSpecialQO.setPageSize(pageSize);
                JsonUtils.toJson(healthSpecialQO);
                PostEngine.requestObject(SchoolApiPaths.specialQueryUrl, healthSpecialQO, new NetResponseListener() {
                    @Override
                    public void onSuccess(JSONResultO jsonResultO) {
                        // A reply sent before a later refresh is dropped.
                        if (requestPageNo != pageNo) {
                            return;
                        }
                        List<HealthSpecial> list = null;
                        PaginationO paginationO = jsonResultO.getObject(PaginationO.class);
                        if (paginationO != null) {
                            list = paginationO.getList(HealthSpecial.class);
                        }
                        if (list != null && list.size() > 0) {
                            for (HealthSpecial specialTemp : list) {
                                specials.add(specialTemp);
                            }
                        }

                        if (paginationO != null && !paginationO.isLastPage()) {
                            hasMore = true;
                        } else {
                            hasMore = false;
                        }
                        // The new page is appended after the earlier ones, so with pageSize 10 the
                        // adapter holds 20 items after two full pages.
                        adapter.setItems(specials);
                        refreshListView.onPullDownRefreshComplete();
                        refreshListView.onPullUpRefreshComplete();
                        refreshListView.setHasMoreData(hasMore);
                        updateRefreshTimeLabel();
                    }

                    @Override
                    public void onFailed(JSONResultO jsonResultO) {
                        if (requestPageNo != pageNo) {
                            return;
                        }
                        pageNo = pageNo - 1;
                        ToastUtils.showToast(LectureRoomListActivity.this, jsonResultO.getMessage());
                        adapter.setItems(specials);
                        refreshListView.onPullDownRefreshComplete();
                        refreshListView.onPullUpRefreshComplete();
                        refreshListView.setHasMoreData(hasMore);
                        updateRefreshTimeLabel();
                    }
                });
            }
        });
        updateRefreshTimeLabel();
        // Starts the first load by triggering a pull-down refresh, which runs onPullDownToRefresh
        // above.
        refreshListView.doPullRefreshing(true, 500);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(LectureRoomListActivity.this, LectureRoomDetailActivity.class);
                // The adapter's item id, not the raw row position, is used as the index into
                // specials.
                long itemId = parent.getAdapter().getItemId(position);
                HealthSpecial healthSpecial = specials.get((int) itemId);
                if (healthSpecial != null) {
                    // The tapped special is passed to the detail screen as JSON under the
                    // "health_special_data" extra.
                    String json = JsonUtils.toJson(healthSpecial);
                    intent.putExtra("health_special_data", json);
                    startActivity(intent);
                }

            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                final HealthSpecial healthSpecial = specials.get((int) parent.getAdapter().getItemId(position));
                SimpleDialogUtils.showSimpleDialog(LectureRoomListActivity.this, "是否确定删除?", new SimpleDialogFragment.SimpleDialogListener() {
                    @Override
                    public void onOk() {

                        String id = null;
                        if (healthSpecial != null) {
                            id = healthSpecial.getId();
                            // A special without an id cannot be named in the remove command, so
                            // the dialog closes without sending a request.
                            if (TextUtils.isEmpty(id)) {
                                return;
                            }

                            RemoveHealthSpecialCommand command = new RemoveHealthSpecialCommand();
                            command.setHealthSpecialId(id);
                            PostEngine.requestObject(SchoolApiPaths.specialRemoveUrl, command, new NetResponseListener() {
                                @Override
                                public void onSuccess(JSONResultO jsonResultO) {
                                    ToastUtils.showToast(LectureRoomListActivity.this, "删除成功");
                                    // The entry is dropped locally and the list redrawn only after
                                    // the server confirms the removal; hasMore is left as it was.
                                    specials.remove(healthSpecial);
                                    adapter.setItems(specials);
                                    refreshListView.onPullDownRefreshComplete();
                                    refreshListView.onPullUpRefreshComplete();
                                    refreshListView.setHasMoreData(hasMore);
                                    updateRefreshTimeLabel();
                                }

                                @Override
                                public void onFailed(JSONResultO jsonResultO) {
                                    // On failure the list is left untouched and only the server
                                    // message is shown.
                                    ToastUtils.showToast(LectureRoomListActivity.this, jsonResultO.getMessage());
                                }
                            });
                        }
                    }

                    @Override
                    public void onBack() {

                    }
                });
                // Returning true consumes the long-press so that it does not also count as a tap.
                return true;
            }
        });

    }

    @Override
    protected final void onRightClick() {
        // Opens the editor screen for a new special from the title bar's add button.
        startActivity(new Intent(this, LectureRoomEditActivity.class));
    }


    /**
     * Sets the list's last-updated label to the current time in month-day hour:minute form. It is
     * called when the screen is created and after every list answer or delete.
     */
    final void updateRefreshTimeLabel() {
        // 显示最后更新的时间
        long lastRefreshTime = System.currentTimeMillis();

        String mRefreshTimeStr = 0 == lastRefreshTime ? "" : dateFormat.format(new Date(lastRefreshTime));

        refreshListView.setLastUpdatedLabel(mRefreshTimeStr);
    }
}
