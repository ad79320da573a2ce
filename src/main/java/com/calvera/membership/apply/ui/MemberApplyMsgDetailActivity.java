/*
 * Shows a message-detail screen bound to an ApplyInfoViewModel. initView inflates the layout and
 * attaches the view model and a presenter, and createToolbarConfig sets the title. Both initData
 * and loadData are empty, so the screen shows only what the view model holds when it is created.
 */
package com.calvera.membership.apply.ui;

import com.calvera.bind.view.toolbar.BaseBindToolbarActivity;
import com.calvera.bind.view.toolbar.model.ToolbarStyle;
import com.calvera.membership.R;
import com.calvera.membership.apply.viewmodel.ApplyInfoViewModel;
import com.calvera.membership.binding.ActivityMemberApplyMsgDetailBinding;

/**
 * 申请消息详情
 */
public class MemberApplyMsgDetailActivity extends BaseBindToolbarActivity {

    private ActivityMemberApplyMsgDetailBinding binding;
    private ApplyInfoViewModel viewModel;
    private MsgDetailListener listener;
    private int page = 1;//当前页码
    private int pageSize = 10; //当前页的条数
    private boolean hasMore = true; //还有更多数据
    private int selectedPosition = -1;

    @Override
    protected final void initView() {
        viewModel = new ApplyInfoViewModel();
        listener = new MsgDetailListener();
        binding = inflate4(R.layout.activity_member_apply_msg_detail);
        binding.setViewModel(viewModel);
        // The presenter is set as a public binding field; MsgDetailListener declares no methods of
        // its own.
        binding.mPresenter = listener;
    }

    @Override
    protected final ToolbarStyle createToolbarConfig() {
        ToolbarStyle toolbarStyle = super.createToolbarConfig();
        toolbarStyle.title.set("消息详情");
        return toolbarStyle;
    }

    @Override
    protected final void initData() {
    }

    @Override
    protected final void loadData() {
    }

    private final class MsgDetailListener implements ApplyInfoViewModel.Callback {
    }
}
