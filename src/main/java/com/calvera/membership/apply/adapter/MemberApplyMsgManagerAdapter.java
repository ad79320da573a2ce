/*
 * Binds MessageViewModel items into the item_member_apply_msg_manager row; the shared handler goes
 * to the binding's listener variable rather than to a callback variable.
 */
package com.calvera.membership.apply.adapter;

import com.calvera.bind.base.adapter.BaseBindAdapter;
import com.calvera.bind.base.adapter.BaseBindViewHolder;
import com.calvera.membership.R;
import com.calvera.membership.apply.viewmodel.MessageViewModel;
import com.calvera.membership.binding.ItemMemberApplyMsgManagerBinding;

public class MemberApplyMsgManagerAdapter extends BaseBindAdapter {

    /**
     * This stays null until the caller assigns it, and each bindItem passes the current value,
     * whatever it is, to the row.
     */
    public MessageViewModel.Callback itemClickHandler;

    @Override
    protected final void bindItem(BaseBindViewHolder holder, Object item) {
        MessageViewModel viewModel = (MessageViewModel) item;
        if (holder.binding instanceof ItemMemberApplyMsgManagerBinding) {
            ItemMemberApplyMsgManagerBinding binding = (ItemMemberApplyMsgManagerBinding) holder.binding;
            binding.setViewModel(viewModel);
            binding.setListener(itemClickHandler);
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.item_member_apply_msg_manager;
    }
}
