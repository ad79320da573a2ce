package com.calvera.membership.apply.ui;

import com.calvera.baseresource.view.recyclerview.BaseRefreshAndLoadRecyclerView;

final class MemberApplyCommandRecordActivity$1
        implements BaseRefreshAndLoadRecyclerView.PullActionListener {
    final MemberApplyCommandRecordActivity activity;

    MemberApplyCommandRecordActivity$1(MemberApplyCommandRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Refresh clears lastPosition after reloading. loadRecords is static and takes no page, so
        // the page read below has no effect.
        MemberApplyCommandRecordActivity.loadRecords();
        this.activity.lastPosition = -1;
    }

    @Override
     public void onLoadMore() {
         int page = this.activity.page;
         MemberApplyCommandRecordActivity.loadRecords();
    }
}
