/*
 * Shows the confirmation screen after the membership fee is paid. initView binds an
 * ApplyBaseViewModel and a SuccessHandler into the layout, and createBackListener hands the same
 * handler to the toolbar as its close listener. Both the layout's retry callback and the toolbar
 * close action route to HOME_MAIN and finish this activity.
 */
package com.calvera.membership.apply.ui;

import android.content.Context;
import android.content.Intent;

import com.calvera.baseresource.AppRouteUris;
import com.calvera.bind.view.toolbar.BaseBindToolbarActivity;
import com.calvera.bind.view.toolbar.model.ToolbarListeners;
import com.calvera.bind.view.toolbar.model.ToolbarStyle;
import com.calvera.membership.R;
import com.calvera.membership.apply.viewmodel.ApplyBaseViewModel;
import com.calvera.membership.binding.MemberApplyPaySuccessBinding;
import mrouter.RouterHolder;

/**
 * 申请会员支付成功界面
 *
 */
public class MemberApplyPaySuccessActivity extends BaseBindToolbarActivity {
    /**
     * Started with no extras, as it is from the payment screen's success path.
     */
    public static void start(Context context) {
        Intent start = new Intent(context, MemberApplyPaySuccessActivity.class);

        context.startActivity(start);
    }

    private MemberApplyPaySuccessBinding binding;
    private ApplyBaseViewModel viewModel;
    private SuccessHandler handler;

    @Override
    protected final void initView() {
        viewModel = new ApplyBaseViewModel();
        handler = new SuccessHandler();

        binding = inflate4(R.layout.activity_member_apply_pay_success);
        binding.setViewModel(viewModel);
        binding.setHandler(handler);
    }

    @Override
    protected final ToolbarStyle createToolbarConfig() {
        ToolbarStyle config = super.createToolbarConfig();
        config.title.set("申请会员");
        return config;
    }

    @Override
    protected final void initData() {

    }

    @Override
    protected final void loadData() {

    }

    /**
     * Reuses the SuccessHandler, so the toolbar back action routes home exactly as onRetry does.
     */
    @Override
    protected final ToolbarListeners.CloseListener createBackListener() {
        return handler;
    }

    private final class SuccessHandler implements ToolbarListeners.CloseListener, ApplyBaseViewModel.Callback {
        @Override
        public void onRetry() {
            // Navigates to the home route with null extras, then finishes so this screen leaves
            // the back stack.
            RouterHolder.Router.getInstance().navigate(AppRouteUris.HOME_MAIN, null);
            MemberApplyPaySuccessActivity.this.finish();
        }

        @Override
        public void onClose() {
            RouterHolder.Router.getInstance().navigate(AppRouteUris.HOME_MAIN, null);
            MemberApplyPaySuccessActivity.this.finish();
        }
    }
}
