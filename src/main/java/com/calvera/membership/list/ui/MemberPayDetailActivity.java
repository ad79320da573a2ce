/*
 * Shows a membership fee payment and passes it to PayUtils to be paid. start packs the launch
 * arguments into the intent, and applyTransition copies them into MemberRegistrationViewModel.
 * That means applyTransition relies on initView having created the view model first. loadData
 * fills in the user fields, then either fetches an existing payment (TO_CARD flag true) or creates
 * a renewal payment. The returned PaymentOrder is kept in paymentOrder, and onSubmit starts
 * payment only once it is set. onActivityResult handles the outcome for request code 4098 and
 * routes to a screen chosen by the same flag.
 */
package com.calvera.membership.list.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewCompat;

import com.calvera.baselibrary.engine.net.BaseDataObserver;
import com.calvera.baselibrary.engine.net.exception.DataException;
import com.calvera.baselibrary.model.user.entity.Doctor;
import com.calvera.baselibrary.model.va.entity.PaymentOrder;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.common.pay.PayResultListener;
import com.calvera.baseresource.common.pay.util.PayUtils;
import com.calvera.bind.view.toolbar.BaseBindToolbarActivity;
import com.calvera.bind.view.toolbar.model.ToolbarStyle;
import com.calvera.membership.R;
import com.calvera.membership.binding.ActivityMemberPayDetailBinding;
import com.calvera.membership.list.repository.MemberRepository;
import com.calvera.membership.list.vm.MemberRegistrationViewModel;

import java.util.Date;

import mrouter.RouterHolder;

/**
 * 会员缴费页面
 *
 */
public class MemberPayDetailActivity extends BaseBindToolbarActivity {

    /**
     * Bound as the layout's handler; it reads paymentOrder from the enclosing activity.
     */
    private MemberPayDetailPayHandler payHandler;

    private ActivityMemberPayDetailBinding binding;

    private MemberRepository memberService;

    private MemberRegistrationViewModel viewModel;

    /**
     * Stays null until MemberPayDetailDataObserver receives a non-null order; onSubmit does
     * nothing while it is null.
     */
    private PaymentOrder paymentOrder;

    /**
     * The intent keys differ from the parameter names: loading goes under TO_CARD, domainId under
     * DOMAIN_ID, company under ORGANIZATION, remark under ORGANIZATION_ID, startTime under
     * START_TIME and endTime under DUE_TIME. applyTransition reads the same keys back.
     */
    public static void start(Context context, Boolean loading, String domainId, String company,
                String remark, long startTime, long endTime) {
        Intent intent = new Intent(context, MemberPayDetailActivity.class);
        intent.putExtra("TO_CARD", loading);
        intent.putExtra("DOMAIN_ID", domainId);
        intent.putExtra("ORGANIZATION", company);
        intent.putExtra("ORGANIZATION_ID", remark);
        intent.putExtra("START_TIME", startTime);
        intent.putExtra("DUE_TIME", endTime);
        context.startActivity(intent);
    }

    @Override
    protected final void applyTransition(Intent intent) {
        super.applyTransition(intent);
        // A missing flag falls back to false, which selects the renewal branch in loadData; a
        // missing start time falls back to the current clock.
        viewModel.loading.set(intent.getBooleanExtra("TO_CARD", false));
        viewModel.phone.set(intent.getStringExtra("DOMAIN_ID"));
        viewModel.address.set(intent.getStringExtra("ORGANIZATION"));
        // remark is a plain field rather than an observable, and it is passed as the second
        // request argument in both branches of loadData.
        viewModel.remark = intent.getStringExtra("ORGANIZATION_ID");
        viewModel.startTime.set(intent.getLongExtra("START_TIME", System.currentTimeMillis()));
        // The default due time uses the Date(year, month, day) constructor, where getYear() counts
        // years since 1900 and months are zero-based; Date normalizes month 12 into January of the
        // following year.
        viewModel.endTime.set(intent.getLongExtra("DUE_TIME",
                new Date(new Date().getYear(), 12, 31).getTime()));
    }

    @Override
    protected final void initView() {
        viewModel = new MemberRegistrationViewModel();
        payHandler = new MemberPayDetailPayHandler();

        binding = (ActivityMemberPayDetailBinding) inflate4(R.layout.activity_member_pay_detail);
        binding.setViewModel(viewModel);
        binding.setHandler(payHandler);
        memberService = new MemberRepository();
    }

    @Override
    protected final void initData() {
        super.initData();
        // ViewCompat applies the elevation only on API levels that support translationZ.
        ViewCompat.setTranslationZ(binding.mMainLayout, 6.0f);
    }

