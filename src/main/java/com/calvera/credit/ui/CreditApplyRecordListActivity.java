/*
 * Shows the logged-in medical worker's credit application records as a paged list with
 * pull-to-refresh and load-more. onCreate turns away users who are not logged in or whose type is
 * neither doctor nor medical_worker. It then builds the list view and adapter once and requests
 * page 1. Refresh calls loadPage(1) and load-more calls loadPage(pageNo + 1). The response
 * callback either replaces the adapter data or appends to it, and updates hasMore, which loadPage
 * checks before sending another request.
 */
package com.calvera.credit.ui;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.calvera.baselibrary.data.UserSession;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.baseresource.view.recyclerview.BaseRefreshAndLoadRecyclerView;
import com.calvera.baseresource.view.recyclerview.IRecyclerView;
import com.calvera.credit.CreditUrls;
import com.calvera.credit.R;
import com.calvera.credit.model.entity.OutCreditApplyRecord;
import com.calvera.credit.model.qo.OutCreditApplyRecordQO;
import com.calvera.credit.ui.adapter.CreditApplyRecordRecAdapter;

import java.util.List;

/**
 * 学分申请记录 列表
 */
public class CreditApplyRecordListActivity extends BaseActivity {

    private IRecyclerView recyclerView;
    private CreditApplyRecordRecAdapter adapter;
    /**
     * Pixel height of the gap left under each row; the list's background colour shows through it
     * as a divider line.
     */
    private int dividerHeight;

    /**
     * Last page number requested; loadPage writes it before sending so that onLoadMore can compute
     * the next page from it, and restores the previous value if that request fails.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Becomes false once the server reports the last page or returns no pagination; reset to true
     * whenever page 1 is requested.
     */
    private boolean hasMore = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both checks finish the activity and return early, so no view is built and no request is
        // sent for a rejected user.
        if (!UserSession.isLogin(this)) {
            ToastUtils.showToast(this, "只有医务人员才可以进入学分管理模块");
            finish();
            return;
        }

        String userType = user.getUserType();
        if (!TextUtils.equals(userType, "doctor") && !TextUtils.equals(userType, "medical_worker")) {
            ToastUtils.showToast(this, "只有医务人员才可以进入学分管理模块");
            finish();
            return;
        }

        // The null checks keep an existing view and adapter instead of rebuilding them, and page 1
        // is requested only when the adapter is first created.
        if (recyclerView == null) {
            dividerHeight = getResources().getDimensionPixelSize(R.dimen.line_normal_height);
            recyclerView = new IRecyclerView(this);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setBackgroundResource(R.color.line_normal_color);
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Only the bottom offset is set, so rows are separated by dividerHeight pixels
                    // with no gap above the first row or at the sides.
                    outRect.bottom = dividerHeight;
                    // 不添加上和左右
                }
            });
        }

        if (adapter == null) {
            adapter = new CreditApplyRecordRecAdapter(this);
            loadPage(1);
        }

        recyclerView.setAdapter(adapter);
        recyclerView.setOnPullActionListener(new BaseRefreshAndLoadRecyclerView.PullActionListener() {
            @Override
            public void onRefresh() {
                loadPage(1);
            }

            @Override
            public void onLoadMore() {
                loadPage(pageNo + 1);
            }
        });

        setContentView(recyclerView);
        setTitle("学分申请记录");
        showBackIcon();
        getWindow().getDecorView().setBackgroundResource(R.color.bg_global_light);
    }

    private void loadPage(int pageNo) {
        // Requesting page 1 turns loading back on, so a refresh works after the last page.
        // Example: page 3 was the last, so hasMore is false; loadPage(4) only stops the footer,
        // while loadPage(1) sends a new request.
        if (pageNo == 1) {
            hasMore = true;
        }
        if (!hasMore) {
            recyclerView.finishLoad(false);
            return;
        }

        // pageNo is stored before the response arrives; onLoadMore builds the next page number
        // from this value.
        final int previousPageNo = this.pageNo;
        this.pageNo = pageNo;
        OutCreditApplyRecordQO creditApplyRecordQO = new OutCreditApplyRecordQO();
        creditApplyRecordQO.setUserId(user.getId());
        creditApplyRecordQO.setFetchImages(true);
        creditApplyRecordQO.setPageNo(this.pageNo);
        creditApplyRecordQO.setPageSize(pageSize);
        creditApplyRecordQO.setResultType(BaseQO.RESULT_TYPE_PAGINATION);

        PostEngine.requestObject(CreditUrls.queryApplyPath, creditApplyRecordQO, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO resultO) {
                PaginationO paginationO = resultO.getObject(PaginationO.class);
                // A null pagination object counts as no further pages, and the adapter data is
                // left as it was.
                hasMore = paginationO != null && !paginationO.isLastPage();
                if (paginationO == null) {
                    recyclerView.finishLoad(hasMore);
                    return;
                }
                List<OutCreditApplyRecord> outCreditApplyRecordList = paginationO.getList(OutCreditApplyRecord.class);
                // The page number in the response decides the action: page 1 replaces the whole
                // list, and any higher page is appended to it.
                if (paginationO.getPageNo() > 1) {
                    adapter.appendItems(outCreditApplyRecordList);
                } else {
                    adapter.setItems(outCreditApplyRecordList);
                }
                recyclerView.finishLoad(hasMore);
            }

            @Override
            public void onFailed(JSONResultO resultO) {
                ToastUtils.showToast(CreditApplyRecordListActivity.this, resultO.getMessage());
                CreditApplyRecordListActivity.this.pageNo = previousPageNo;
                // On failure the list keeps its data, the loading state is ended and hasMore is
                // unchanged, so another pull can retry.
                recyclerView.finishLoadWithMore();
            }
        });
    }
}
