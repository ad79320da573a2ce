/*
 * Lists the current user's promise records with paged loading. onCreate shows the user's name and
 * mobile, sends a count query whose number fills the abandon-times text, loads page 1, and wires
 * pull-down to reload page 1 and pull-up to request the next page. loadRecords shares pageNo,
 * hasMoreData and records with its callbacks. A first page replaces the adapter's data and later
 * pages append to it.
 */
package com.calvera.exam.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;
import android.widget.TextView;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.baseresource.view.pullrefresh.PullToRefreshBase;
import com.calvera.baseresource.view.pullrefresh.PullToRefreshListView;
import com.calvera.exam.R;
import com.calvera.exam.ExamApi;
import com.calvera.exam.adapter.AbandonRecordAdapter;
import com.calvera.exam.model.entity.OfflineExamPromiseRecord;
import com.calvera.exam.model.entity.OfflineExamPromiseRecordQO;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ExamJoinAbandonRecodeActivity extends BaseActivity {


    private TextView nameText;
    private TextView phoneText;
    TextView abandonTimesText;
    private PullToRefreshListView refreshList;
    private ListView listView;
    private AbandonRecordAdapter adapter;
    private List<OfflineExamPromiseRecord> records;
    /**
     * Starts at 1 and is overwritten both by each request and by the page number the server
     * returns.
     */
    int pageNo = 1;
    private int pageSize = 10;
    /**
     * Cleared when the server reports the last page. Only a request for page 1 sets it back to
     * true.
     */
    private boolean hasMoreData = true;
    /**
     * Formats the list's last-updated label as month-day and hour:minute.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_join_abandon_recode);
        nameText = (TextView) findViewById(R.id.tv_name);
        phoneText = (TextView) findViewById(R.id.tv_phone);
        abandonTimesText = (TextView) findViewById(R.id.tv_abandon_times);
        refreshList = (PullToRefreshListView) findViewById(R.id.lv_abandon_recode);
        listView = refreshList.getRefreshableView();

        showBackIcon();

        nameText.setText(user.getBaseInfo().getName());
        phoneText.setText(user.getContactInfo().getMobile());

        OfflineExamPromiseRecordQO abandonTimesQO = new OfflineExamPromiseRecordQO();
        // A COUNT query makes the server return a single number, read back as an Integer for the
        // abandon-times text.
        abandonTimesQO.setResultType(BaseQO.RESULT_TYPE_COUNT);
        abandonTimesQO.setUserId(user.getId());
        PostEngine.requestObject(ExamApi.queryPromiseRecordPath, abandonTimesQO, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO jsonResultO) {
                 int count = jsonResultO.getObject(Integer.class);
                 abandonTimesText.setText(String.valueOf(count));
            }

            @Override
            public void onFailed(JSONResultO jsonResultO) {
                ToastUtils.showToast(ExamJoinAbandonRecodeActivity.this,jsonResultO.getMessage());
            }
        });

         // The first page is requested here. Later loads come only from the refresh listener
         // below.
         loadRecords(1);

        adapter = new AbandonRecordAdapter(this);
        listView.setAdapter(adapter);

        refreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshLoadListener<ListView>() {
            @Override
            public void onRefresh() {
                loadRecords(1);
            }

            @Override
            public void onLoadMore() {
                loadRecords(pageNo + 1);
            }
        });

    }


    public final void loadRecords(int pageNo){
        // Reloading page 1 resets hasMoreData, so a pull-down works again after the last page was
        // reached.
        if (pageNo == 1) {
            hasMoreData = true;
        }
        // When no more data is expected, the call does nothing. For example, after page 3 came
        // back as the last page, loadRecords(4) sends no request.
        if(hasMoreData){
            final int previousPageNo = this.pageNo;
            this.pageNo = pageNo;
            OfflineExamPromiseRecordQO abandonTimesQO = new OfflineExamPromiseRecordQO();
            abandonTimesQO.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
            abandonTimesQO.setPageNo(this.pageNo);
            abandonTimesQO.setUserId(user.getId());
            PostEngine.requestObject(ExamApi.queryPromiseRecordPath, abandonTimesQO, new NetResponseListener() {
                @Override
                public void onSuccess(JSONResultO jsonResultO) {
                    PaginationO pagination = jsonResultO.getObject(PaginationO.class);
                    // Adopts the page number the server reports, so the next pull-up asks for one
                    // past it.
                    if (pagination != null) {
                        ExamJoinAbandonRecodeActivity.this.pageNo = pagination.getPageNo();
                    }
                    hasMoreData = pagination != null && !pagination.isLastPage();
                    // Both completions are called because the same callback serves pull-down and
                    // pull-up.
                    refreshList.onPullDownRefreshComplete();
                    refreshList.onPullUpRefreshComplete();
                    refreshList.setHasMoreData(hasMoreData);

                    long time = System.currentTimeMillis();
                    // currentTimeMillis is never 0 on a running device, so the label is always the
                    // formatted current time.
                    String label = 0L == time ? "" : dateFormat.format(new Date(time));
                    refreshList.setLastUpdatedLabel(label);
                    // Without pagination there are no records, so the previous page's list is
                    // not added again below.
                    records = pagination == null ? null : pagination.getList(OfflineExamPromiseRecord.class);
                    // An empty later page changes nothing in the adapter, while an empty page 1
                    // clears it. A page number above 1 appends,
                    // and page 1 replaces: a refresh sets fresh data, while page 2 adds to it.
                    if (records != null && (records.size() > 0 || ExamJoinAbandonRecodeActivity.this.pageNo == 1)) {
                        if (ExamJoinAbandonRecodeActivity.this.pageNo > 1) {
                            adapter.addItems(records);
                        } else {
                            adapter.setItems(records);
                        }
                    }
                }

                @Override
                public void onFailed(JSONResultO jsonResultO) {
                    ExamJoinAbandonRecodeActivity.this.pageNo = previousPageNo;
                    refreshList.onPullDownRefreshComplete();
                    refreshList.onPullUpRefreshComplete();
                    ToastUtils.showToast(ExamJoinAbandonRecodeActivity.this,jsonResultO.getMessage());
                }
            });
        }
    }
}
