/*
 * Shows one offline exam's apply records as a paged pull-to-refresh list, optionally narrowed by a
 * status passed in the arguments. onCreate reads the exam id and status, onCreateView wires the
 * list and its refresh callbacks, and onResume, pull-down and pull-up all go through loadPage,
 * which posts a paginated query and then replaces or appends the adapter's rows. pageNo and
 * hasMoreData are shared between the callbacks and loadPage and decide whether another page is
 * fetched. updateRefreshState closes the refresh indicators after each outcome, and tapping a
 * record whose status is not cancel opens the approval screen.
 */
package com.calvera.exam.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.fragment.BaseLogicFragment;
import com.calvera.baseresource.view.pullrefresh.PullToRefreshBase;
import com.calvera.baseresource.view.pullrefresh.PullToRefreshListView;
import com.calvera.exam.R;
import com.calvera.exam.ExamApi;
import com.calvera.exam.activity.ExamJoinApprovalActivity;
import com.calvera.exam.adapter.ExamJoinAdminLeftAdapter;
import com.calvera.exam.model.entity.OfflineExamApplyRecord;
import com.calvera.exam.model.qo.OfflineExamJoinRecordQO;
import com.calvera.exam.model.qo.OfflineExamQO;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Description:线下考试审核记录fragment
 */
public class ExamJoinApplyRecordFragment extends BaseLogicFragment implements AdapterView.OnItemClickListener {

    /**
     * Argument key for the status filter; when the key is absent, status stays null and no status
     * is sent with the query.
     */
    public static String recordStatusKey = "RECORD_STATUS_KEY";
    /**
     * 列表的状态
     */
    private String status;
    /**
     * 考试ID
     */
    private String offlineExamId;
    /**
     * 列表布局
     */
    private PullToRefreshListView refreshListView;
    /**
     * 容器布局
     */
    private ListView listView;
    /**
     * 数据适配器
     */
    private ExamJoinAdminLeftAdapter adapter;
    /**
     * 最近一次加载的报名记录
     */
    private List<OfflineExamApplyRecord> records;

    /**
     * 当前页码
     */
    int pageNo = 1;

    /**
     * 每页条数
     */
    private int pageSize = 10;

