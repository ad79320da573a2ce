/*
 * Binds each list item, as an ApplyItemViewModel, into the item_member_apply_check row layout and
 * hands the row the shared click callback held in itemClickHandler.
 */
package com.calvera.membership.apply.adapter;

import com.calvera.bind.base.adapter.BaseBindAdapter;
import com.calvera.bind.base.adapter.BaseBindViewHolder;
import com.calvera.membership.R;
import com.calvera.membership.apply.viewmodel.ApplyItemViewModel;
import com.calvera.membership.binding.ItemMemberApplyCheckBinding;

public class MemberApplyCheckAdapter extends BaseBindAdapter {

    /**
     * This is read at bind time, so a handler assigned after rows are bound reaches only rows
     * bound later.
     */
    public ApplyItemViewModel.Callback itemClickHandler;

    @Override
    protected final void bindItem(BaseBindViewHolder holder, Object item) {
        ApplyItemViewModel viewModel = (ApplyItemViewModel) item;
        if (holder.binding instanceof ItemMemberApplyCheckBinding) {
            ItemMemberApplyCheckBinding binding = (ItemMemberApplyCheckBinding) holder.binding;
            binding.setViewModel(viewModel);
            binding.setCallback(itemClickHandler);
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.item_member_apply_check;
    }
}
