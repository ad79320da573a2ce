/*
 * Shows ApplySubmitViewModel items in the item_member_apply_record row through a
 * MemberApplyRecordBinding, passing each row its view model and the shared itemClickHandler.
 */
package com.calvera.membership.apply.adapter;

import com.calvera.bind.base.adapter.BaseBindAdapter;
import com.calvera.bind.base.adapter.BaseBindViewHolder;
import com.calvera.membership.R;
import com.calvera.membership.apply.viewmodel.ApplySubmitViewModel;
import com.calvera.membership.binding.MemberApplyRecordBinding;

/**
 * MemberApplyRecordAdapter
 */

public class MemberApplyRecordAdapter extends BaseBindAdapter {

    /**
     * The owner can set this before the list binds; a null value is passed on unchanged.
     */
    public ApplySubmitViewModel.Callback itemClickHandler;

    @Override
    protected final void bindItem(BaseBindViewHolder holder, Object item) {
        ApplySubmitViewModel viewModel = (ApplySubmitViewModel) item;
        // When the holder carries any other binding class, the item is not bound here at all.
        if (holder.binding instanceof MemberApplyRecordBinding) {
            MemberApplyRecordBinding binding = (MemberApplyRecordBinding) holder.binding;
            binding.setViewModel(viewModel);
            binding.setCallback(itemClickHandler);
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.item_member_apply_record;
    }
}
