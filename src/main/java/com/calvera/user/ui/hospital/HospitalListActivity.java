/*
 * Lists hospitals page by page, optionally filtered by a name keyword from the "key" extra. A
 * pull-down refresh requests page 1 and replaces the adapter's contents, while a pull-up load
 * advances the shared pageNo field and appends the next page. getHospitalList is the only place a
 * request is built: it posts a query for 10 hospitals per page, ordered by level descending. Its
 * listener updates the adapter, the hasMore flag and the refresh widget. Tapping a row opens
 * HospitalDetailActivity with that hospital's id, and scrolling past the first row shows a
 * back-to-top button.
 */
package com.calvera.user.ui.hospital;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.hospital.entity.Hospital;
import com.calvera.baselibrary.model.hospital.qo.HospitalQO;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.baseresource.view.pullrefresh.PullToRefreshBase;
import com.calvera.baseresource.view.pullrefresh.PullToRefreshListView;
import com.calvera.user.R;
import com.calvera.user.ui.hospital.adapter.HospitalQueryAdapter;
import com.calvera.user.ui.hospital.model.HospitalItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 医院列表页,列表的分页由下拉刷新,上拉加载提供
 */
public class HospitalListActivity extends BaseActivity implements View.OnClickListener {

    ListView listView;

    HospitalQueryAdapter adapter;

    /**
     * Backs item clicks, since a tapped row's position indexes this list. It is replaced with a
     * fresh list on every page-1 reply.
     */
    public List<Hospital> hospitals;
    /**
     * May be null when the extra is absent; it is sent as the name filter on every request.
     */
    String nameKeyword;

    /**
     * First visible row, or -1 when unknown. onScroll updates it and a refresh resets it.
     */
    int scrollPosition = -1;

    private List<HospitalItem> items = new ArrayList<>();

    PullToRefreshListView refreshListView;

    ImageButton toTopButton;

    /**
     * Highest page requested so far. It starts at 1, each load-more raises it by one, and a
     * refresh sets it back to 1.
     */
    int pageNo = 1;

    boolean hasMore = true;

    /**
     * Formats the last-updated label as month-day hour:minute.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hospital_list);
        initToolbar();
        setTitle("医院列表");
        nameKeyword = getIntent().getStringExtra("key");

        toTopButton = (ImageButton) findViewById(R.id.iv_to_top);
        toTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //回到顶部
                listView.setSelection(0);
            }
        });

        if (hospitals == null) {
            hospitals = new ArrayList<>();
        }

        refreshListView = (PullToRefreshListView) findViewById(R.id.list_doctor_search);
        // Both pulling up and scrolling to the end can trigger onLoadMore.
        refreshListView.setPullLoadEnabled(true);
        refreshListView.setScrollLoadEnabled(true);

        listView = refreshListView.getRefreshableView();
        if (scrollPosition >= 0) {
            listView.setSelection(scrollPosition);
        }

        adapter = new HospitalQueryAdapter(this);
        listView.setAdapter(adapter);

        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshLoadListener<ListView>() {
            @Override
            public void onRefresh() {
                // Always asks for page 1, independent of the current pageNo.
                HospitalListActivity.this.getHospitalList(1, nameKeyword);
                scrollPosition = -1;
                pageNo = 1;
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request, so the first load-more asks for page 2.
                pageNo += 1;
                HospitalListActivity.this.getHospitalList(pageNo, nameKeyword);
            }
        });

        //第一次进入刷新,如果有数据则就不再主动刷新
        if (hospitals.size() == 0) {
            // Starts a pull refresh with no delay only when no hospitals are held yet.
            refreshListView.doPullRefreshing(true, 0L);
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the hospitals field.
                Hospital hospital = hospitals.get(position);
                Intent toDetail = new Intent(HospitalListActivity.this, HospitalDetailActivity.class);
                toDetail.putExtra("hospital_id", hospital.getId());
                HospitalListActivity.this.startActivity(toDetail);
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //判断是否显示回到顶部按钮
                if (firstVisibleItem > 0) {
                    toTopButton.setVisibility(View.VISIBLE);
                } else {
                    toTopButton.setVisibility(View.GONE);
                }
                scrollPosition = firstVisibleItem;
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    /**
     * The pageNo parameter shadows the field. The listener captures this value, so each reply
     * knows which page it answers.
     */
    private void getHospitalList(final int pageNo, String hospitalName) {

        NetResponseListener responseListener = new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO resultO) {
                PaginationO pagination = resultO.getObject(PaginationO.class);
                List<Hospital> hospitalList = pagination.getList(Hospital.class);

                // A null list becomes an empty one after a toast saying nothing matched. On page 1
                // this clears the adapter.
                if (hospitalList == null) {
                    hospitalList = new ArrayList<>();
                    ToastUtils.showToast(HospitalListActivity.this, "查询不到相关医院，请检查后重新查询");
                }
                // Pages after the first are appended through the adapter; only page 1 replaces the
                // list.
                if (pageNo > 1) {
                    adapter.addItems(hospitalList);
                } else {
                    hospitals = new ArrayList<>();
                    hospitals.addAll(hospitalList);
                    adapter.setItems(hospitals);
                    if (hospitals.size() > 0) {
                        scrollPosition = 0;
                    } else {
                        scrollPosition = -1;
                    }
                }
                // isLastPage decides whether pull-up loading stays available, and the widget's
                // refresh state is reset after every page.
                hasMore = !pagination.isLastPage();
                finishLoading();
            }

            @Override
            public void onFailed(JSONResultO resultO) {
                // After a failed request, further loading is turned off until the next successful
                // page-1 reply.
                hasMore = false;
                finishLoading();
            }
        };

        HospitalQO hospitalQO = new HospitalQO();
        hospitalQO.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
        hospitalQO.setPageNo(pageNo);
        // The page size of 10 fixes how many rows each load-more adds.
        hospitalQO.setPageSize(10);
        hospitalQO.setOrderByLevel(BaseQO.ORDER_DESC);
        hospitalQO.setRemove(false);
        //根据医院名称查询
        hospitalQO.setName(hospitalName);
        // Sends the name with name-like matching enabled instead of requiring an exact name.
        hospitalQO.setNameLike(true);
        PostEngine.requestObject("/hospital/query", hospitalQO, responseListener);

    }

    /**
     * Ends the list's pull-down and pull-up loading after a reply, offers more pages as hasMore
     * says, and stamps the time of this update.
     */
    private void finishLoading() {
        refreshListView.onPullDownRefreshComplete();
        refreshListView.onPullUpRefreshComplete();
        refreshListView.setHasMoreData(hasMore);

        long refreshTime = System.currentTimeMillis();
        String label = 0 == refreshTime ? "" : dateFormat.format(new Date(refreshTime));
        refreshListView.setLastUpdatedLabel(label);
    }

}
