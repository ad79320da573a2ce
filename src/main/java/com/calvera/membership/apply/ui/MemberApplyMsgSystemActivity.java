/*
 * Shows one message list, either system or review, chosen by the MessageType in the "MSG_TYPE"
 * extra. start puts the type into the intent. applyTransition reads it back into
 * MessageListViewModel and sets the toolbar title from MessageType.getMsgTypeValue, which needs
 * viewModel and toolbarModel to exist already. initData wires MemberApplyMsgSystemAdapter and
 * pull-to-refresh, and confirming opens MemberApplyRecordDetailActivity.
 */
package com.calvera.membership.apply.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;

import com.calvera.baseresource.view.recyclerview.BaseRefreshAndLoadRecyclerView;
import com.calvera.bind.view.toolbar.BaseBindToolbarActivity;
import com.calvera.bind.view.toolbar.model.ToolbarStyle;
import com.calvera.membership.R;
import com.calvera.membership.apply.adapter.MemberApplyMsgSystemAdapter;
import com.calvera.membership.apply.viewmodel.ApplyCheckViewModel;
import com.calvera.membership.apply.viewmodel.MessageListViewModel;
import com.calvera.membership.apply.viewmodel.MessageViewModel.MessageType;
import com.calvera.membership.binding.ActivityMemberApplyMsgSystemBinding;

/**
 * 申请会员的消息，系统消息、审核消息都来自这里
 */
public class MemberApplyMsgSystemActivity extends BaseBindToolbarActivity {

    public static void start(Context context, MessageType messageType) {
        Intent intent = new Intent(context, MemberApplyMsgSystemActivity.class);
        // applyTransition reads the type back with getSerializableExtra and a cast, so MessageType
        // must stay Serializable for this round trip.
        intent.putExtra("MSG_TYPE", messageType);
        context.startActivity(intent);
    }

    @Override
    protected final void applyTransition(Intent intent) {
        // The value is read from getIntent() rather than the intent parameter. viewModel and
        // toolbarModel must already be set by initView and createToolbarConfig, or this
        // dereferences null.
        viewModel.messageType.set((MessageType) getIntent().getSerializableExtra("MSG_TYPE"));
        toolbarModel.title.set(MessageType.getMsgTypeValue(viewModel.messageType.get()));
    }

    private ActivityMemberApplyMsgSystemBinding binding;
    private MessageListViewModel viewModel;
    private ToolbarStyle toolbarModel;
    private MsgSystemListener listener;
    private MemberApplyMsgSystemAdapter adapter;
    int page = 1;//当前页码
    private int pageSize = 10; //当前页的条数
    private boolean hasMore = true; //还有更多数据
    int selectedPosition = -1;

    @Override
    protected final void initView() {
        viewModel = new MessageListViewModel();
        listener = new MsgSystemListener();
        binding = inflate4(R.layout.activity_member_apply_msg_system);
        binding.mViewModel = viewModel;
        binding.mPresenter = listener;
    }

    @Override
    protected final ToolbarStyle createToolbarConfig() {
        // Caching the style means the title set in applyTransition lands on the same ToolbarStyle
        // object that the base class received.
        if (toolbarModel == null) {
            toolbarModel = super.createToolbarConfig();
        }
        return toolbarModel;
    }

    @Override
    protected final void initData() {
        adapter = new MemberApplyMsgSystemAdapter();
        if (listener == null) {
            listener = new MsgSystemListener();
        }
        adapter.itemClickHandler = listener;
        binding.mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.mRecyclerView.setAdapter(adapter);
        binding.mRecyclerView.setOnPullActionListener(new BaseRefreshAndLoadRecyclerView.PullActionListener() {
            @Override
            public void onRefresh() {
                // A refresh clears the selection back to -1, meaning no item is selected.
                selectedPosition = -1;
            }

            @Override
            public void onLoadMore() {
            }
        });
    }

    @Override
    protected final void loadData() {
    }

    private final class MsgSystemListener implements MessageListViewModel.Callback, ApplyCheckViewModel.Callback {
        @Override
        public final void onConfirm() {
            // An explicit intent with no extras starts MemberApplyRecordDetailActivity.
            Intent intent = new Intent(MemberApplyMsgSystemActivity.this, MemberApplyRecordDetailActivity.class);
            startActivity(intent);
        }
    }
}
