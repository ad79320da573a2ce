/*
 * Shows one tab of the user's lesson sale orders in a pull-to-refresh list, fetched page by page
 * for a single order status and business type taken from the fragment arguments. Pull-down and
 * scroll-to-bottom both go through loadOrders, which posts a paginated query and then either
 * replaces the list (page 1) or appends to it (later pages). finishLoading then closes the refresh
 * indicators and publishes the has-more flag. Tapping a row fetches its lesson and opens a player
 * or a recovery detail screen, depending on businessType, and long-pressing an unpaid order offers
 * to delete it. The adapter's pay callback records payingOrder and starts payment with request
 * code 295, and onActivityResult applies the result to that same order object.
 */
package com.calvera.knowledge.market.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.calvera.baselibrary.data.UserSession;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.knowledge.command.user.RemoveKBLessonOrderCommand;
import com.calvera.baselibrary.model.knowledge.entity.lesson.KBLesson;
import com.calvera.baselibrary.model.knowledge.entity.trade.KBLessonSaleOrder;
import com.calvera.baselibrary.model.knowledge.qo.KBLessonQO;
import com.calvera.baselibrary.model.knowledge.qo.KBLessonSaleOrderQO;
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.fragment.BaseLogicFragment;
import com.calvera.baseresource.common.pay.PayResultListener;
import com.calvera.baseresource.common.pay.util.PayUtils;
import com.calvera.baseresource.view.dialog.SimpleDialogFragment;
import com.calvera.baseresource.view.dialog.SimpleDialogUtils;
import com.calvera.baseresource.view.pullrefresh.PullToRefreshBase;
import com.calvera.baseresource.view.pullrefresh.PullToRefreshListView;
import com.calvera.knowledge.KnowledgeUrls;
import com.calvera.knowledge.R;
import com.calvera.knowledge.market.ui.adapter.SaleOrderAdapter;
import com.calvera.knowledge.recovery.RecoveryDetailActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 我的课程订单列表子Fragment
 */

public class LessonSubFragment extends BaseLogicFragment implements View.OnClickListener {


    /**
     * Tab label from the arguments; the refresh and load-more listeners map it to the status
     * string sent to the server, and only the three labels used in their switch statements cause a
     * request.
     */
    String knowledgeType;
    ImageButton toTopButton;
    PullToRefreshListView lessonListView;
    private ListView listView;
    List<KBLessonSaleOrder> orders;
    SaleOrderAdapter adapter;
    /**
     * First visible row, kept in the fragment so a recreated view can scroll back to it; -1 means
     * no saved position, and every pull-down refresh resets it to -1.
     */
    int scrollPosition = -1;

    /**
     * 单击要删除的那一行时候的索引
     */
    int selectedPosition;

    /**
     * One-based page that the next loadOrders call requests; refresh sets it to 1 and load-more
     * increments it before calling loadOrders, which reads it directly.
     */
    int pageNo = 1;

    private int pageSize = 10;

    /**
     * Cleared when the server reports the last page or a query fails, and passed to setHasMoreData
     * so the list stops offering load-more until a pull-down refresh sets it again.
     */
    boolean hasMore = true;

    /**
     * Formats the last-updated label as month-day and hour:minute in the default locale.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");


    /**
     * The order sent to payment, marked paid when the result comes back.
     */
    private KBLessonSaleOrder payingOrder;

