/*
 * Shows the signed-in user's applied learnings as a paged, pull-to-refresh list and lets the user
 * pay for or continue each one. loadPage builds a LearningApplyRecordQO, posts it to the
 * apply-record query, takes each record's Learning, and either replaces or appends to the adapter.
 * pageNo and hasMoreData carry paging state between calls. An apply tap either requests an order
 * and starts payment with request code 291, or opens the result screen. onActivityResult uses
 * clickedPosition to mark the paid item.
 */
package com.calvera.learning.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.BaseMedicalWorkerActivity;
import com.calvera.baseresource.common.pay.PayResultListener;
import com.calvera.baseresource.common.pay.util.PayUtils;
import com.calvera.baseresource.view.pullrefresh.PullToRefreshBase;
import com.calvera.baseresource.view.pullrefresh.PullToRefreshListView;
import com.calvera.learning.LearningUrls;
import com.calvera.learning.R;
import com.calvera.learning.model.command.ApplyJoinLearningCommand;
import com.calvera.learning.model.entity.Learning;
import com.calvera.learning.model.entity.LearningApplyOrder;
import com.calvera.learning.model.entity.LearningApplyRecord;
import com.calvera.learning.model.qo.LearningApplyRecordQO;
import com.calvera.learning.model.qo.LearningQO;
import com.calvera.learning.ui.adapter.LearningListAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 我的学分（报名的学习列表）
 *
 */
public class AccountGradeActivity extends BaseMedicalWorkerActivity {
    PullToRefreshListView refreshListView;
    ListView listView;
    LearningListAdapter adapter;
    /**
     * Rebuilt only when page 1 arrives; later pages go to adapter.addData without touching this
     * list.
     */
    private List<Learning> learnings;
    ImageButton backToTopButton;
    /**
     * onSuccess looks the paid item up by this index, so it must still point at the same row
     * when the payment result comes back.
     */
    int clickedPosition; // 记录点击付费的位置

