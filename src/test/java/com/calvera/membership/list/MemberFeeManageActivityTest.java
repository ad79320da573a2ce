/*
 * Drives the fee screen as a signed-in member against the stub server under Robolectric. It first
 * waits for the society and join date, then follows the next-year button to the pay detail screen
 * and pays twice: once by a wallet that comes back unpaid, and once from the account balance. Each
 * test starts the stub server before it runs, and afterwards settles pending work and stops the
 * server, so screens from one test do not outlive it. A second account checks that a paid row seen
 * by the first member is not listed for it.
 */
package com.calvera.membership.list;

import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.calvera.baselibrary.data.UserSession;
import com.calvera.membership.MemberScreens;
import com.calvera.membership.list.ui.MemberFeeManageActivity;
import com.calvera.membership.list.ui.MemberPayDetailActivity;
import com.calvera.testing.Screens;
import com.calvera.testing.StubServerSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Membership fees: the fees paid to each society of the member, and next year's fee paid on the
 * pay screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberFeeManageActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        StubServerSupport.start(app);
    }

    @After
    public void stopServer() {
        Screens.settle();
        StubServerSupport.stop();
    }

    @Test
    public void memberSeesThePaidFeesAndPaysNextYearAWalletComesBackUnpaidTheBalancePaysAtOnce() {
        Screens.signIn("13800000032");
        MemberFeeManageActivity fees = Screens.open("calvera://biz/membership/feeManage");
        // Wrapped in assertTrue, so the test fails unless idleUntil reports that both header texts
        // arrived from the server before the paid rows are checked.
        assertTrue(idleUntil(() -> shows(fees, "所属学会：镇江市医学会") && shows(fees, "入会时间：2024-01-01")));
        assertTrue(idleUntil(() -> shows(fees, "2025-01-02")));

        MemberScreens.press(fees, "缴纳下一年会费");
        MemberPayDetailActivity detail = Screens.follow();
        assertTrue(idleUntil(() -> shows(detail, "会费：100.00元") && shows(detail, "所属学会：镇江市医学会")));
        MemberScreens.press(detail, "立即缴费");
        MemberScreens.pay(detail, "微信支付");
        // The failed wallet payment is seen only through the latest toast's prefix, so any text
        // after 支付失败 may vary.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("支付失败"));
        // After the failed payment the next launched screen is the fee list, yet the same detail
        // instance is still driven below for the balance attempt.
        assertEquals(MemberFeeManageActivity.class.getName(), Screens.started().getComponent().getClassName());

        MemberScreens.press(detail, "立即缴费");
        MemberScreens.pay(detail, "余额支付");
        assertEquals("支付成功!", ShadowToast.getTextOfLatestToast());
        // The balance is read from the locally stored session user, so this passes only once the
        // session holds the updated account, within 0.001 of 400.0.
        assertEquals(400.0, UserSession.getUser(app).getAccountRMB().getBalance().getAvaiableAmount(), 0.001);
    }

    @Test
    public void memberSeesOnlyTheirOwnFees() {
        Screens.signIn("13800000101");
        MemberFeeManageActivity fees = Screens.open("calvera://biz/membership/feeManage");
        assertTrue(idleUntil(() -> shows(fees, "所属学会：镇江市医学会")));
        // Settling lets the remaining loads finish, so the absence check below cannot pass merely
        // because the fee rows have not arrived yet.
        Screens.settle();
        assertFalse(shows(fees, "2025-01-02"));
    }
}
