/*
 * Renders ApplyTipsViewModel items into the item_member_apply_command_record row, giving every row
 * its view model and the one click callback stored in itemClickHandler.
 */
package com.calvera.membership.apply.adapter;

import com.calvera.bind.base.adapter.BaseBindAdapter;
import com.calvera.bind.base.adapter.BaseBindViewHolder;
import com.calvera.membership.R;
import com.calvera.membership.apply.viewmodel.ApplyTipsViewModel;
import com.calvera.membership.binding.ItemMemberApplyCommandRecordBinding;

public class MemberApplyCommandRecordAdapter extends BaseBindAdapter {

    public ApplyTipsViewModel.Callback itemClickHandler;

    @Override
    protected final void bindItem(BaseBindViewHolder holder, Object item) {
        // The cast runs before the binding check, so an item of any other type throws
        // ClassCastException; a holder whose binding is another class is left unbound.
        ApplyTipsViewModel viewModel = (ApplyTipsViewModel) item;
        if (holder.binding instanceof ItemMemberApplyCommandRecordBinding) {
            ItemMemberApplyCommandRecordBinding binding = (ItemMemberApplyCommandRecordBinding) holder.binding;
            binding.setViewModel(viewModel);
            binding.setCallback(itemClickHandler);
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.item_member_apply_command_record;
    }
}
