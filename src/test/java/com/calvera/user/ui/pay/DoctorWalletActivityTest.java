/*
 * Opens the doctor's wallet through the whole app, under XinxiangTestRunner. AppLaunch.newProcess
 * runs before each test, and Screens.settle then AppLaunch.end run after it. openWallet signs in
 * 13800000002, waits for the Me tab's wallet header to show balance and gains, clicks the header
 * and follows to DoctorWalletActivity. The withdraw helper types an amount into the amount popup
 * and confirms it. StubData reads and changes server records, to count withdrawals or to drop the
 * doctor's WeChat id on the server side.
 */
package com.calvera.user.ui.pay;

import static com.calvera.testing.Screens.app;
import static com.calvera.testing.Screens.click;
import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.Screens.tap;
import static com.calvera.testing.Screens.text;
import static com.calvera.testing.Screens.type;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.calvera.baselibrary.data.UserSession;
import com.calvera.cmpt.pay.ui.ChargeNativeActivity;
import com.calvera.testing.AppLaunch;
import com.calvera.testing.Screens;
import com.calvera.testing.XinxiangTestRunner;
import com.calvera.user.R;
import com.calvera.user.ui.wechat.ToBindWeChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubData;

/**
 * The doctor's wallet, reached as the xinxiang app reaches it: the doctor signs in and taps the
 * wallet header of the Me tab's doctor page.
 */
@RunWith(XinxiangTestRunner.class)
public class DoctorWalletActivityTest {

    @Before
    public void setUp() {
        AppLaunch.newProcess();
    }

    @After
    public void tearDown() {
        Screens.settle();
        AppLaunch.end();
    }

    @Test
    public void walletShowsMoneyAndRecordsAndRechargeOpensThePayScreen() throws Exception {
        DoctorWalletActivity wallet = openWallet();
        // Balance and gains are already set when the wallet opens, formatted with two decimals;
        // the record rows arrive later.
        assertEquals("100.00元", text(wallet, R.id.tv_account_balance));
        assertEquals("30.00元", text(wallet, R.id.tv_account_gains));
        assertTrue(idleUntil(() -> shows(wallet, "感谢李医生的耐心解答！") && shows(wallet, "祝您工作顺利")));

        tap(wallet, "充值记录");
        // The recharge tab loads its own rows, one per payment channel with its amount.
        assertTrue(idleUntil(() -> shows(wallet, "微信零钱包  支付成功") && shows(wallet, "支付宝  支付成功")
                && shows(wallet, "50.0元") && shows(wallet, "30.0元")));
        // the server answers the doctor's own, not 13800000001's recharge
        assertFalse(shows(wallet, "100.0元"));
        tap(wallet, "提现记录");
        assertTrue(idleUntil(() -> shows(wallet, "40.0元") && shows(wallet, "15.0元")));

        click(wallet, R.id.tv_wallet_charge);
        Intent pay = shadowOf(wallet).getNextStartedActivityForResult().intent;
        // Recharge starts ChargeNativeActivity for a result, recorded rather than launched.
        assertEquals(ChargeNativeActivity.class.getName(), pay.getComponent().getClassName());
    }

    @Test
    public void boundDoctorWithdrawsToWeChat() throws Exception {
        DoctorWalletActivity wallet = openWallet();
        click(wallet, R.id.tv_wallet_cash);
        // Screens.follow yields the activity the click started, here the withdrawal screen.
        WithdrawCashActivity withdraw = Screens.follow();

        withdraw(withdraw, "30");
        // The screen closes itself once the server accepts the application.
        assertTrue(idleUntil(withdraw::isFinishing));
        assertEquals("提现申请已提交，预计3个工作日内转入您的微信零钱包!", ShadowToast.getTextOfLatestToast());
        // The session's balance drops from 100 by the 30 withdrawn to 70; a tolerance of 0.001 is
        // needed for the double comparison.
        assertEquals(70.0, UserSession.getUser(app()).getAccountRMB().getBalance().getAvaiableAmount(), 0.001);
    }

    @Test
    public void aSecondTapOnConfirmBeforeTheAnswerAppliesOnce() throws Exception {
        DoctorWalletActivity wallet = openWallet();
        click(wallet, R.id.tv_wallet_cash);
        WithdrawCashActivity withdraw = Screens.follow();
        // Taken before the withdrawal, so the check below counts only records this test adds.
        int applied = StubData.count("withdraw_cash");

        withdraw(withdraw, "30");
        // the doctor taps confirm again before the server answers
        long now = SystemClock.uptimeMillis();
        View confirm = withdraw.findViewById(R.id.tv_encash_confirm);
        // A DOWN and an UP at the same point, 50 ms apart, form one tap on the confirm view, sent
        // straight to the view.
        confirm.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        confirm.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));

        assertTrue(idleUntil(withdraw::isFinishing));
        Screens.settle();
        // After settling, exactly one withdraw_cash record is new: applied + 1.
        assertEquals(applied + 1, StubData.count("withdraw_cash"));
    }

    @Test
    public void withdrawalBeforeTheServerKnowsTheWeChatAccountAsksToBindIt() throws Exception {
        DoctorWalletActivity wallet = openWallet();
        // the app holds the WeChat account, the server has lost it
        StubData.set("user", "10002", "wxOpenId", "");
        // Opening the withdrawal screen after the record change still works from the app's own
        // session, which keeps the WeChat account.
        click(wallet, R.id.tv_wallet_cash);
        WithdrawCashActivity withdraw = Screens.follow();
        withdraw(withdraw, "10");

        // pay_channel_account_un_bind
        assertTrue(idleUntil(() -> Screens.peekStarted(ToBindWeChatActivity.class)));
    }

    /**
     * Signs the doctor in from the start and opens the wallet from the Me tab's wallet header,
     * which shows the same money.
     */
    private static DoctorWalletActivity openWallet() throws Exception {
        View me = AppLaunch.meTab(AppLaunch.signedInHome(app(), "13800000002").get());
        // The header's money arrives from the server after sign-in, so the test waits for the
        // balance before reading it.
        assertTrue(idleUntil(() -> "100.00元".equals(text(me, R.id.tv_account_balance))));
        assertEquals("30.00元", text(me, R.id.tv_account_gains));
        // The doctor's WeChat account must show as bound here, since withdrawals go to WeChat.
        assertEquals("已绑定", text(me, R.id.tv_account_bind));
        me.findViewById(R.id.item_account_balance).performClick();
        return Screens.follow();
    }

    private static void withdraw(WithdrawCashActivity withdraw, String amount) {
        click(withdraw, R.id.item_encash_amount);
        // The amount editor is a popup window, taken as the latest one the application shadow
        // recorded.
        View dialog = shadowOf(app()).getLatestPopupWindow().getContentView();
        type(dialog, R.id.et_account_nickname, amount);
        dialog.findViewById(R.id.tv_account_nickname_ok).performClick();
        // Confirm must be enabled once an amount is set, or the click below would do nothing.
        assertTrue(withdraw.findViewById(R.id.tv_encash_confirm).isEnabled());
        click(withdraw, R.id.tv_encash_confirm);
    }
}
