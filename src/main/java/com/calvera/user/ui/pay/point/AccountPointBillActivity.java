/*
 * Shows the logged-in user's available point balance in a list header and pages through their
 * point trade history, ten entries at a time and newest first. Pulling down refreshes the user
 * info and reloads page 1, pulling up asks for the next page, and picking a title-bar filter (all,
 * income, expense) sets tradeType and reloads page 1. loadPage and its response callback share
 * pageNo, hasMore, tradeType and the adapter. Every outcome ends in finishRefresh, which stops
 * the spinners. The inherited user field must be set before onCreate ends, because both the
 * balance and each query read it.
 */
package com.calvera.user.ui.pay.point;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.calvera.baselibrary.data.UserSession;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.point.entity.PointTrade;
import com.calvera.baselibrary.model.point.qo.PointTradeQO;
import com.calvera.baselibrary.model.va.entity.Account;
import com.calvera.baseresource.bridge.UserBridge;
import com.calvera.baseresource.base.BaseUserLoginActivity;
import com.calvera.baseresource.view.OptionMenuPopup;
import com.calvera.baseresource.view.pullrefresh.PullToRefreshBase;
import com.calvera.baseresource.view.pullrefresh.PullToRefreshListView;
import com.calvera.user.R;
import com.calvera.user.UserPaths;
import com.calvera.user.ui.pay.adapter.PointTradeAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AccountPointBillActivity extends BaseUserLoginActivity {

    private PullToRefreshListView refreshListView;
    private ListView listView;

    private TextView amountView;
    private TextView rulesView;
    private OptionMenuPopup filterMenu;

    /**
     * pageNo is the last page requested. loadPage sets it before sending; the callback reads the
     * page of its own request to choose between appending and replacing.
     */
    int pageNo = 1, pageSize = 10;
    /**
     * Counts page-1 requests; a response to a request sent before the latest page-1 request is
     * ignored.
     */
    private int requestCount;
    /**
     * Cleared by the last page or by a failed request, and set back to true only when page 1 is
     * requested.
     */
    boolean hasMore = true;
    /**
     * Month-day hour:minute text for the "last updated" label.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

    /**
     * Rebuilt as a new list on each first-page response and handed to the adapter; later pages go
     * straight to adapter.addItems.
     */
    List<PointTrade> pointTrades;
    /**
     * Null means no type filter; "award" or "consume" is sent as the query type.
     */
    String tradeType;
    private Account account;
    PointTradeAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        refreshListView = new PullToRefreshListView(this);
        refreshListView.setScrollLoadEnabled(true);
        refreshListView.setPullLoadEnabled(true);
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshLoadListener<ListView>() {
            /**
             * 刷新动作
             */
            @Override
            public final void onPullDownToRefresh() {
                // 刷新用户信息
                UserBridge.refreshUserInfo(AccountPointBillActivity.this, new NetResponseListener() {
                    @Override
                    public void onSuccess(JSONResultO jsonResultO) {
                        // The user is read again from UserSession after the refresh, so the header
                        // shows the updated account.
                        AccountPointBillActivity.this.user = UserSession.getUser(AccountPointBillActivity.this);
                        showAccountPoint(user.getAccountPoint());
                    }

                    @Override
                    public void onFailed(JSONResultO jsonResultO) {
                    }
                });
                // 加载列表
                loadPage(1);
            }

            /**
             * 加载更多的动作
             */
            @Override
            public final void onPullUpToRefresh() {
                // For example, after page 2 has loaded, pageNo is 2 and page 3 is requested; if
                // hasMore is false, loadPage only ends the refresh state.
                loadPage(pageNo + 1);
            }
        });
        listView = refreshListView.getRefreshableView();

        View head = View.inflate(this, R.layout.user_account_point_bill_head, null);
        // addHeaderView needs a view with no parent; inflating with a null root gives a detached
        // view, and this removes any parent otherwise.
        if (head.getParent() != null) {
            ViewGroup parent = (ViewGroup) head.getParent();
            parent.removeView(head);
        }
        amountView = (TextView) head.findViewById(R.id.tv_account_point_amount);
        rulesView = (TextView) head.findViewById(R.id.tv_account_point_rules);
        // The activity is the click listener, and onClick opens the rules screen.
        rulesView.setOnClickListener(this);
        listView.addHeaderView(head);

        // On a new instance the adapter is null, so the pull-down refresh starts at once with no
        // delay and loads the first page without the user pulling.
        if (adapter == null) {
            adapter = new PointTradeAdapter(this);
            // 进入后即刻刷新
            refreshListView.doPullRefreshing(true, 0);
        }
        listView.setAdapter(adapter);
        setContentView(refreshListView);

        // The three positions map in order to the labels all, income and expense, which
        // onOptionSelected turns into tradeType.
        if (null == this.filterMenu) {
            this.filterMenu = new OptionMenuPopup(this,
                    new Integer[]{R.drawable.ic_menu_selector, R.drawable.ic_menu_selector, R.drawable.ic_menu_selector},
                    new String[]{"全部", "收入", "支出"},
                    new String[]{"全部", "收入", "支出"},
                    true,
                    new OptionMenuPopup.OnOptionSelectListener() {
                        @Override
                        public void onOptionSelected(int position) {
                            switch (position) {
                                case 0:
                                    tradeType = null;
                                    break;
                                case 1:
                                    tradeType = "award";
                                    break;
                                case 2:
                                    tradeType = "consume";
                                    break;
                                default:
                                    break;
                            }
                            // Every choice reloads page 1, which resets hasMore and replaces the
                            // list with the filtered results.
                            loadPage(1);
                        }
                    });
        }

        initToolbar();

        setTitle("积分明细");
        setTitleText("筛选");

        // Shows the balance from the session user at startup; later refreshes pass the newly
        // fetched account instead.
        account = user.getAccountPoint();
        showAccountPoint(account);
    }

    @Override
    protected final void onRightClick() {
        super.onRightClick();
        // The popup is anchored to the title bar's right-hand "筛选" view.
        filterMenu.showAt(titleView.getController().getRightText());
    }

    /**
     * Any exception while reading the balance, such as a missing account, leaves the amount at 0.
     * A balance of 120 shows as "120.0".
     */
    private void showAccountPoint(Account account) {
        double amount = 0D;
        try {
            amount = account.getBalance().getAvaiableAmount();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        amountView.setText(String.valueOf(amount));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_account_point_rules) {
            startActivity(new Intent(AccountPointBillActivity.this, PointRulesActivity.class));
        }
    }

    /**
     * Runs after every load outcome. It ends both the pull-down and pull-up states and passes
     * hasMore on so the footer can show that there is no more data.
     */
    final void finishRefresh() {
        refreshListView.onPullDownRefreshComplete();
        refreshListView.onPullUpRefreshComplete();
        refreshListView.setHasMoreData(hasMore);
        long time = System.currentTimeMillis();
        String currentTime = 0L == time ? "" : dateFormat.format(new Date(time));
        // The label shows the time this load finished.
        refreshListView.setLastUpdatedLabel(currentTime);
    }

    private void loadPage(final int page) {
        // 如果是第一页，则表示hasMore为true
        if (page == 1) {
            // Requesting page 1 always allows loading again, so a refresh or filter change
            // recovers after the end of the list or a failure.
            hasMore = true;
            requestCount++;
        }

        // 没有更多信息时只结束刷新状态
        if (!hasMore) {
            finishRefresh();
        } else {
            // pageNo is set before the request; the callback reads its own page to know which
            // page this response belongs to.
            pageNo = page;
            final int requestId = requestCount;
            PointTradeQO pointTradeQO = new PointTradeQO();
            // Paginated query: pageSize items per page, sorted by creation date descending,
            // limited to the current user.
            pointTradeQO.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
            pointTradeQO.setPageSize(pageSize);
            pointTradeQO.setPageNo(pageNo);
            pointTradeQO.setOrderByCreateDate(BaseQO.ORDER_DESC);
            pointTradeQO.setUserId(user.getId());
            // The type is set only while an income or expense filter is active.
            if (!TextUtils.isEmpty(tradeType)) {
                pointTradeQO.setType(tradeType);
            }

            PostEngine.requestObject(UserPaths.queryPointTrade, pointTradeQO, new NetResponseListener() {
                @Override
                public void onSuccess(JSONResultO jsonResultO) {
                    if (requestId != requestCount) {
                        return;
                    }
                    PaginationO paginationO = jsonResultO.getObject(PaginationO.class);
                    List<PointTrade> tempPointTrades = paginationO.getList(PointTrade.class);
                    // A null list is treated as empty, so an empty first page still clears the
                    // adapter.
                    if (tempPointTrades == null) {
                        tempPointTrades = new ArrayList<>();
                    }
                    // Pages after the first are appended; page 1 replaces the whole list.
                    if (page > 1) {
                        adapter.addItems(tempPointTrades);
                    } else {
                        pointTrades = new ArrayList<>();
                        pointTrades.addAll(tempPointTrades);
                        adapter.setItems(pointTrades);
                    }
                    // The server's last-page flag decides whether pull-up may fetch more.
                    hasMore = !paginationO.isLastPage();
                    finishRefresh();
                }

                @Override
                public void onFailed(JSONResultO jsonResultO) {
                    if (requestId != requestCount) {
                        return;
                    }
                    // A failure stops further pull-up loads until page 1 is requested again.
                    hasMore = false;
                    finishRefresh();
                }
            });
        }
    }

}