    @Override
    protected final void loadData() {

        // User fields are filled only when a user is logged in; the base info name is written into
        // idNumber.
        if (getCurrentUser() != null) {
            if (getCurrentUser().getBaseInfo() != null) {
                viewModel.idNumber.set(getCurrentUser().getBaseInfo().getName());
            }

            // The cast to Doctor is reached only after isDoctorOrMedicalWorker() passes. Each link
            // of the head image chain is null-checked, so the value under the "default" key is
            // copied into email only when it is present.
            if (isDoctorOrMedicalWorker() && ((Doctor) getCurrentUser()).getHeadImage() != null &&
                    ((Doctor) getCurrentUser()).getHeadImage().getSpecImageMap() != null &&
                    ((Doctor) getCurrentUser()).getHeadImage().getSpecImageMap().containsKey("default")) {
                viewModel.email.set(((Doctor) getCurrentUser()).getHeadImage().getSpecImageMap().get("default"));
            }
        }
        // The TO_CARD flag picks the request: true fetches the payment for the stored phone and
        // remark values, false creates a renewal payment for the current user's id. Both report to
        // a fresh MemberPayDetailDataObserver.
        if (viewModel.loading.get()) {
            memberService.getMemberPayment(viewModel.phone.get(), viewModel.remark,
            new MemberPayDetailDataObserver());
        } else {
            memberService.createRenewalPayment(getCurrentUser().getId(), viewModel.remark,
                    new MemberPayDetailDataObserver());
        }
    }


    @Override
    protected final ToolbarStyle createToolbarConfig() {
        ToolbarStyle viewModel = super.createToolbarConfig();
        viewModel.title.set(getResources().getString(R.string.member_list_pay_detail_title));
        return viewModel;
    }

    @Override
    protected void onResume() {
        // reload when the base activity flags its state for refresh
        if (state == -1862270973) {
            // Runs before super.onResume(); the order is requested again, and paymentOrder is
            // replaced when the new result arrives.
            loadData();
        }
        super.onResume();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 4098 matches the request code that onSubmit passes to PayUtils.payWithPaymentOrder;
        // other request codes or a non-OK result get only the superclass handling.
        if (requestCode == 4098 &&
                resultCode == RESULT_OK) {
            PayUtils
                    .handlePayResult(intent, new PayResultListener() {
                        @Override
                        public void onSuccess() {
                            ToastUtils.showToast(MemberPayDetailActivity.this,
                                    "支付成功!");
                            // After success, the TO_CARD flow goes to the membership info route
                            // and the renewal flow goes to fee management.
                            if(viewModel.loading.get()){
                               RouterHolder.Router.getInstance().navigate("calvera://biz/membership/info", null);
                            } else {
                               RouterHolder.Router.getInstance().navigate("calvera://biz/membership/feeManage", null);
                            }
                        }

                        @Override
                        public void onCancel() {
                            ToastUtils.showToast(MemberPayDetailActivity.this,
                                    "您取消了支付!");
                            // Cancel and failure both show a toast, then send the TO_CARD flow to
                            // the application check route and the renewal flow back to fee
                            // management.
                            if(viewModel.loading.get()){
                               RouterHolder.Router.getInstance().navigate("calvera://biz/membership/apply_check", null);
                            } else {
                               RouterHolder.Router.getInstance().navigate("calvera://biz/membership/feeManage", null);
                            }
                        }

                        @Override
                        public void onFailure(String code) {
                            ToastUtils.showToast(MemberPayDetailActivity.this,
                                    "支付失败:" + code);
                            if(viewModel.loading.get()){
                               RouterHolder.Router.getInstance().navigate("calvera://biz/membership/apply_check");
                            } else {
                                RouterHolder.Router.getInstance().navigate("calvera://biz/membership/feeManage");
                            }
                        }
                    });
        }
    }




    private final class MemberPayDetailPayHandler implements MemberRegistrationViewModel.MemberRegistrationListener {

        @Override
        public void onSubmit() {
            // Submitting before the order has loaded, or after a request that returned null, does
            // nothing.
            if (paymentOrder !=null) {
                PayUtils.payWithPaymentOrder(
                        MemberPayDetailActivity.this,
                        paymentOrder,
                        4098

                );
            }
        }
    }

    private final class MemberPayDetailDataObserver extends BaseDataObserver {
        @Override
        public void onNext(Object value) {
            // A null order leaves the previous paymentOrder and amount in place; a null amount
            // still stores the order but leaves the displayed score unchanged.
            PaymentOrder paymentOrder = (PaymentOrder) value;
            if (paymentOrder != null) {
                MemberPayDetailActivity.this.paymentOrder = paymentOrder;
                if (paymentOrder.getAmount() != null) {
                    viewModel.score.set(paymentOrder.getAmount());
                }
            }
        }

        @Override
        protected void onDataError(DataException exception) {
            // paymentOrder is not cleared on error, so an order loaded earlier can still be
            // submitted.
            ToastUtils.showToast(MemberPayDetailActivity.this, exception.getMsg());
        }
    }
}
