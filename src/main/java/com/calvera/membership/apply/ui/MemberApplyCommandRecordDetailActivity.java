/*
 * Shows a record-detail screen. initView inflates the layout with DataBindingUtil, creates a
 * RecordDetailViewModel and a callback object, and hands both to the binding. createToolbarConfig
 * sets the toolbar title, and loadData reads the "id" intent extra.
 */
package com.calvera.membership.apply.ui;

import android.databinding.DataBindingUtil;

import com.calvera.bind.view.toolbar.BaseBindToolbarActivity;
import com.calvera.bind.view.toolbar.model.ToolbarStyle;
import com.calvera.membership.R;
import com.calvera.membership.apply.viewmodel.RecordDetailViewModel;
import com.calvera.membership.binding.MemberApplyCommandRecordDetailBinding;

/**
 * 申请详情
 */
public class MemberApplyCommandRecordDetailActivity extends BaseBindToolbarActivity {

    private MemberApplyCommandRecordDetailBinding binding;
    private RecordDetailViewModel viewModel;
    private RecordDetailViewModel.Callback listener;

    @Override
    protected final void initView() {
        // setContentView both installs the layout as the activity content and returns the
        // generated binding, so the view model and presenter can only be attached after this call.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_member_apply_command_record_detail);
        viewModel = new RecordDetailViewModel();
        binding.setViewModel(viewModel);
        listener = new RecordDetailListener();
        // The presenter is assigned as a public field on the binding rather than through a setter,
        // and RecordDetailListener declares no methods of its own.
        binding.mPresenter = listener;
    }

    @Override
    protected final void initData() {
    }

    @Override
    protected final void loadData() {
        // the id is only checked, nothing is loaded with it yet
        String msgId = getIntent().getStringExtra("id");
        if (msgId != null) {
            "".equals(msgId);
        }
    }

    @Override
    protected final ToolbarStyle createToolbarConfig() {
        // Starting from the base class style keeps every shared toolbar setting, so only the title
        // differs here.
        ToolbarStyle toolbarStyle = super.createToolbarConfig();
        toolbarStyle.title.set("申请详情");
        return toolbarStyle;
    }

    private final class RecordDetailListener implements RecordDetailViewModel.Callback {
    }
}
