/*
 * Shows the sign-in records of one conference in a pull-to-refresh list, ten per page. The
 * conference id comes from the arguments in onCreate; onResume and pull-down load page 1 and
 * replace the rows, while pull-up requests the next page and appends. pageNo and hasMore carry
 * paging state between requests, and finishRefresh runs after every outcome to close both refresh
 * indicators and update the more-data flag and last-updated label.
 */
package com.calvera.conference.ui.fragement;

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
import com.calvera.baseresource.base.fragment.BaseLogicFragment;
import com.calvera.baseresource.view.pullrefresh.PullToRefreshBase;
import com.calvera.baseresource.view.pullrefresh.PullToRefreshListView;
import com.calvera.conference.ConferenceUrls;
import com.calvera.conference.R;
import com.calvera.conference.model.entity.ConferenceSignInRecord;
import com.calvera.conference.model.qo.ConferenceQO;
import com.calvera.conference.model.qo.ConferenceSignInRecordQO;
import com.calvera.conference.ui.adapter.SignResultAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 会议签到记录Fragmnet
 *
 */
public class SignResultFragment extends BaseLogicFragment implements AdapterView.OnItemClickListener {

    //data
    private String conferenceId;
    /**
     * Holds the last page-1 result; handed to the adapter when the view is rebuilt, and null
     * before the first load.
     */
    private List<ConferenceSignInRecord> records;

    //view
    private SignResultAdapter adapter;
    private ListView listView;
    private PullToRefreshListView refreshView;

    //分页
    private int pageSize = 10;
    /**
     * Page most recently requested; pull-up raises it before calling loadRecords.
     */
    int pageNo = 1;
    /**
     * Cleared by a last-page response or a failure, which stops pull-up loads until page 1 is
     * requested again.
     */
    boolean hasMore = true;
    /**
     * Formats the time shown in the last-updated label.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_conference_record, container, false);

        refreshView = (PullToRefreshListView) view.findViewById(R.id.container_conference_record);
        refreshView.setScrollLoadEnabled(true);
        refreshView.setPullRefreshEnabled(true);

        listView = refreshView.getRefreshableView();

        //Adpater
        adapter = new SignResultAdapter(context);
        // On a rebuilt view this shows the previous first page until onResume reloads.
        adapter.setItems(records);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(this);
        refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshLoadListener<ListView>() {
            @Override
            public void onPullDownToRefresh() {
                // Resetting here lets pull-down reload even after a failure or the last page.
                hasMore = true;
                loadRecords(1);
            }

            @Override
            public void onPullUpToRefresh() {
                // The counter is raised before loadRecords checks hasMore; a page-1 load sets it
                // back to 1.
                loadRecords(++SignResultFragment.this.pageNo);
            }
        });

        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            conferenceId = args.getString("conference_id");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the fragment returns to the front, so the list always restarts from page
        // 1.
        loadRecords(1);
    }

    private void loadRecords(final int pNo) {
        // Without a conference id nothing is requested and the refresh indicators stay as they
        // are.
        if (TextUtils.isEmpty(conferenceId)) {           //没有会议id时，不读取
            return;
        }
        // Page 1 clears the adapter before the request, so old rows disappear even if the request
        // fails.
        if (pNo == 1) {
            hasMore = true;
            adapter.clearItems();
        }
        // With no more pages the indicators are closed without a request.
        if (!hasMore) {
            finishRefresh();
            return;
        }
        pageNo = pNo;
        final ConferenceSignInRecordQO qo = new ConferenceSignInRecordQO();
        ConferenceQO conferenceQO = new ConferenceQO();
        conferenceQO.setId(conferenceId);
        qo.setConferenceQO(conferenceQO);
        qo.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
        qo.setPageNo(pageNo);
        qo.setPageSize(pageSize);

        // The endpoint is the conference base path joined with the sign-in query path.
        PostEngine.requestObject(ConferenceUrls.conferencePath + ConferenceUrls.signQueryPath, qo, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO jsonResultO) {
                PaginationO paginationO = jsonResultO.getObject(PaginationO.class);
                // Later pages are appended; page 1 replaces the rows and is kept in records for a
                // rebuilt view.
                if (pNo > 1) {
                    List<ConferenceSignInRecord> records = paginationO.getList(ConferenceSignInRecord.class);
                    adapter.addItems(records);
                } else {
                    records = paginationO.getList(ConferenceSignInRecord.class);
                    adapter.setItems(records);
                }
                // The response's last-page flag decides whether pull-up may load again.
                hasMore = !paginationO.isLastPage();
                finishRefresh();
            }

            @Override
            public void onFailed(JSONResultO jsonResultO) {
                // A failed request stops further paging until page 1 is loaded again.
                hasMore = false;
                finishRefresh();
            }
        });
    }

    private void finishRefresh() {
        refreshView.onPullDownRefreshComplete();  // 完成刷新按钮
        refreshView.onPullUpRefreshComplete();
        //记录完整的Label
        refreshView.setHasMoreData(hasMore);
        // The label shows the current time formatted with dateFormat.
        long lastUpdate = System.currentTimeMillis();
        String label = 0L == lastUpdate ? "" : dateFormat.format(new Date(lastUpdate));
        refreshView.setLastUpdatedLabel(label);
    }
}
