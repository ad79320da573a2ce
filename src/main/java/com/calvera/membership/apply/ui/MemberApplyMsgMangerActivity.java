/*
 * Lists two message categories for membership applications, system and review, each with an icon,
 * an unread count and a label, and opens MemberApplyMsgSystemActivity for the tapped category.
 * initView binds an EmptyViewModel and the listener. initData attaches
 * MemberApplyMsgManagerAdapter with that listener as its click handler. loadData builds the two
 * MessageViewModel entries and hands the list to the adapter.
 */
package com.calvera.membership.apply.ui;

import android.support.v7.widget.LinearLayoutManager;

import com.calvera.bind.view.toolbar.BaseBindToolbarActivity;
import com.calvera.bind.view.toolbar.model.ToolbarStyle;
import com.calvera.membership.R;
import com.calvera.membership.apply.adapter.MemberApplyMsgManagerAdapter;
import com.calvera.membership.apply.viewmodel.EmptyViewModel;
import com.calvera.membership.apply.viewmodel.MessageViewModel;
import com.calvera.membership.apply.viewmodel.MessageViewModel.MessageType;
import com.calvera.membership.binding.ActivityMemberApplyMsgManagerBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请会员消息管理
 */

public class MemberApplyMsgMangerActivity extends BaseBindToolbarActivity {
    private ActivityMemberApplyMsgManagerBinding binding;
    private EmptyViewModel viewModel;
    private MsgManagerListener listener;
    private MemberApplyMsgManagerAdapter adapter;
    /**
     * This list belongs to the activity and is passed to the adapter. loadData appends to it
     * without clearing, so each call adds two more entries.
     */
    private List<MessageViewModel> messageTypes = new ArrayList<>();

    @Override
    protected final void initView() {
        viewModel = new EmptyViewModel();
        listener = new MsgManagerListener();
        binding = inflate4(R.layout.activity_member_apply_msg_manager);
        binding.mViewModel = viewModel;
        binding.mPresenter = listener;
    }

    @Override
    protected final ToolbarStyle createToolbarConfig() {
        ToolbarStyle toolbarStyle = super.createToolbarConfig();
        toolbarStyle.title.set("消息管理");
        return toolbarStyle;
    }

    @Override
    protected final void initData() {
        adapter = new MemberApplyMsgManagerAdapter();
        // If listener has not been set yet, one is created here so the adapter never receives a
        // null click handler.
        if (listener == null) {
            listener = new MsgManagerListener();
        }
        adapter.itemClickHandler = listener;
        binding.mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected final void loadData() {
        MessageViewModel systemMessage = new MessageViewModel();
        systemMessage.type.set(MessageType.SYSTEM);
        systemMessage.icon.set(getResources().getDrawable(R.drawable.member_ic_apply_msg_system));
        systemMessage.unreadCount.set(99);
        systemMessage.content.set("系统消息");
        messageTypes.add(systemMessage);
        MessageViewModel checkMessage = new MessageViewModel();
        checkMessage.type.set(MessageType.CHECK);
        checkMessage.icon.set(getResources().getDrawable(R.drawable.member_ic_apply_msg_check));
        checkMessage.unreadCount.set(100);
        checkMessage.content.set("审核消息");
        messageTypes.add(checkMessage);
        adapter.setItems(messageTypes);
    }

    private final class MsgManagerListener implements EmptyViewModel.Callback, MessageViewModel.Callback {
        @Override
        public final void onMessageClick(MessageViewModel messageViewModel) {
            // The tapped entry's MessageType becomes the next screen's intent extra. That screen
            // uses it for its title and list view model, so system and review messages share one
            // screen.
            MemberApplyMsgSystemActivity.start(MemberApplyMsgMangerActivity.this, messageViewModel.type.get());
        }
    }
}
