/*
 * Shows the current user's RMB account trades as a paged pull-to-refresh list, filtered by trade
 * type and a date range chosen in BillFilterActivity. Pull-down and filter results load page 1,
 * and pull-up loads pageNo + 1. loadPage stores the requested page in the pageNo field before
 * posting; the response callback drops its result when a later page-1 load has started, else it
 * replaces or appends the adapter's rows by its own page. hasMore gates further loads: it is reset
 * on page 1, set from the server's last-page flag on success and cleared on failure. Every path
 * through loadPage ends in finishRefresh, which closes both refresh indicators.
 */
package com.calvera.user.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ListView;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.va.entity.AccountTrade;
import com.calvera.baselibrary.model.va.qo.AccountQO;
import com.calvera.baselibrary.model.va.qo.AccountTradeQO;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.base.BaseUserLoginActivity;
import com.calvera.baseresource.view.pullrefresh.PullToRefreshBase;
import com.calvera.baseresource.view.pullrefresh.PullToRefreshListView;
import com.calvera.user.R;
import com.calvera.user.UserPaths;
import com.calvera.user.ui.pay.adapter.AccountTradeAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 *         我的账单 流水
 */

public class AccountBillActivity extends BaseUserLoginActivity {

    /**
     * 账户流水列表
     */
    private List<AccountTrade> trades = new ArrayList<>();
    private AccountTradeAdapter adapter;
    /**
     * Empty means no type filter; loadPage sends a type only when this is non-empty, and
     * TextUtils.isEmpty also treats null as empty.
     */
    private String tradeType = "";
    /**
     * A null date leaves that bound out of the query.
     */
    private Date beginDate;
    private Date endDate;

    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
    private PullToRefreshListView refreshListView;
    private ListView listView;
    /**
     * Counts page-1 loads; a response to a load started before the latest page-1 load is dropped.
     */
    private int loadCount = 0;
    /**
     * Page of the last issued request; pull-up asks for the page after it.
     */
    int pageNo = 1;
    /**
     * Each request asks for 10 trades.
     */
    private int pageSize = 10;
    private boolean hasMore = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_mybill);

        setTitle("我的账单");
        setTitleText("筛选");
        initToolbar();

        refreshListView = (PullToRefreshListView) findViewById(R.id.list_bill);
        refreshListView.setScrollLoadEnabled(true);
        refreshListView.setPullLoadEnabled(true);
        listView = refreshListView.getRefreshableView();
        if (adapter == null) {
            adapter = new AccountTradeAdapter(this);
            refreshListView.doPullRefreshing(true, 0);
        }
        listView.setAdapter(adapter);
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshLoadListener<ListView>() {
            @Override
            public void onPullDownToRefresh() {
                loadPage(1);
            }

            @Override
            public void onPullUpToRefresh() {
                loadPage(pageNo + 1);
            }
        });
        // First load of page 1 when the screen opens.
        loadPage(1);
    }

    @Override
    protected final void onRightClick() {
        super.onRightClick();
        Intent filterIntent = new Intent(this, BillFilterActivity.class);

        // The active filters go to the filter screen so it can show them; Date is Serializable and
        // fits putExtra.
        filterIntent.putExtra("begin_date", beginDate);

        filterIntent.putExtra("end_date", endDate);

        filterIntent.putExtra("trade_type", tradeType);

        // The same request code is checked in onActivityResult.
        startActivityForResult(filterIntent, 0x119);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled filter screen leaves the filters and the list unchanged.
        if (requestCode == 0x119 && resultCode == RESULT_OK) {
            try {
                // A missing extra yields null, which clears that bound.
                beginDate = (Date) data.getSerializableExtra("begin_date");
            } catch (Exception e) {
                e.printStackTrace();
                beginDate = null;
            }
            try {
                endDate = (Date) data.getSerializableExtra("end_date");
            } catch (Exception e) {
                e.printStackTrace();
                endDate = null;
            }
            tradeType = data.getStringExtra("trade_type");
            // New filters change the whole result set, so the list reloads from page 1.
            loadPage(1);
        }
    }


    // 加载数据
    @SuppressWarnings("unchecked")
    private void loadPage(final int pageNo) {
        // 真实页码加载
        if (pageNo == 1) {
            // Page 1 always queries, even after an earlier response reported the last page.
            hasMore = true;
            loadCount++;
        }
        // For example, once page 3 was reported as last, a pull-up for page 4 only closes the
        // indicators and sends nothing.
        if (!hasMore) {
            finishRefresh();
            return;
        }

        this.pageNo = pageNo;
        final int load = loadCount;

        AccountTradeQO qo = new AccountTradeQO();
        AccountQO accountQO = new AccountQO();
        String accountId = null;
        // Any null along this chain is caught and handled like a missing account.
        try {
            accountId = user.getAccountRMB().getId();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(accountId)) {
            ToastUtils.showToast(this, "暂无账户信息");
            finishRefresh();
            return;
        } else {
            accountQO.setId(accountId);
            qo.setVirtualAccountQO(accountQO);
            // Pagination ordered newest first keeps page 2 continuing where page 1 ended.
            qo.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
            qo.setPageNo(pageNo);
            qo.setPageSize(pageSize);
            qo.setOrderByCreateDate(BaseQO.ORDER_DESC);
            if (!TextUtils.isEmpty(tradeType)) {
                qo.setType(tradeType);
            }
            if (beginDate != null) {
                qo.setGeCreateDate(beginDate);
            }
            if (endDate != null) {
                qo.setLeCreateDate(endDate);
            }

            PostEngine.requestObject(UserPaths.queryVirtualAccountTrade, qo, new NetResponseListener() {
                @Override
                public void onSuccess(JSONResultO jsonResultO) {
                    if (load != loadCount) {
                        return;
                    }
                    PaginationO data = jsonResultO.getObject(PaginationO.class);
                    // hasMore is updated before finishRefresh so setHasMoreData receives the
                    // new value.
                    hasMore = !data.isLastPage();
                    finishRefresh();

                    List<AccountTrade> tradesTmp = data.getList(AccountTrade.class);
                    // A null list counts as empty, so an empty page 1 clears the adapter.
                    if (tradesTmp == null) {
                        tradesTmp = new ArrayList<>();
                    }
                    if (pageNo > 1) {
                        adapter.addItems(tradesTmp);
                    } else {
                        // Page 1 replaces the old rows with a fresh list instead of appending.
                        trades = new ArrayList<>();
                        trades.addAll(tradesTmp);
                        adapter.setItems(trades);
                    }
                }

                @Override
                public void onFailed(JSONResultO jsonResultO) {
                    // A failure stops further pull-up loads until the next page-1 load.
                    hasMore = false;
                    finishRefresh();
                }
            });
        }
    }

    private void finishRefresh() {
        // Both indicators are closed because either pull direction may have started this load.
        refreshListView.onPullDownRefreshComplete();
        refreshListView.onPullUpRefreshComplete();
        refreshListView.setHasMoreData(hasMore);
        long time = System.currentTimeMillis();
        String label;
        if (0L == time) {
            label = "";
        } else {
            // The label shows the current time as month-day hour:minute.
            label = dateFormat.format(new Date(time));
        }
        refreshListView.setLastUpdatedLabel(label);
    }

}
