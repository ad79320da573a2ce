/*
 * Lists the signed-in user's authorization application records, newest first, in a pull-to-refresh
 * list with paging. Pull-down reloads page 1 and pull-up asks for the page after pageNo, both
 * through loadPage. On success, loadPage updates pageNo and hasMore from the server's pagination
 * and then replaces or appends the adapter items. finishRefresh closes both refresh indicators and
 * stamps the update time. Tapping a row opens ApplyRecordActivity with that record as JSON.
 */
package com.calvera.doctor.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calvera.baselibrary.base.BaseApplicationLib;
import com.calvera.baselibrary.data.UserSession;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.user.entity.MedicalWorkerAuthApplyRecord;
import com.calvera.baselibrary.model.user.qo.MedicalWorkerAuthApplyRecordQO;
import com.calvera.baselibrary.model.user.qo.UserQO;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.baseresource.view.pullrefresh.PullToRefreshBase;
import com.calvera.baseresource.view.pullrefresh.PullToRefreshListView;
import com.calvera.doctor.DoctorApiPaths;
import com.calvera.doctor.R;
import com.calvera.doctor.ui.adapter.ApplyRecordAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 申请记录列表
 */
public class ApplyRecordListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Refresh list view
     */
    PullToRefreshListView refreshListView;

    private ListView      listView;
    ApplyRecordAdapter adapter;

    /**
     * Page number shared by the refresh listener and loadPage. It is set to the requested page
     * before each request, overwritten with the server's page on success, and restored on failure.
     */
    int pageNo = 1;

    private int pageSize = 10;

    /**
     * 是否还有更多数据
     */
    boolean hasMore = true;

    /**
     * 当前时间格式
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_record_list);

        showBackIcon();
        setTitle("申请结果");

        refreshListView = (PullToRefreshListView) findViewById(R.id.list_apply_record);
        refreshListView.setScrollLoadEnabled(true);
        refreshListView.setPullRefreshEnabled(true);
        refreshListView.setPullLoadEnabled(true);
        // On a fresh activity the adapter field is still null, so the adapter is created here and
        // a pull-down refresh is started straight away.
        if (adapter == null) {
            adapter = new ApplyRecordAdapter(this);
            refreshListView.doPullRefreshing(true, 0);
        } else {
            finishRefresh();
        }

        listView = refreshListView.getRefreshableView();
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(this);
        refreshListView.setOnRefreshListener(
            new PullToRefreshBase.OnRefreshLoadListener<ListView>() {

                @Override
                public final void onPullDownToRefresh() {
                    loadPage(1);
                }

                @Override
                public final void onPullUpToRefresh() {
                    loadPage(pageNo + 1);
                }
            });
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped position is read straight from the adapter. The record travels as JSON under
        // RECORD_DATA_KEY, which ApplyRecordActivity parses.
        MedicalWorkerAuthApplyRecord record = adapter.getItem(position);
        Intent intent = new Intent(ApplyRecordListActivity.this, ApplyRecordActivity.class);
        intent.putExtra("RECORD_DATA_KEY", com.calvera.baselibrary.tools.json.JsonUtils.toJson(record));
        startActivity(intent);
        BaseApplicationLib.getInstance().addActivity(this);
    }

    /**
     * Callers set hasMore before calling this, since setHasMoreData reads it. The label always
     * shows the current time because the timestamp comes from currentTimeMillis.
     */
    final void finishRefresh() {
        refreshListView.onPullDownRefreshComplete();
        refreshListView.onPullUpRefreshComplete();
        refreshListView.setHasMoreData(hasMore);
        long lastRefreshDate = System.currentTimeMillis();
        String latestTime = 0 == lastRefreshDate
            ? ""
            : dateFormat.format(new Date(lastRefreshDate));
        refreshListView.setLastUpdatedLabel(latestTime);
    }

    /**
     * 加载分页数据
     */
    private void loadPage(int pageNo) {
        // Page 1 always re-enables loading, so a pull-down recovers after the last page was
        // reached. For any other page, a false hasMore skips the request entirely.
        if (pageNo == 1) {
            hasMore = true;
        }

        if (hasMore) {
            // Keeps the previous page for rollback. Example: at page 2 a pull-up calls
            // loadPage(3), so the field becomes 3 and lastPageNo holds 2.
            final int lastPageNo = this.pageNo;
            this.pageNo = pageNo;

            // 请求数据源
            MedicalWorkerAuthApplyRecordQO workerAuthApplyRecordQO = new MedicalWorkerAuthApplyRecordQO();

            // The query is limited to the current session user's id and sorted by creation date in
            // descending order.
            UserQO userQO = new UserQO();
            userQO.setId(UserSession.getUser(this).getId());
            workerAuthApplyRecordQO.setUserQO(userQO);

            workerAuthApplyRecordQO.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
            workerAuthApplyRecordQO.setPageNo(pageNo);
            workerAuthApplyRecordQO.setCreateDateDesc(BaseQO.ORDER_DESC);
            PostEngine.requestObject(DoctorApiPaths.medicalWorkerAuthApplyRecordQuery, workerAuthApplyRecordQO,
                    new NetResponseListener() {
                        @Override
                        public void onSuccess(JSONResultO resultO) {
                            // Example: the server returns page 3 with isLastPage true. pageNo
                            // becomes 3 and hasMore becomes false, the items are appended because
                            // 3 > 1, and later pull-ups skip the request until a pull-down. A null
                            // pagination sets hasMore to false and leaves the items untouched.
                            PaginationO paginationO = resultO.getObject(PaginationO.class);
                            if (paginationO != null) {
                                ApplyRecordListActivity.this.pageNo = paginationO.getPageNo();
                            }
                            hasMore = paginationO != null && !paginationO.isLastPage();
                            finishRefresh();

                            List<MedicalWorkerAuthApplyRecord> dataList = null;
                            if (paginationO != null) {
                                dataList = paginationO.getList(MedicalWorkerAuthApplyRecord.class);
                            }
                            // An empty page after the first leaves the old items in place; an
                            // empty page 1 clears the list.
                            if (dataList != null
                                    && (dataList.size() > 0 || ApplyRecordListActivity.this.pageNo == 1)) {
                                // The page number confirmed by the server, not the one requested,
                                // decides between appending and replacing.
                                if (ApplyRecordListActivity.this.pageNo > 1) {
                                    adapter.addItems(dataList);
                                } else {
                                    adapter.setItems(dataList);
                                }
                            }
                        }

                        @Override
                        public void onFailed(JSONResultO resultO) {
                            // The indicators are reset here, and pageNo goes back to the last
                            // confirmed page, so the next pull-up asks for the failed page again.
                            ApplyRecordListActivity.this.pageNo = lastPageNo;
                            refreshListView.onPullDownRefreshComplete();
                            refreshListView.onPullUpRefreshComplete();
                            refreshListView.setHasMoreData(hasMore);
                        }
                    });
        }
    }

}
