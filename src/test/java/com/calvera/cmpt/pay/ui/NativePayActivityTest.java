/*
 * Opens NativePayActivity for payment orders the stub server holds, as
 * PayUtils.payWithPaymentOrder does from a host activity, and checks each channel's outcome. An
 * external channel answered unpaid returns fail, and balance either pays or shows an alert
 * depending on the account. Points pay only an order with a points price. Orders of a wrong type,
 * or without an allowed channel, close at once, and a server refusal comes back as its message.
 * openPay waits until the screen lists channels or finishes. choose selects a channel, ticks the
 * order confirmation and presses 确认支付. Outcomes are read from the finished screen's result intent
 * under pay_result and error_msg.
 */
package com.calvera.cmpt.pay.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.calvera.baselibrary.data.ConfigStore;
import com.calvera.baselibrary.data.UserSession;
import com.calvera.baselibrary.model.operating.entity.PayTypeRule;
import com.calvera.baseresource.common.pay.PayResultListener;
import com.calvera.baseresource.common.pay.util.PayUtils;
import com.calvera.baseresource.AppRouteUris;
import com.calvera.cmpt.pay.R;
import com.calvera.cmpt.pay.flow.PayCommandBuilder;
import com.calvera.cmpt.pay.model.PayModel;
import com.calvera.testing.Screens;
import com.calvera.testing.StubServerSupport;
import com.calvera.user.ui.pay.AccountBillActivity;
import com.calvera.user.ui.pay.point.AccountPointBillActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import io.reactivex.Observable;
import stubserver.StubData;

