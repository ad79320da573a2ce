/*
 * Binds ApplyCheckViewModel items into the item_member_apply_msg_system row and passes the shared
 * itemClickHandler to the binding's listener variable.
 */
package com.calvera.membership.apply.adapter;

import com.calvera.bind.base.adapter.BaseBindAdapter;
import com.calvera.bind.base.adapter.BaseBindViewHolder;
import com.calvera.membership.R;
import com.calvera.membership.apply.viewmodel.ApplyCheckViewModel;
import com.calvera.membership.binding.ItemMemberApplyMsgSystemBinding;

public class MemberApplyMsgSystemAdapter extends BaseBindAdapter {

    public ApplyCheckViewModel.Callback itemClickHandler;

    @Override
    protected final void bindItem(BaseBindViewHolder holder, Object item) {
        // Casting first means an item that is not an ApplyCheckViewModel throws
        // ClassCastException, even when the holder's binding is of another class and would
        // otherwise be skipped.
        ApplyCheckViewModel viewModel = (ApplyCheckViewModel) item;
        if (holder.binding instanceof ItemMemberApplyMsgSystemBinding) {
            ItemMemberApplyMsgSystemBinding binding = (ItemMemberApplyMsgSystemBinding) holder.binding;
            binding.setViewModel(viewModel);
            binding.setListener(itemClickHandler);
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.item_member_apply_msg_system;
    }
}
