/*
 * Binds UserInfoViewModel items into item_conf_member rows through data binding, giving each row
 * the shared public listener field.
 */
package com.calvera.conference.ui.adapter;

import android.databinding.ViewDataBinding;

import com.calvera.bind.base.adapter.BaseBindAdapter;
import com.calvera.bind.base.adapter.BaseBindViewHolder;
import com.calvera.conference.R;
import com.calvera.conference.databinding.ItemConfMemberBinding;
import com.calvera.conference.ui.viewmodel.UserInfoViewModel;

public class ItemConfMemberAdapter extends BaseBindAdapter {
    public UserInfoViewModel.UserInfoListener listener;

    @Override
    protected void bindItem(BaseBindViewHolder holder, Object item) {
        UserInfoViewModel m = (UserInfoViewModel) item;
        ViewDataBinding binding = holder.binding;
        if (binding instanceof ItemConfMemberBinding) {
            ItemConfMemberBinding b = (ItemConfMemberBinding) binding;
            b.setViewModel(m);
            // The listener is read at bind time, so assigning it after rows are bound only affects
            // rows bound later.
            b.setListener(listener);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_conf_member;
    }
}
