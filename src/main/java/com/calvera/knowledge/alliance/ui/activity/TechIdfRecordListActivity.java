/*
 * Shows the current user's alliance application records, newest first, in a pull-to-refresh list
 * and opens TechIDDetailActivity for a tapped record. A pull-down requests page 1 and a pull-up
 * requests currentPage + 1. Both post an AllianceAuthRecordQO and pass the reply to
 * RecordListResponseListener. That listener writes currentPage and hasMore back into this
 * activity, calls finishLoading and fills the adapter, so these package-visible fields are state
 * shared between the two classes.
 */
package com.calvera.knowledge.alliance.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calvera.baselibrary.base.BaseApplicationLib;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.baseresource.view.pullrefresh.PullToRefreshBase;
import com.calvera.baseresource.view.pullrefresh.PullToRefreshListView;
import com.calvera.knowledge.KnowledgeUrls;
import com.calvera.knowledge.R;
import com.calvera.knowledge.alliance.model.entity.AllianceAuthRecord;
import com.calvera.knowledge.alliance.model.qo.AllianceAuthRecordQO;
import com.calvera.knowledge.alliance.ui.adapter.AllianceAuthRecordAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 申请记录页面
 */
public class TechIdfRecordListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    PullToRefreshListView pullRefreshList;
    private ListView listView;
    AllianceAuthRecordAdapter adapter;
    /**
     * Page number of the last request or reply, starting at 1; the response listener overwrites it
     * with the server's page number.
     */
    int currentPage = 1;
    private int pageSize = 10;
    /**
     * Gates pull-up loading; a pull-down sets it back to true, and each reply sets it from the
     * last-page flag.
     */
    boolean hasMore = true;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tech_idfrecord_list);

        initRefreshLayout();

        showBackIcon();
        setTitle("申请结果");

        // This second call finds the adapter already created, so it finishes loading instead of
        // starting a refresh, then sets the adapter, item listener and refresh listener again.
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        pullRefreshList = (PullToRefreshListView) findViewById(R.id.identify_record_list);
        listView = pullRefreshList.getRefreshableView();
        pullRefreshList.setScrollLoadEnabled(true);
        pullRefreshList.setPullRefreshEnabled(true);
        pullRefreshList.setPullLoadEnabled(true);

        if (adapter == null) {
            adapter = new AllianceAuthRecordAdapter(this);
            // Only the first call, when the adapter is created, starts the refresh indicator, with
            // no delay.
            pullRefreshList.doPullRefreshing(true, 0L);
        } else {
            finishLoading();
        }

        listView = pullRefreshList.getRefreshableView();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        pullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshLoadListener<ListView>() {
            @Override
            public void onPullDownToRefresh() {
                // pageNo is fixed at 1 here, so hasMore is always reset and a pull-down always
                // sends a request for the first page.
                int pageNo = 1;
                if (pageNo == 1) {
                    hasMore = true;
                }
                if (hasMore) {
                    currentPage = pageNo;
                    AllianceAuthRecordQO allianceAuthRecordQO = new AllianceAuthRecordQO();
                    // 申请记录列表显示用户自己的申请
                    allianceAuthRecordQO.setUserId(getCurrentUser().getId());
                    allianceAuthRecordQO.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
                    allianceAuthRecordQO.setPageNo(currentPage);
                    allianceAuthRecordQO.setOrderByCreateDate(BaseQO.ORDER_DESC);
                    PostEngine.requestObject(KnowledgeUrls.allianceAuthApplyQueryPath, allianceAuthRecordQO, new RecordListResponseListener(TechIdfRecordListActivity.this));
                }
            }

            @Override
            public void onPullUpToRefresh() {
                // Requests the page after the current one, for example page 3 after a reply for
                // page 2 that was not the last page; when hasMore is false, no request is sent.
                int pageNo = currentPage + 1;
                if (pageNo == 1) {
                    hasMore = true;
                }
                if (hasMore) {
                    // currentPage moves forward before the reply arrives; the response listener
                    // then sets it to the page number the server reports.
                    currentPage = pageNo;
                    AllianceAuthRecordQO allianceAuthRecordQO = new AllianceAuthRecordQO();
                    // 申请记录列表显示用户自己的申请
                    allianceAuthRecordQO.setUserId(getCurrentUser().getId());
                    allianceAuthRecordQO.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
                    allianceAuthRecordQO.setPageNo(currentPage);
                    allianceAuthRecordQO.setOrderByCreateDate(BaseQO.ORDER_DESC);
                    PostEngine.requestObject(KnowledgeUrls.allianceAuthApplyQueryPath, allianceAuthRecordQO, new RecordListResponseListener(TechIdfRecordListActivity.this));
                }
            }
        });
    }

    final void finishLoading() {
        pullRefreshList.onPullDownRefreshComplete();
        pullRefreshList.onPullUpRefreshComplete();
        pullRefreshList.setHasMoreData(hasMore);
        long timeInMillis = System.currentTimeMillis();
        // The last-updated label shows the current time in MM-dd HH:mm format.
        String label = (0 == timeInMillis) ? "" : dateFormat.format(new Date(timeInMillis));
        pullRefreshList.setLastUpdatedLabel(label);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AllianceAuthRecord authRecord = adapter.getItem(position);

        Intent intent = new Intent(this, TechIDDetailActivity.class);
        // The detail page receives only the record's id, under the key identify_record.
        intent.putExtra("identify_record", authRecord.getId());
        startActivity(intent);
        // Registers this activity with the application-wide BaseApplicationLib instance after
        // starting the detail page.
        BaseApplicationLib.getInstance().addActivity(this);

    }
}