@RunWith(RobolectricTestRunner.class)
public class NativePayActivityTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        StubServerSupport.start(app);
    }

    @After
    public void tearDown() {
        StubServerSupport.stop();
    }

    @Test
    public void anOrderPaidThroughAWalletComesBackUnpaid() {
        PayScreens.login(app, "10031");
        NativePayActivity pay = openPay("p_h_90001");
        // The gift order's line starts with 赠予; text() matches by prefix, so it finds the whole
        // line.
        assertEquals("赠予李华医生", PayScreens.text(pay, "赠予").getText().toString());

        choose(pay, "支付宝支付");
        PayScreens.answerPayment(pay);
        PayScreens.confirmPaid();
        StubServerSupport.idleUntil(pay::isFinishing);

        Intent result = shadowOf(pay).getResultIntent();
        assertEquals("fail", result.getStringExtra("pay_result"));
        final String[] heard = new String[1];
        // handlePayResult reads the result intent as a calling module would, and the fail value
        // makes it call onFailure.
        PayUtils.handlePayResult(result, new PayResultListener() {
            @Override
            public void onSuccess() {
                heard[0] = "success";
            }

            @Override
            public void onFailure(String msg) {
                heard[0] = "failure";
            }

            @Override
            public void onCancel() {
                heard[0] = "cancel";
            }
        });
        assertEquals("failure", heard[0]);
    }

    @Test
    public void balancePaysAtOnceWhenTheAccountCoversTheOrderElseAnAlertShows() {
        PayScreens.login(app, "10032");
        NativePayActivity paid = openPay("p_h_90002");
        choose(paid, "余额支付");
        StubServerSupport.idleUntil(paid::isFinishing);
        assertEquals("success", shadowOf(paid).getResultIntent().getStringExtra("pay_result"));
        // Worked: the 50.0 order is taken from the balance, leaving 450, and the bill below lists
        // it as -50.0.
        assertEquals(450.0, UserSession.getUser(app).getAccountRMB().getBalance().getAvaiableAmount(), 0.001);
        // 我的钱包 lists the payment
        AccountBillActivity bill = Screens.openEntry("user_entry", "my_account_pay");
        assertTrue(StubServerSupport.idleUntil(() -> Screens.shows(bill, "赠予李华医生") && Screens.shows(bill, "-50.0")));

        // User 10031's balance does not cover p_h_90001, so choosing balance shows the alert and
        // the screen stays open.
        PayScreens.login(app, "10031");
        NativePayActivity low = openPay("p_h_90001");
        choose(low, "余额支付");
        assertEquals(app.getString(R.string.pay_normal_balance_alert_multi_msg), PayScreens.message(ShadowDialog.getLatestDialog()));
        assertFalse(low.isFinishing());
    }

    @Test
    public void pointsPayAnOrderWithAPointsPriceAtOnceAndNoOtherOrder() throws Exception {
        PayScreens.login(app, "10032");
        NativePayActivity pay = openPay("p_k_90021");
        // The channel label includes the 100 points this order costs.
        choose(pay, "积分支付（本次使用100积分）");
        StubServerSupport.idleUntil(pay::isFinishing);
        assertEquals("success", shadowOf(pay).getResultIntent().getStringExtra("pay_result"));
        AccountPointBillActivity bill = Screens.open(AppRouteUris.USER_PAY_POINT_BILL);
        assertTrue(StubServerSupport.idleUntil(() -> Screens.shows(bill, "高血压的规范诊疗 课程") && Screens.shows(bill, "-100.0")));

        // points sent for an order without a points price, as the pay engine would send them
        Observable<?> pointsForAGift = (Observable<?>) new PayCommandBuilder(null).apply(new PayModel("h_90002", "honoraria", "marks", false, 50.0));
        // The observable ends with an error; Completable.blockingGet() returns that error instead
        // of throwing, so its message can be compared.
        assertEquals("该订单不能用积分支付", pointsForAGift.ignoreElements().blockingGet().getMessage());
        // The refused command leaves the honoraria order un_pay on the server.
        assertEquals("un_pay", StubData.get("honoraria_order", "h_90002", "status"));
    }

    @Test
    public void conferenceCreditAndLiveOrdersAndAnOrderWithoutAnAllowedChannelAreNotPaid() {
        PayScreens.login(app, "10032");
        // Both orders end as soon as they load, with 订单类型错误 as error_msg, before any channel is
        // chosen.
        for (String rejected : new String[]{"p_c_90012", "p_c_90013"}) {
            NativePayActivity pay = openPay(rejected);
            assertTrue(pay.isFinishing());
            assertEquals("订单类型错误", shadowOf(pay).getResultIntent().getStringExtra("error_msg"));
        }

        // With alipay disallowed for conference orders, p_c_90011 is left with no channel, so the
        // screen toasts 无可用支付渠道 and returns fail.
        PayTypeRule closed = new PayTypeRule();
        closed.setBusinessType("conference");
        closed.setPayChannel("alipay");
        closed.setAllow(false);
        ConfigStore.savePayRules(app, "conference", Collections.singletonList(closed));
        NativePayActivity pay = openPay("p_c_90011");
        assertTrue(pay.isFinishing());
        assertEquals("无可用支付渠道", ShadowToast.getTextOfLatestToast());
        assertEquals("fail", shadowOf(pay).getResultIntent().getStringExtra("pay_result"));
    }

    @Test
    public void aPayCommandTheServerRefusesEndsWithItsMessage() {
        PayScreens.login(app, "10032");
        // The server refuses the pay command for p_h_90003 with 订单已支付, and that message reaches
        // both the toast and error_msg.
        NativePayActivity pay = openPay("p_h_90003");
        choose(pay, "微信支付");
        StubServerSupport.idleUntil(pay::isFinishing);
        assertEquals("订单已支付", ShadowToast.getTextOfLatestToast());
        assertEquals("订单已支付", shadowOf(pay).getResultIntent().getStringExtra("error_msg"));
    }

    /**
     * Opens the pay screen for a payment order the server holds, as the modules do, and waits
     * until it shows the order or ends.
     */
    private NativePayActivity openPay(String paymentOrderId) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // 257 is the request code the started intent must carry back.
        PayUtils.payWithPaymentOrder(host, PayScreens.paymentOrder(paymentOrderId), 257);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(257, started.requestCode);
        NativePayActivity pay = Robolectric.buildActivity(NativePayActivity.class, started.intent).setup().get();
        // Waits for either outcome, since some orders finish at once instead of listing channels.
        StubServerSupport.idleUntil(() -> pay.isFinishing() || !pay.payModel.payChannels.isEmpty());
        return pay;
    }

    /**
     * Picks the channel row showing the text, agrees to the order and pays.
     */
    private static void choose(NativePayActivity pay, String channel) {
        ((View) PayScreens.text(pay, channel).getParent()).performClick();
        PayScreens.text(pay, "我已确认订单信息").performClick();
        // Runs the work queued by the agreement click, so confirm's enabled state is current
        // before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        TextView confirm = PayScreens.text(pay, "确认支付");
        assertTrue(confirm.isEnabled());
        confirm.performClick();
    }
}
