/*
 * Binds MemberMessageItem rows into the item_member_message layout for the message list, casting
 * each item and handing it to the row binding.
 */
package com.calvera.membership.message.ui.adapter;

import android.databinding.ViewDataBinding;

import com.calvera.bind.base.adapter.BaseBindAdapter;
import com.calvera.bind.base.adapter.BaseBindViewHolder;
import com.calvera.membership.R;
import com.calvera.membership.binding.MemberMessageItemBinding;
import com.calvera.membership.message.model.MemberMessageItem;

public class MessageListAdapter extends BaseBindAdapter{
    @Override
    protected final int getLayoutId() {
        return R.layout.item_member_message;
    }

    @Override
    protected final void bindItem(BaseBindViewHolder holder, Object item) {
        // Every item given to this adapter must be a MemberMessageItem; any other type throws
        // ClassCastException here.
        MemberMessageItem memberMessageItem = (MemberMessageItem) item;
        ViewDataBinding binding = holder.binding;
        // Holders whose binding is of another type are left unbound.
        if (binding instanceof MemberMessageItemBinding) {
            ((MemberMessageItemBinding) binding).setItem(memberMessageItem);
            binding.executePendingBindings();
        }
    }
}
