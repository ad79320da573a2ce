/*
 * Binds ImageItemViewModel items into the item_member_apply_record_detail_images_grid cell, giving
 * each cell its view model and the adapter's image click callback.
 */
package com.calvera.membership.apply.adapter;

import com.calvera.bind.base.adapter.BaseBindAdapter;
import com.calvera.bind.base.adapter.BaseBindViewHolder;
import com.calvera.membership.R;
import com.calvera.membership.apply.viewmodel.ImageItemViewModel;
import com.calvera.membership.binding.MemberApplyRecordImagesGridBinding;

/**
 * 会员申请资料列表项
 */

public class MemberApplyRecordDetailImagesAdapter extends BaseBindAdapter {

    private ImageItemViewModel.MemberApplyImagesCallback imageClickHandler;

    @Override
    protected final void bindItem(BaseBindViewHolder holder, Object item) {
        ImageItemViewModel viewModel = (ImageItemViewModel) item;
        if (holder.binding instanceof MemberApplyRecordImagesGridBinding) {
            MemberApplyRecordImagesGridBinding binding = (MemberApplyRecordImagesGridBinding) holder.binding;
            binding.setViewModel(viewModel);
            // The callback is written straight into the binding's mCallback field instead of
            // through a setter, so every grid cell shares the one handler reference held here.
            binding.mCallback = imageClickHandler;
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.item_member_apply_record_detail_images_grid;
    }
}
