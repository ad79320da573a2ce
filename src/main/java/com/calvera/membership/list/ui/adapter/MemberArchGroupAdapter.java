/*
 * Binds each MemberInfoItem row of a BaseBindAdapter to member_item_arch_group and hands it the
 * public listener, which must be set before rows bind.
 */
package com.calvera.membership.list.ui.adapter;

import android.databinding.ViewDataBinding;

import com.calvera.bind.base.adapter.BaseBindAdapter;
import com.calvera.bind.base.adapter.BaseBindViewHolder;
import com.calvera.membership.R;
import com.calvera.membership.binding.ArchGroupItemBinding;
import com.calvera.membership.list.vm.MemberInfoItem;

/**
 * 会员身份列表
 */
public class MemberArchGroupAdapter extends BaseBindAdapter {


    public MemberInfoItem.MemberInfoItemListener listener;
    @Override
    protected final void bindItem(BaseBindViewHolder holder, Object item) {
        MemberInfoItem arch = ((MemberInfoItem) item);
        // The position comes from searching items, not from the holder; an item not found gives
        // -1. Each bind forces verified and selected true for index 0 and false for every other
        // item.
        int position = items.indexOf(arch);
        arch.verified.set(position == 0);
        arch.selected.set(position == 0);
        ViewDataBinding binding= holder.binding;
        if(binding instanceof ArchGroupItemBinding) {
            ((ArchGroupItemBinding) binding).setViewModel((MemberInfoItem) item);
            ((ArchGroupItemBinding) binding).setHandler(listener);
        }

    }

    @Override
    protected final int getLayoutId() {
        return R.layout.member_item_arch_group;
    }
}
