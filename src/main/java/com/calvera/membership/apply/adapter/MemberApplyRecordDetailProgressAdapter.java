/*
 * Binds ApplyOptionViewModel items into the item_member_apply_record_detail_progress row, and each
 * row gets its view model plus the adapter's single progressClickHandler.
 */
package com.calvera.membership.apply.adapter;

import com.calvera.bind.base.adapter.BaseBindAdapter;
import com.calvera.bind.base.adapter.BaseBindViewHolder;
import com.calvera.membership.R;
import com.calvera.membership.apply.viewmodel.ApplyOptionViewModel;
import com.calvera.membership.binding.MemberApplyRecordDetailProgressBinding;

/**
 * 会员申请流程进度列表项
 */

public class MemberApplyRecordDetailProgressAdapter extends BaseBindAdapter {

    private ApplyOptionViewModel.MemberApplyProgressCallback progressClickHandler;

    @Override
    protected final void bindItem(BaseBindViewHolder holder, Object item) {
        // The cast comes before the instanceof check, so a wrong item type throws
        // ClassCastException rather than being skipped.
        ApplyOptionViewModel viewModel = (ApplyOptionViewModel) item;
        if (holder.binding instanceof MemberApplyRecordDetailProgressBinding) {
            MemberApplyRecordDetailProgressBinding binding = (MemberApplyRecordDetailProgressBinding) holder.binding;
            binding.setViewModel(viewModel);
            // The handler is assigned to the mCallback field directly, not through a setter, so
            // every progress row shares this one reference.
            binding.mCallback = progressClickHandler;
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.item_member_apply_record_detail_progress;
    }
}
