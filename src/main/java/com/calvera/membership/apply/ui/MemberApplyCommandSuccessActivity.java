/*
 * Shows the confirmation screen after a membership application is submitted and offers to dial the
 * society's phone. loadData reads the number that MemberApplyMainActivity saves on submit under
 * "MEMBER_APPLY_SOCIETY_PHONE" in ConfigStore, and puts it into ContactViewModel. One
 * SuccessListener serves as both the toolbar close listener and the binding presenter, so closing,
 * dismissing and calling all go through one object.
 */
package com.calvera.membership.apply.ui;

import android.content.Intent;
import android.net.Uri;

import com.calvera.baselibrary.data.ConfigStore;
import com.calvera.baseresource.AppRouteUris;
import com.calvera.bind.view.toolbar.BaseBindToolbarActivity;
import com.calvera.bind.view.toolbar.model.ToolbarListeners;
import com.calvera.bind.view.toolbar.model.ToolbarStyle;
import com.calvera.membership.R;
import com.calvera.membership.apply.viewmodel.ContactViewModel;
import com.calvera.membership.binding.ActivityMemberApplyCommandSuccessBinding;
import mrouter.RouterHolder;

/**
 * 提交会员申请-提交成功
 */
public class MemberApplyCommandSuccessActivity extends BaseBindToolbarActivity {

    private ActivityMemberApplyCommandSuccessBinding binding;
    private ContactViewModel viewModel;
    private SuccessListener listener;

    @Override
    protected final void initView() {
        viewModel = new ContactViewModel();
        listener = new SuccessListener();
        binding = inflate4(R.layout.activity_member_apply_command_success);
        binding.setViewModel(viewModel);
        binding.setPresenter(listener);
    }

    @Override
    protected final ToolbarStyle createToolbarConfig() {
        ToolbarStyle toolbarStyle = super.createToolbarConfig();
        toolbarStyle.title.set("申请会员");
        return toolbarStyle;
    }

    /**
     * Returning the same listener routes the toolbar back action to onClose, which goes to the
     * home route instead of simply popping this screen.
     */
    @Override
    protected final ToolbarListeners.CloseListener createBackListener() {
        return listener;
    }

    @Override
    protected final void initData() {

    }

    @Override
    protected final void loadData() {
        String phone = ConfigStore.getString(this, "MEMBER_APPLY_SOCIETY_PHONE");
        // A missing or empty stored value leaves viewModel.phone untouched.
        if (phone != null && !"".equals(phone)) {
            viewModel.phone.set(phone);
        }
    }

    private final class SuccessListener implements ToolbarListeners.CloseListener, ContactViewModel.Callback {

        @Override
        public final void onClose() {
            // Navigating home before finish() means the user lands on the main screen rather than
            // on whatever screen started this one; onDismiss does the same.
            RouterHolder.Router.getInstance().navigate(AppRouteUris.HOME_MAIN, null);
            finish();
        }

        @Override
        public final void onDismiss() {
            RouterHolder.Router.getInstance().navigate(AppRouteUris.HOME_MAIN, null);
            finish();
        }

        @Override
        public final void onCall(ContactViewModel viewModel) {
            // ACTION_DIAL with a tel: URI opens the dialer with the number filled in but does not
            // place the call; NEW_TASK starts the dialer in its own task.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + viewModel.phone.get()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }
}
