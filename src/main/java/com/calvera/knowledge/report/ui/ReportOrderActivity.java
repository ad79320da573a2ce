/*
 * Shows the purchase screen for one lesson and buys it. start packs the lesson id, image, title
 * and two prices into extras, and applyTransition copies them into ReportSummaryViewModel fields.
 * loadData asks whether the current user already has the membership and stores 1 or 0 in total.
 * The buy action creates a sale order through BuyClickListener. OrderObserver either finishes at
 * once for a zero amount or launches payment with request code 4098, whose result comes back
 * through onActivityResult and opens the detail screen on success.
 */
package com.calvera.knowledge.report.ui;

import android.content.Context;
import android.content.Intent;

import com.calvera.baselibrary.data.UserSession;
import com.calvera.baselibrary.engine.net.BaseDataObserver;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.exception.DataException;
import com.calvera.baselibrary.model.knowledge.command.user.CreateKBLessonSaleOrderCommand;
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.baselibrary.model.va.entity.PaymentOrder;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.AppRouteUris;
import com.calvera.baseresource.common.pay.PayResultListener;
import com.calvera.baseresource.common.pay.util.PayUtils;
import com.calvera.bind.view.toolbar.BaseBindToolbarActivity;
import com.calvera.bind.view.toolbar.model.ToolbarStyle;
import com.calvera.knowledge.KnowledgeUrls;
import com.calvera.knowledge.R;
import com.calvera.knowledge.databinding.ReportActivityOrderBinding;
import com.calvera.knowledge.report.lesson.LessonRepository;
import com.calvera.knowledge.report.ui.viewmodel.ReportSummaryViewModel;
import mrouter.RouterHolder;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ReportOrderActivity extends BaseBindToolbarActivity {

    /**
     * These extra keys are shared by start and applyTransition, so the two must use the same
     * constants.
     */
    private static String dataIdKey = "DATA_ID";

    private static String dataImgKey = "DATA_IMG";

    private static String dataTitleKey = "DATA_TITLE";

    private static String dataPriceNormalKey = "DATA_PRICE_NORMAL";

    private static String dataPriceVipKey = "DATA_PRICE_VIP";

    /**
     * The prices are boxed Doubles. A null price reads back as the -1 default in applyTransition,
     * so that field is left unset.
     */
    public static void start(Context context, String itemId, String itemImg, String itemTitle,
                             Double itemPriceNormal, Double itemPriceVip) {
        Intent intent = new Intent(context, ReportOrderActivity.class);
        intent.putExtra(dataIdKey, itemId);
        intent.putExtra(dataImgKey, itemImg);
        intent.putExtra(dataTitleKey, itemTitle);
        intent.putExtra(dataPriceNormalKey, itemPriceNormal);
        intent.putExtra(dataPriceVipKey, itemPriceVip);
        context.startActivity(intent);
    }

    private LessonRepository repository;

    private ReportActivityOrderBinding binding;

    private ReportSummaryViewModel viewModel;

    private BuyClickListener listener;

    @Override
    protected final void initView() {
        binding = (ReportActivityOrderBinding) inflate4(R.layout.report_activity_order);
        viewModel = new ReportSummaryViewModel();
        binding.setViewModel(viewModel);
        listener = new BuyClickListener();
        binding.setOrderListener(listener);
        repository = new LessonRepository();
    }

    @Override
    protected final void applyTransition(Intent intent) {
        // 首先会保存基础数据
        viewModel.name = intent.getStringExtra(dataIdKey);
        viewModel.startTime.set(intent.getStringExtra(dataImgKey));
        viewModel.endTime.set(intent.getStringExtra(dataTitleKey));
        // -1 stands for an absent price and leaves latitude at its default; longitude is handled
        // the same way for the VIP price.
        double priceNormal = intent.getDoubleExtra(dataPriceNormalKey, -1);
        if (priceNormal != -1) {
            viewModel.latitude.set(priceNormal);
        }
        double priceVip = intent.getDoubleExtra(dataPriceVipKey, -1);
        if (priceVip != -1) {
            viewModel.longitude.set(priceVip);
        }
    }

    @Override
    protected final void initData() {
    }

    @Override
    protected final void loadData() {
        LessonRepository repository = this.repository;
        // The repository emits a Boolean membership state, which LessonCheckObserver turns into
        // total.
        String userId = getCurrentUser().getId();
        BaseDataObserver observer = new LessonCheckObserver();
        repository.fetchMemberState(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 判断权益购买状态.
     */
    private final class LessonCheckObserver extends BaseDataObserver {

        @Override
        public void onNext(Object data) {
            Boolean state = (Boolean) data;
            // total is 1 when the state is true and 0 otherwise; a failure only shows a toast and
            // leaves total unchanged.
            ReportOrderActivity.this.viewModel.total.set(state.booleanValue() ? 1 : 0);
        }

        @Override
        protected void onDataError(DataException exception) {
            ToastUtils.showToast(ReportOrderActivity.this, exception.getMsg());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4098 matches the request code passed to payWithPaymentOrder in OrderObserver; results
        // that are not RESULT_OK are ignored without a message.
        if (requestCode == 4098 && resultCode == RESULT_OK) {
            PayUtils.handlePayResult(data, new PayResultListener() {
                @Override
                public void onSuccess() {
                    ToastUtils.showToast(ReportOrderActivity.this, "支付成功!");
                    // After payment the detail screen opens for the same lesson, and this screen
                    // finishes so that Back does not return to the order.
                    ReportDetailActivity.start(ReportOrderActivity.this, ReportOrderActivity.this.viewModel.name);
                    ReportOrderActivity.this.finish();
                }

                @Override
                public void onCancel() {
                    ToastUtils.showToast(ReportOrderActivity.this, "您取消了支付!");
                }

                @Override
                public void onFailure(String reason) {
                    ToastUtils.showToast(ReportOrderActivity.this, "支付失败:" + reason);
                }
            });
        }
    }

    @Override
    protected final ToolbarStyle createToolbarConfig() {
        ToolbarStyle style = super.createToolbarConfig();
        style.title.set(getString(R.string.report_order_title));
        return style;
    }

    /**
     * 创建订单.
     */
    private final class OrderObserver extends BaseDataObserver {

        @Override
        public void onNext(Object data) {
            PaymentOrder order = (PaymentOrder) data;
            // A zero amount means there is nothing to pay, so it is treated as already paid and
            // skips the payment flow.
            if (order.getAmount().doubleValue() == 0) {
                ToastUtils.showToast(ReportOrderActivity.this, "支付成功!");
                ReportDetailActivity.start(ReportOrderActivity.this, ReportOrderActivity.this.viewModel.name);
                ReportOrderActivity.this.finish();
            } else {
                PayUtils.payWithPaymentOrder(ReportOrderActivity.this, order, 4098);
            }
        }

        @Override
        protected void onDataError(DataException exception) {
            ToastUtils.showToast(ReportOrderActivity.this, exception.getMsg());
        }
    }

    /**
     * 报告权益购买的入口.
     */
    private final class BuyClickListener implements ReportSummaryViewModel.ReportSummaryListener {

        @Override
        public void onChange(ReportSummaryViewModel viewModel) {
            User user = UserSession.getUser(ReportOrderActivity.this);
            // An order needs a logged-in user with an id; otherwise the user gets a toast and the
            // login route, and no request is sent.
            if (user != null && user.getId() != null) {
                LessonRepository repository = ReportOrderActivity.this.repository;
                String itemId = viewModel.name;
                String userId = user.getId();
                BaseDataObserver observer = new OrderObserver();
                CreateKBLessonSaleOrderCommand command = new CreateKBLessonSaleOrderCommand();
                command.setLessonId(itemId);
                command.setUserId(userId);
                // ReportOrderMapper turns the create-order response into the PaymentOrder that
                // OrderObserver casts to.
                PostEngine.getNetPOSTResultObservable(KnowledgeUrls.saleOrderCreatePath, command)
                        .map(new LessonRepository.PaymentOrderMapper(repository))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer);
            } else {
                ToastUtils.showToast(ReportOrderActivity.this, "请先登录!");
                RouterHolder.Router.getInstance().navigate(AppRouteUris.USER_LOGIN, null);
            }
        }
    }
}