    /**
     * 业务类型,"market"或"recovery"
     */
    String businessType;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        // Without arguments both fields stay null; loadOrders later falls back to "market" for
        // businessType.
        if (bundle != null) {
            // MyLessonActivity fills this key with the type extra it was launched with, defaulting
            // to "market".
            businessType = bundle.getString("RESPONS_KEY");
            //"未支付"/"支付成功"/"已失效"
            knowledgeType = bundle.getString("knowledge_type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lesson_sub, container, false);

        toTopButton = (ImageButton) view.findViewById(R.id.iv_to_top);
        toTopButton.setOnClickListener(this);

        lessonListView = (PullToRefreshListView) view.findViewById(R.id.list_lesson);
        //设置下滑到底部自行加载更多
        lessonListView.setScrollLoadEnabled(true);
        lessonListView.setPullRefreshEnabled(true);
        listView = lessonListView.getRefreshableView();
        //恢复上次滑动到的位置
        if (scrollPosition >= 0) {
            listView.setSelection(scrollPosition);
        }
        // Shows the back-to-top button once the first row has scrolled out of view, and records
        // the first visible row so it can be restored.
        lessonListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public final void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (firstVisibleItem > 0) {
                    toTopButton.setVisibility(View.VISIBLE);
                } else {
                    toTopButton.setVisibility(View.GONE);
                }
                //更新当前滑动到了哪个位置
                scrollPosition = firstVisibleItem;
            }
        });
        // Both callbacks map the tab label to the server status ("未支付" to un_pay, "支付成功" to
        // pay_success, "已失效" to permission_invalid) and pass a fresh query to loadOrders; pageNo
        // must be set before that call because loadOrders copies it into the query.
        lessonListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshLoadListener<ListView>() {
            @Override
            public final void onRefresh() {
                //下拉加载最新数据,pageNo置为1
                if (1 == 1) {
                    hasMore = true;
                }
                if (hasMore) {
                    pageNo = 1;
                    KBLessonSaleOrderQO qo = new KBLessonSaleOrderQO();
                    switch (knowledgeType) {

                        case "未支付":

                            loadOrders(qo, "un_pay");
                            break;

                        case "支付成功":

                            loadOrders(qo, "pay_success");
                            break;

                        case "已失效":

                            loadOrders(qo, "permission_invalid");
                            break;
                    }

                } else {
                    //已经全部加载
                    finishLoading();
                }
                //重置记录的滑动位置
                scrollPosition = -1;
            }

            @Override
            public final void onLoadMore() {
                //更新pageNo,并获取数据
                pageNo += 1;
                if (pageNo == 1) {
                    hasMore = true;
                }
                // When hasMore is false, no request is made and finishLoading only closes the
                // footer indicator.
                if (hasMore) {
                    pageNo = pageNo;
                    KBLessonSaleOrderQO qo = new KBLessonSaleOrderQO();
                    switch (knowledgeType) {

                        case "未支付":

                            loadOrders(qo, "un_pay");
                            break;

                        case "支付成功":

                            loadOrders(qo, "pay_success");
                            break;

                        case "已失效":

                            loadOrders(qo, "permission_invalid");
                            break;
                    }

                } else {
                    //已经全部加载
                    finishLoading();
                }
            }
        });
        // The label is set once before any data arrives, then a pull-down refresh is started, and
        // it loads the first page through onRefresh.
        updateRefreshTime();
        lessonListView.doPullRefreshing(true, 500);

        // setupList runs synchronously here, so the adapter exists before the first loadOrders
        // response touches it; a label outside the three cases leaves the list without an adapter.
        switch (knowledgeType) {

            case "未支付":

                setupList();
                break;

            case "支付成功":

                setupList();
                break;

            case "已失效":

                setupList();
                break;
        }

        return view;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 295 is the request code given to PayUtils.payFromFragment in setupList; only those
        // results are handled here.
        if (requestCode == 295 && resultCode == Activity.RESULT_OK) {
            // The returned intent is reported to one of three callbacks: success, cancel or
            // failure.
            PayUtils.handlePayResult(data, new PayResultListener() {
                @Override
                public void onSuccess() {
                    // Marks the order object that was sent to payment.
                    if (payingOrder != null) {
                        // The status changes only locally, and notifyDataSetChanged re-renders the
                        // row without querying the server again.
                        payingOrder.setStatus("pay_success");
                    }
                    adapter.notifyDataSetChanged();
                    showToast("支付成功!");
                }

                @Override
                public void onCancel() {
                    showToast("您取消了支付!");
                }

                @Override
                public void onFailure(String reason) {
                    showToast("支付失败:" + reason);
                }
            });
        }
    }

    /**
     * Creates the adapter only once, then binds it and the tap and long-press handlers to
     * listView; orders and adapter are shared with loadOrders, which fills them.
     */
    private void setupList() {
        if (adapter == null) {
            adapter = new SaleOrderAdapter(getActivity(), new SaleOrderAdapter.OnSaleOrderClickListener() {
                @Override
                public void onSaleOrderClick(int index, KBLessonSaleOrder order) {
                    // Remembered so that onActivityResult updates this same object after the
                    // payment screen returns.
                    payingOrder = order;
                    PayUtils.payFromFragment(LessonSubFragment.this, order.getPaymentOrder(), 295);
                }
            });
        }
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps before the first page has loaded are ignored. Any exception thrown while
                // reading the row or building the query is caught and shown as the same not-found
                // toast.
                if (orders != null && orders.size() > 0) {
                    try {
                        if (orders.get(position).getBaseInfo().getLesson() != null) {
                            KBLesson lesson = orders.get(position).getBaseInfo().getLesson();
                            if (lesson != null) {
                                // The logged-in user's id becomes the query's login user, and the
                                // lesson id selects a single lesson.
                                User user = UserSession.getUser(getActivity());//获取登录用户信息
                                KBLessonQO lessonQO = new KBLessonQO();
                                lessonQO.setLoginUserId(user.getId());
                                lessonQO.setId(lesson.getId());
                                // Asks for one unique result with its permission and images,
                                // rather than a page of results.
                                lessonQO.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
                                lessonQO.setFetchPermission(Boolean.TRUE);
                                lessonQO.setFetchImages(Boolean.TRUE);
                                //拉到该课程数据
                                PostEngine.requestObject(KnowledgeUrls.lessonQueryPath, lessonQO, new NetResponseListener() {
                                    @Override
                                    public void onSuccess(JSONResultO jsonResultO) {
                                        KBLesson lesson = jsonResultO.getObject(KBLesson.class);
                                        if (lesson != null) {
                                            // "market" opens KnowLedgePlayActivity with only the
                                            // lesson id, and "recovery" opens
                                            // RecoveryDetailActivity with the whole lesson
                                            // serialized to JSON; any other value does nothing.
                                            if (LessonSubFragment.this.businessType != null) {
                                                if (LessonSubFragment.this.businessType.equals("market")) { //来自商城
                                                    Intent intent = new Intent(LessonSubFragment.this.getActivity(), KnowLedgePlayActivity.class);
                                                    intent.putExtra("lessonId", lesson.getId());
                                                    LessonSubFragment.this.startActivity(intent);
                                                } else if (LessonSubFragment.this.businessType.equals("recovery")) { //来自回收站
                                                    Intent intent = new Intent(LessonSubFragment.this.getActivity(), RecoveryDetailActivity.class);
                                                    intent.putExtra("LESSON", JsonUtils.toJson(lesson));
                                                    LessonSubFragment.this.startActivity(intent);
                                                }
                                            }
                                        } else
                                            showToast("该课程已不存在!");
                                    }

                                    @Override
                                    public void onFailed(JSONResultO jsonResultO) {
                                        showToast("该课程已不存在!");
                                    }
                                });
                            } else
                                showToast("该课程已不存在!");
                        } else
                            showToast("该课程已不存在!");
                    } catch (Exception e) {
                        showToast("该课程已不存在!");
                    }
                }
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's item id for the pressed row is used as the index into orders.
                final KBLessonSaleOrder order = orders.get((int) parent.getAdapter().getItemId(position));
                String orderStatus = order.getStatus();
                // Only orders whose status is un_pay can be deleted, and the long press is
                // consumed for every row.
                if (!TextUtils.isEmpty(orderStatus) && orderStatus.equals("un_pay")) {
                    // Stored so that the success callback removes that index from orders.
                    selectedPosition = (int) parent.getAdapter().getItemId(position);
                    SimpleDialogUtils.showSimpleDialog(LessonSubFragment.this.getActivity(), "是否确定删除?", new SimpleDialogFragment.SimpleDialogListener() {
                        @Override
                        public final void onOk() {
                            if (null == order) {
                                return;
                            }
                            String orderId = order.getId();
                            if (!TextUtils.isEmpty(orderId)) {
                                RemoveKBLessonOrderCommand command = new RemoveKBLessonOrderCommand();
                                command.setOrderId(orderId);
                                // On success the row is dropped locally and the list is re-bound
                                // without refetching; on failure only the refresh indicators are
                                // reset.
                                PostEngine.requestObject(KnowledgeUrls.saleOrderRemovePath, command, new NetResponseListener() {
                                    @Override
                                    public void onSuccess(JSONResultO jsonResultO) {
                                        orders.remove(selectedPosition);
                                        //更新列表数据
                                        adapter.setItems(orders);
                                        lessonListView.onPullDownRefreshComplete();
                                        lessonListView.onPullUpRefreshComplete();
                                        lessonListView.setHasMoreData(hasMore);
                                        updateRefreshTime();
                                    }

                                    @Override
                                    public void onFailed(JSONResultO jsonResultO) {
                                        finishLoading();
                                    }
                                });
                            }
                        }

                        @Override
                        public final void onBack() {

                        }
                    });
                }
                return true;
            }
        });
    }


    /**
     * 加载某一个状态的订单
     *
     * @param payType 订单状态
     */
    final void loadOrders(KBLessonSaleOrderQO qo, String payType) {
        // Every query asks for one page of orders with the given status, newest first, with their
        // lessons fetched along with them.
        qo.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
        qo.setStatus(payType);
        qo.setOrderByCreateDate(BaseQO.ORDER_DESC);
        qo.setFetchKBLesson(true);
        // A missing type becomes "market", which also makes row taps open the player.
        if (businessType == null)
            businessType = "market";
        qo.setType(businessType);
        User user = UserSession.getUser(context);
        // The buyer filter is added only when a logged-in user with a non-empty id exists.
        if (user != null && !TextUtils.isEmpty(user.getId())) {
            qo.setBuyerInfoId(user.getId());
        }
        qo.setPageNo(pageNo);
        qo.setPageSize(pageSize);
        JsonUtils.toJson(qo);
        PostEngine.requestObject(KnowledgeUrls.saleOrderQueryPath, qo, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO jsonResultO) {
                // The pagination's own page number decides the path: page 1 builds a new orders
                // list and hands it to the adapter, and later pages go to adapter.addItems.
                PaginationO orderPagin = jsonResultO.getObject(PaginationO.class);
                List<KBLessonSaleOrder> newOrders = orderPagin.getList(KBLessonSaleOrder.class);
                if (orderPagin.getPageNo() > 1) {
                    adapter.addItems(newOrders);
                } else {
                    orders = new ArrayList<>();
                    orders.addAll(newOrders);
                    adapter.setItems(orders);
                }
                // Follows the server's last-page flag; for example, page 3 of 3 gives false, so
                // the footer stops loading more.
                hasMore = !orderPagin.isLastPage();

                finishLoading();
            }

            @Override
            public void onFailed(JSONResultO jsonResultO) {
                // A failed query stops load-more until the next pull-down refresh sets hasMore
                // again.
                hasMore = false;
                finishLoading();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Jumps to the first row and hides the button; onScroll keeps it hidden while row 0 is the
        // first visible row.
        if (v.getId() == R.id.iv_to_top) {
            listView.setSelection(0);
            toTopButton.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新加载完成
     */
    final void finishLoading() {
        // Both indicators are closed because the caller may have come from either a pull-down or a
        // load-more, and then hasMore and the timestamp label are published.
        lessonListView.onPullDownRefreshComplete();
        lessonListView.onPullUpRefreshComplete();

        lessonListView.setHasMoreData(hasMore);
        updateRefreshTime();
    }

    /**
     * 更新刷新时间
     */
    final void updateRefreshTime() {
        // Uses the current clock, so the label shows when the latest load finished.
        long timestamp = System.currentTimeMillis();
        String timeStr = (0L == timestamp ? "" : dateFormat.format(new Date(timestamp)));
        lessonListView.setLastUpdatedLabel(timeStr);
    }
}
