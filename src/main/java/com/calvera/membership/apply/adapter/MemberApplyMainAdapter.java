/*
 * Fills the item_member_apply_main row with one ApplyMaterialItemViewModel per item; the binding
 * gets only the view model and no callback.
 */
package com.calvera.membership.apply.adapter;

import com.calvera.bind.base.adapter.BaseBindAdapter;
import com.calvera.bind.base.adapter.BaseBindViewHolder;
import com.calvera.membership.R;
import com.calvera.membership.apply.viewmodel.ApplyMaterialItemViewModel;
import com.calvera.membership.binding.ItemMemberApplyMainBinding;

public class MemberApplyMainAdapter extends BaseBindAdapter {

    @Override
    protected final void bindItem(BaseBindViewHolder holder, Object item) {
        ApplyMaterialItemViewModel viewModel = (ApplyMaterialItemViewModel) item;
        // Only a binding of this row's generated class is filled; any other binding class makes
        // this method do nothing.
        if (holder.binding instanceof ItemMemberApplyMainBinding) {
            ItemMemberApplyMainBinding binding = (ItemMemberApplyMainBinding) holder.binding;
            binding.setViewModel(viewModel);
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.item_member_apply_main;
    }
}