    /**
     * 是否还有更多数据
     */
    boolean hasMoreData = true;
    /**
     * 更新时间格式
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (null != bundle) {
            status = bundle.getString(ExamJoinApplyRecordFragment.recordStatusKey, null);
            // The exam id uses a literal key; if it is missing or empty, loadPage returns before
            // building any request, so the list stays empty.
            offlineExamId = bundle.getString("offlineExamId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_exam_join_apply_record, container, false);

        refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.container_conference_record);
        // Both pull-down refresh and scroll-to-bottom loading are on; they call onRefresh and
        // onLoadMore below.
        refreshListView.setScrollLoadEnabled(true);
        refreshListView.setPullRefreshEnabled(true);

        listView = refreshListView.getRefreshableView();
        adapter = new ExamJoinAdminLeftAdapter(context);
        // records is assigned only in a load's success callback, so at this point the adapter gets
        // whatever the last successful load left there, if any.
        adapter.setItems(records);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshLoadListener<ListView>() {
            @Override
            public void onRefresh() {
                // Reopens paging after the end was reached, so a pull-down always fetches page 1
                // again.
                hasMoreData = true;
                loadPage(1);
            }

            @Override
            public void onLoadMore() {
                //加载下一页的数据
                pageNo += 1;
                // The next page is the current one plus one, so after page 2 a scroll asks for
                // page 3; loadPage writes the value back into pageNo.
                loadPage(pageNo);
            }
        });

        return rootView;
    }

    @Override
    public void onResume() {
        // Every resume reloads from page 1, so the list is replaced rather than appended to.
        super.onResume();
        //数据加载
        loadPage(1);
    }

    /**
     * 数据加载
     */
    private void loadPage(int pageNo) {

        // Without an exam id there is nothing to query.
        if (TextUtils.isEmpty(offlineExamId)) {
            return;
        }

        // Page 1 starts a fresh list: paging is reopened and old rows are cleared before the
        // request, so the list is empty until the response arrives.
        if (1 == pageNo) {
            //清空之前的记录
            hasMoreData = true;
            adapter.clearItems();
        }
        // Past the last page no request is made; only the indicators are closed so the pull-up
        // spinner stops.
        if (!hasMoreData) {
            //没有更多数据了
            updateRefreshState();
            return;
        }
        // The page number is stored before the request; the callback reads the page of its own
        // request to tell whether to append or replace.
        this.pageNo = pageNo;
        // Final copy for the anonymous listener, because this.pageNo may change again before the
        // response arrives, for example when a refresh starts.
        final int requestPage = pageNo;
        //查询条件对象
        OfflineExamJoinRecordQO offlineExamJoinRecordQO = new OfflineExamJoinRecordQO();
        // Asks for a pagination-shaped result, which onSuccess reads back as PaginationO.
        offlineExamJoinRecordQO.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
        OfflineExamQO offlineExamQO = new OfflineExamQO();
        offlineExamQO.setId(offlineExamId);
        if (null != status) {
            offlineExamJoinRecordQO.setStatus(status);
        }
        offlineExamJoinRecordQO.setPageNo(pageNo);
        offlineExamJoinRecordQO.setPageSize(pageSize);
        // The exam id travels inside a nested OfflineExamQO rather than on the record query
        // itself.
        offlineExamJoinRecordQO.setOfflineExamQO(offlineExamQO);
        PostEngine.requestObject(ExamApi.queryApplyPath, offlineExamJoinRecordQO,
                new NetResponseListener() {

                    @Override
                    public void onSuccess(JSONResultO result) {
                        //拼接日志内容,未输出
                        new StringBuilder().append(status).append("==").append(JsonUtils.toJson(result));
                        PaginationO paginationO = result.getObject(PaginationO.class);
                        // records now holds only this page, not the whole list shown.
                        records = paginationO.getList(OfflineExamApplyRecord.class);
                        // Page 1 replaces the adapter contents and later pages append: with a page
                        // size of 10, a request for page 3 adds its rows after the existing
                        // twenty.
                        if (requestPage > 1) {
                            adapter.addItems(records);
                        } else {
                            adapter.setItems(records);
                        }
                        // Counts are read from the first record of the page and copied into static
                        // fields of ExamJoinAdminLeftFragment, followed by its static
                        // refreshTabTitles call; an empty page leaves the previous counts
                        // unchanged.
                        if (null != records && 0 != records.size()) {

                            ExamJoinAdminLeftFragment.wholeCount = records.get(0).getApplyCount();
                            ExamJoinAdminLeftFragment.notPassedCount = records.get(0).getDisapprovedCount();
                            ExamJoinAdminLeftFragment.pendingCount = records.get(0).getWaitCount();
                            ExamJoinAdminLeftFragment.passedCount = records.get(0).getApprovedCount();
                            ExamJoinAdminLeftFragment.refreshTabTitles();
                        }

                        // The server's last-page flag decides whether scroll loading continues.
                        hasMoreData = !paginationO.isLastPage();

                        updateRefreshState();

                    }

                    @Override
                    public void onFailed(JSONResultO jsonResultO) {
                        //拼接日志内容,未输出
                        new StringBuilder().append(status).append(" error==")
                                .append(JsonUtils.toJson(jsonResultO));
                        // A failed request stops further paging until a pull-down or a resume
                        // reloads page 1.
                        hasMoreData = false;
                        updateRefreshState();
                    }
                });
    }

    /**
     * 更新列表刷新状态
     */
    private void updateRefreshState() {

        // Both indicators are closed whichever gesture started the load, since this runs on every
        // outcome.
        refreshListView.onPullDownRefreshComplete();
        refreshListView.onPullUpRefreshComplete();
        refreshListView.setHasMoreData(hasMoreData);

        long lastRefreshTime = System.currentTimeMillis();
        String lastRefreshLabel = 0 == lastRefreshTime ? "" : dateFormat.format(new Date(lastRefreshTime));
        // The label shows when the state was last updated, formatted with the MM-dd HH:mm pattern.
        refreshListView.setLastUpdatedLabel(lastRefreshLabel);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Looks up the record shown at the tapped row through the list view.
        OfflineExamApplyRecord examRecode = (OfflineExamApplyRecord) parent.getItemAtPosition(position);
        // Only a status equal to "cancel" blocks opening; any other status, null included, starts
        // ExamJoinApprovalActivity.
        if (!TextUtils.equals(examRecode.getStatus(), "cancel")) {
            Intent intent = new Intent(getActivity(), ExamJoinApprovalActivity.class);
            // The record is passed as a JSON string under the examRecode key, so the receiving
            // screen has to parse it back.
            intent.putExtra("examRecode", JsonUtils.toJson(examRecode));
            startActivity(intent);
        }
    }
}
