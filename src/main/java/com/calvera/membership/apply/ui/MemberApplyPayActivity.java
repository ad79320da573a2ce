/*
 * Runs the membership fee payment screen. initView binds a PayViewModel and a PayHandler into the
 * inflated layout. applyTransition copies the SHOW_VALIDITY extra into viewModel.paid. loadData
 * fills orderId from ConfigStore and, when an application command with an organization id is
 * present, posts a SocietyMemberFeeQO and writes the returned apply fee into viewModel.price. The
 * payment result comes back through onActivityResult, where PayUtils reports success, cancel or
 * failure; on success the success screen opens and this one finishes.
 */
package com.calvera.membership.apply.ui;

import android.content.Context;
import android.content.Intent;

import com.calvera.baselibrary.data.ConfigStore;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.user.command.doctor.ApplyAuthMedicalWorkerCommand;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.common.pay.PayResultListener;
import com.calvera.baseresource.common.pay.util.PayUtils;
import com.calvera.bind.view.toolbar.BaseBindToolbarActivity;
import com.calvera.bind.view.toolbar.model.ToolbarStyle;
import com.calvera.membership.R;
import com.calvera.membership.apply.api.MemberApplyApiPaths;
import com.calvera.membership.apply.viewmodel.PayViewModel;
import com.calvera.membership.binding.MemberApplyPayBinding;
import com.calvera.membership.model.qo.SocietyMemberFeeQO;
import com.calvera.membership.model.vo.SocietyMemberFeeVO;

/**
 * 申请会员支付界面
 *
 */
public class MemberApplyPayActivity extends BaseBindToolbarActivity {

    /**
     * Launches the screen with SHOW_VALIDITY set to false, so applyTransition then sets
     * viewModel.paid to false.
     */
    public static void start(Context context) {
        Intent start = new Intent(context, MemberApplyPayActivity.class);
        start.putExtra("SHOW_VALIDITY", false);

        context.startActivity(start);
    }

    /**
     * Created in initView and dereferenced by applyTransition, loadData and the fee callback, so
     * initView must have run before any of them.
     */
    PayViewModel viewModel;

    private MemberApplyPayBinding binding;

    private PayHandler handler;

    /**
     * Supplies the applyOrgId used as the organization for the fee query; while it is null,
     * loadData stops right after setting the order id.
     */
    private ApplyAuthMedicalWorkerCommand command = null;

    @Override
    protected final void applyTransition(Intent sharedElement) {
        // Reads the extra with a default of false, so an intent without SHOW_VALIDITY also leaves
        // paid false.
        viewModel.paid.set(getIntent().getBooleanExtra("SHOW_VALIDITY", false));
    }

    @Override
    protected final void initView() {
        viewModel = new PayViewModel();
        handler = new PayHandler();

        binding = inflate4(R.layout.activity_member_apply_pay);
        binding.setViewModel(viewModel);
        binding.setHandler(handler);
    }

    @Override
    protected final ToolbarStyle createToolbarConfig() {
        ToolbarStyle config = super.createToolbarConfig();
        config.title.set("缴纳会费");
        return config;
    }

    @Override
    protected final void initData() {
    }

    @Override
    protected final void loadData() {
        // The stored value is copied only when it is non-null and non-empty; otherwise orderId
        // keeps whatever it already held.
        String orderId = ConfigStore.getString(MemberApplyPayActivity.this, "MEMBER_APPLY_SOCIETY_NAME");
        if (orderId != null && !"".equals(orderId)) {
            viewModel.orderId.set(orderId);
        }
        // Without an organization id no fee request is sent and price keeps its previous value.
        if (command == null || command.getApplyOrgId() == null || "".equals(command.getApplyOrgId())) {
            return;
        }
        String orgId = command.getApplyOrgId();

        SocietyMemberFeeQO qo = new SocietyMemberFeeQO();
        qo.setOrganizationId(orgId);
        PostEngine.requestObject(MemberApplyApiPaths.queryMemberFeeUrl, qo, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO resultO) {
                // A null result or any code other than "0" is dropped without a toast, unlike
                // onFailed, which shows the server message.
                if (resultO == null || !resultO.getCode().equals("0")) {
                    return;
                }
                SocietyMemberFeeVO societyMemberFeeVO = resultO.getObject(SocietyMemberFeeVO.class);
                PayViewModel viewModel = MemberApplyPayActivity.this.viewModel;
                if (societyMemberFeeVO != null) {
                    viewModel.price.set(String.valueOf(societyMemberFeeVO.getApplyFee()));
                }
                MemberApplyPayActivity.this.viewModel = viewModel;
            }

            @Override
            public void onFailed(JSONResultO resultO) {
                ToastUtils.showToast(MemberApplyPayActivity.this, resultO.getMessage());
            }
        });
    }

    private final class PayHandler implements PayViewModel.Callback {
        @Override
        public void onPay() {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only results for request code 296 that return with RESULT_OK reach PayUtils; other codes
        // and cancelled results are ignored here.
        if (requestCode == 296) {
            if (resultCode == RESULT_OK) {
                PayUtils.handlePayResult(intent, new PayResultListener() {
                    @Override
                    public void onSuccess() {
                        // Opens the success screen, then finishes this activity so that going back
                        // does not return to the payment page.
                        MemberApplyPaySuccessActivity.start(MemberApplyPayActivity.this);
                        MemberApplyPayActivity.this.finish();
                    }

                    @Override
                    public void onCancel() {
                        ToastUtils.showToast(MemberApplyPayActivity.this, "您取消了支付!");
                    }

                    @Override
                    public void onFailure(String payError) {
                        ToastUtils.showToast(MemberApplyPayActivity.this, "支付失败:" + payError);
                    }
                });
            }
        }
    }
}
