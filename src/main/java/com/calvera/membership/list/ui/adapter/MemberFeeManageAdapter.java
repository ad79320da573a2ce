/*
 * Binds each MemberTypeOption row to item_member_fee_manage and gives it the shared feeListener,
 * read at bind time so it must be set before rows bind.
 */
package com.calvera.membership.list.ui.adapter;

import android.databinding.ViewDataBinding;

import com.calvera.bind.base.adapter.BaseBindAdapter;
import com.calvera.bind.base.adapter.BaseBindViewHolder;
import com.calvera.membership.R;
import com.calvera.membership.binding.MemberFeeManageItemBinding;
import com.calvera.membership.list.vm.MemberTypeOption;

/**
 * 缴费适配器
 */
public class MemberFeeManageAdapter extends BaseBindAdapter{


    public MemberTypeOption.MemberTypeOptionListener feeListener;

    @Override
    protected final void bindItem(BaseBindViewHolder holder, Object item) {
        ViewDataBinding binding = holder.binding;
        // Rows of any other binding type are left unbound without error.
        if(binding instanceof MemberFeeManageItemBinding) {
            ((MemberFeeManageItemBinding) binding).setItem((MemberTypeOption) item);
            ((MemberFeeManageItemBinding) binding).listener = feeListener;
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.item_member_fee_manage;
    }
}
