/*
 * Binds MessageUserInfo rows into the member_item_message_user layout, used for the list of users
 * who received a message.
 */
package com.calvera.membership.message.ui.adapter;

import android.databinding.ViewDataBinding;

import com.calvera.bind.base.adapter.BaseBindAdapter;
import com.calvera.bind.base.adapter.BaseBindViewHolder;
import com.calvera.membership.R;
import com.calvera.membership.binding.ItemMessageUserBinding;
import com.calvera.membership.message.model.MessageUserInfo;

/**
 * 消息查询详情页用户类别列表适配器
 */

public class MessageUserListAdapter extends BaseBindAdapter {
    @Override
    protected final int getLayoutId() {
        return R.layout.member_item_message_user;
    }

    @Override
    protected final void bindItem(BaseBindViewHolder holder, Object data) {
        // Items must be MessageUserInfo or the cast throws; unlike MessageListAdapter, no further
        // call is made on the binding after the view model is set.
        MessageUserInfo item = (MessageUserInfo) data;
        ViewDataBinding binding = holder.binding;
        if (binding instanceof ItemMessageUserBinding) {
            ((ItemMessageUserBinding) binding).setViewModel(item);
        }
    }
}