    /**
     * Formats the month-day hour:minute text of the pull-to-refresh last-updated label.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

    /**
     * Rewritten on every scroll by onScroll; onCreate reads it for setSelection, when it is still
     * 0 on a new instance.
     */
    int firstVisiblePosition = 0;
    /**
     * Page last requested; onLoadMore increments it before calling loadPage, and loadPage writes
     * it again before sending.
     */
    int pageNo = 1;
    private int pageSize = 10;
    /**
     * Set from the reply's isLastPage; once false, loadPage refuses every page except page 1,
     * which resets it.
     */
    private boolean hasMoreData = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_account_grade);
        this.setTitle("我的在线学分");
        showBackIcon();

        backToTopButton = (ImageButton) findViewById(R.id.iv_to_top);
        backToTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips the jump when the list is empty.
                if (adapter.getCount() > 0) {
                    listView.setSelection(0);
                }
            }
        });
        refreshListView = (PullToRefreshListView) findViewById(R.id.list_learning);
        refreshListView.setPullLoadEnabled(true);
        refreshListView.setScrollLoadEnabled(true);
        listView = refreshListView.getRefreshableView();
        // The adapter must exist before the apply listener is attached on the next line.
        if (adapter == null) {
            adapter = new LearningListAdapter(AccountGradeActivity.this);
        }
        adapter.setOnApplyClickListener(new LearningListAdapter.ApplyClickListener() {
            @Override
            public void onApply(View applyButton, int position) {
                clickedPosition = position;
                final Learning learning = adapter.getItem(clickedPosition);
                // The button's label chooses the action: the apply label starts an order and
                // payment; any other label opens LearningResultActivity for the learning.
                if (TextUtils.equals(((TextView) applyButton).getText(), "申请学习")) {
                    // 申请学习
                    ApplyJoinLearningCommand command = new ApplyJoinLearningCommand();
                    command.setLearningId(learning.getId());
                    command.setUserId(getCurrentUser().getId());
                    showDefaultLoading();
                    // On success the reply holds a LearningApplyOrder whose payment order goes to
                    // PayUtils; on failure only the progress dialog is closed, with no message.
                    PostEngine.requestObject(LearningUrls.apply, command, new NetResponseListener() {
                        @Override
                        public void onSuccess(JSONResultO arg) {
                            dismissLoading();
                            LearningApplyOrder learningApplyOrder = arg.getObject(LearningApplyOrder.class);
                            // 291 为支付请求码
                            PayUtils.payWithPaymentOrder(AccountGradeActivity.this, learningApplyOrder.getPaymentOrder(),
                                    291);
                        }

                        @Override
                        public void onFailed(JSONResultO arg) {
                            dismissLoading();
                        }
                    });
                } else {
                    // 继续学习
                    Intent detailIntent = new Intent(AccountGradeActivity.this, LearningResultActivity.class);
                    // LearningResultActivity receives the whole learning as JSON, whereas the row
                    // click below passes only its ID to LearningActivity.
                    detailIntent.putExtra("learning_data", JsonUtils.toJson(learning));
                    startActivity(detailIntent);
                }
            }
        });

        listView.setAdapter(adapter);
        // On first creation the adapter is empty and firstVisiblePosition is 0, so this restores a
        // position only when rows already exist.
        if (adapter.getCount() > firstVisiblePosition) {
            listView.setSelection(firstVisiblePosition);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent detailIntent = new Intent(AccountGradeActivity.this, LearningActivity.class);
                detailIntent.putExtra("learning_id", adapter.getItem(position).getId());
                startActivity(detailIntent);
            }
        });
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshLoadListener<ListView>() {
            @Override
            public void onRefresh() {
                // Refresh resets pageNo before loading, so later load-more steps count on from
                // page 1.
                pageNo = 1;
                loadPage(1);
            }

            @Override
            public void onLoadMore() {
                // pageNo is incremented first; when hasMoreData is already false, loadPage returns
                // at once and only closes the refresh indicators.
                pageNo++;
                loadPage(pageNo);
            }
        });
        refreshListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The button appears once the first row scrolls out of view and hides again at the
                // very top.
                if (firstVisibleItem > 0) {
                    backToTopButton.setVisibility(View.VISIBLE);
                } else {
                    backToTopButton.setVisibility(View.GONE);
                }
                firstVisiblePosition = firstVisibleItem;
            }
        });
        listView.setOnTouchListener(new View.OnTouchListener() {
            private float deltaY = 0;
            private float deltaX = 0;
            private float downX = 0;
            private float downY = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Distance from the button's top to the list's bottom, used as the slide offset
                // that moves the button past the list's bottom edge; e.g. list bottom 1800 and
                // button top 1650 give 150 pixels.
                int floatWindowPadding =
                        refreshListView.getBottom() - backToTopButton.getTop();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        downY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        deltaX = event.getX() - downX;
                        deltaY = event.getY() - downY;
                        // Only gestures more vertical than horizontal move the button: dx 10 with
                        // dy -80 slides it away, while dx 80 with dy 10 leaves it.
                        if (Math.abs(deltaY) > Math.abs(deltaX)) {
                            // 竖向滑动
                            if (deltaY > 0) {
                                // 手指向下拖动，显示按钮
                                backToTopButton.animate().setDuration(300).translationY(0).start();
                            } else {
                                // 手指向上拖动，按钮移出可见区域
                                backToTopButton.animate().setDuration(300).translationY(floatWindowPadding).start();
                            }
                        }
                        break;
                }
                // Returning false passes the event on to the list, so scrolling, pull-to-refresh
                // and item clicks keep working.
                return false;
            }
        });
        // The first load runs at the end of onCreate, after every listener is in place.
        loadPage(1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Matches the request code given to PayUtils.startPay in the apply flow; other codes,
            // and results other than RESULT_OK, are ignored.
            case 291:
                if (resultCode == RESULT_OK) {
                    PayUtils.handlePayResult(data, new PayResultListener() {
                        @Override
                        public void onSuccess() {
                            //修改学习的支付状态
                            Learning learning = adapter.getItem(clickedPosition);
                            // Changes only the local item, with no reload from the server;
                            // notifyDataSetChanged then redraws its row.
                            learning.setLearningOrderStatus("pay_success");
                            adapter.notifyDataSetChanged();
                            ToastUtils.showToast(AccountGradeActivity.this, "支付成功!");
                        }

                        @Override
                        public void onCancel() {
                            ToastUtils.showToast(AccountGradeActivity.this, "您取消了支付!");
                        }

                        @Override
                        public void onFailure(String msg) {
                            ToastUtils.showToast(AccountGradeActivity.this, "支付失败:" + msg);
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    private void loadPage(final int pageNo) {
        // Page 1 means a fresh start: paging is reset and the adapter emptied before the request,
        // so the list stays blank until the reply arrives.
        if (pageNo == 1) {
            hasMoreData = true;
            adapter.clearItems();
        }
        if (!hasMoreData) {
            finishRefresh();
            return;
        }
        // Stored before the request so that a reply to an older request can be told apart from
        // the current one.
        this.pageNo = pageNo;

        // The nested LearningQO asks for learning status on each embedded learning.
        LearningQO learningQO = new LearningQO();
        learningQO.setFetchLearningStatus(true);
        LearningApplyRecordQO learningApplyRecordQO = new LearningApplyRecordQO();
        // Asks for a paginated result of pageSize rows, newest records first, limited to the
        // signed-in user, with each record's learning included.
        learningApplyRecordQO.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
        learningApplyRecordQO.setPageSize(pageSize);
        learningApplyRecordQO.setPageNo(pageNo);
        learningApplyRecordQO.setFetchLearning(true);
        learningApplyRecordQO.setOrderByCreateDate(BaseQO.ORDER_DESC);
        learningApplyRecordQO.setUserId(getCurrentUser().getId());
        learningApplyRecordQO.setLearningQO(learningQO);

        PostEngine.requestObject(LearningUrls.applyRecordQuery, learningApplyRecordQO, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO jsonResultO) {
                PaginationO paginationO = jsonResultO.getObject(PaginationO.class);
                if (pageNo != AccountGradeActivity.this.pageNo) {
                    return;
                }

                // Page 2 and later append to the adapter; page 1 replaces its data with a freshly
                // built list.
                if (pageNo > 1) {
                    List<LearningApplyRecord> applyRecords = paginationO.getList(LearningApplyRecord.class);
                    if (applyRecords == null) {
                        applyRecords = new ArrayList<>();
                    }
                    List<Learning> addLearning = new ArrayList<>();
                    for (LearningApplyRecord record : applyRecords) {
                        addLearning.add(record.getLearning());
                    }
                    adapter.addItems(addLearning);
                } else {
                    learnings = new ArrayList<>();
                    List<LearningApplyRecord> applyRecords = paginationO.getList(LearningApplyRecord.class);
                    if (applyRecords == null) {
                        applyRecords = new ArrayList<>();
                    }
                    for (LearningApplyRecord record : applyRecords) {
                        Learning learning = record.getLearning();
                        learnings.add(learning);
                    }
                    adapter.setItems(learnings);
                }
                // Turns false once the reply reports its last page, which stops further load-more
                // requests until a refresh.
                hasMoreData = !paginationO.isLastPage();
                finishRefresh();
            }

            @Override
            public void onFailed(JSONResultO result) {
                // On failure data stay as they were and a failed later page is asked for again next
                // time, but the refresh indicators still close.
                if (pageNo > 1 && pageNo == AccountGradeActivity.this.pageNo) {
                    AccountGradeActivity.this.pageNo = pageNo - 1;
                }
                finishRefresh();
            }
        });
    }

    /**
     * Closes both pull indicators, tells the view whether load-more is still possible, and stamps
     * the label with the current time.
     */
    private void finishRefresh() {
        refreshListView.onPullDownRefreshComplete();
        refreshListView.onPullUpRefreshComplete();
        refreshListView.setHasMoreData(hasMoreData);
        long currentTimeMillis = System.currentTimeMillis();
        String str_time = 0 == currentTimeMillis ? "" :
                dateFormat.format(new Date(currentTimeMillis));
        refreshListView.setLastUpdatedLabel(str_time);
    }
}
