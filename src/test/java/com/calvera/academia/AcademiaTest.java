package com.calvera.academia;

import static com.calvera.testing.Screens.app;
import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.Screens.tap;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.calvera.academia.ui.activity.AcademiaApplyInfoActivity;
import com.calvera.academia.ui.activity.AcademiaDetailActivity;
import com.calvera.academia.ui.activity.AcademiaListActivity;
import com.calvera.baselibrary.data.UserSession;
import com.calvera.testing.PayFlow;
import com.calvera.testing.Screens;
import com.calvera.testing.StubServerSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AcademiaTest {

    @Before
    public void startServer() throws Exception {
        StubServerSupport.start(app());
    }

    @After
    public void stopServer() {
        Screens.settle();
        StubServerSupport.stop();
    }

    @Test
    public void browseMeetingsToTheDetail() {
        AcademiaDetailActivity detail = detail("基层全科医师论坛");
        // The organiser and the sign-up count of 0 come from the stub's data for this meeting.
        assertTrue(shows(detail, "主办单位:镇江市全科医学分会") && shows(detail, "报名人数:0"));
        assertTrue(shows(detail, "我要报名"));
        // a visitor's tap opens the sign-up screen
        tap(detail, "我要报名");
        AcademiaApplyInfoActivity apply = Screens.follow();
        assertTrue(idleUntil(() -> shows(apply, "确定报名")));
    }

    @Test
    public void applyAndPayAWalletPaymentStaysUnpaidTheBalancePaysAtOnce() {
        Screens.signIn("13800000001");
        tap(detail("镇江市心血管病学术年会"), "我要报名");
        AcademiaApplyInfoActivity apply = Screens.follow();
        // the screen's own first load of the sign-up records has come back (its foot says so)
        assertTrue(idleUntil(() -> shows(apply, "张明") && shows(apply, "确定报名") && shows(apply, "没有更多数据了")));

        // The first attempt chooses the wallet; the failure toast arrives and the button still
        // reads 确定报名, so no sign-up was made.
        confirmFee(apply);
        PayFlow.pay(apply, "支付宝支付");
        assertTrue(idleUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("支付失败")));
        assertTrue(shows(apply, "确定报名"));

        confirmFee(apply);
        // The second attempt pays from the balance, with no outside payment step.
        PayFlow.pay(apply, "余额支付");
        assertTrue(idleUntil(() -> "报名成功！".equals(ShadowToast.getTextOfLatestToast())));
        // A dialog follows the success toast and is confirmed before the screen shows the new
        // state.
        positive();
        assertTrue(idleUntil(() -> shows(apply, "取消报名") && shows(apply, "待审核")));
        // The balance is read from the signed-in user held by UserSession and compared within
        // 0.001, as it is a double.
        assertEquals(20.0, UserSession.getUser(apply).getAccountRMB().getBalance().getAvaiableAmount(), 0.001);
    }

    @Test
    public void aFreeMeetingJoinsAtOnceAndCancels() {
        Screens.signIn("13800000001");
        tap(detail("基层全科医师论坛"), "我要报名");
        AcademiaApplyInfoActivity apply = Screens.follow();
        // the records' first load has come back, so that its empty answer cannot land after the
        // reload that follows the sign-up
        assertTrue(idleUntil(() -> shows(apply, "确定报名") && shows(apply, "没有更多数据了")));
        // A free meeting needs only this one dialog: there is no fee dialog or payment step.
        tap(apply, "确定报名");
        positive();
        assertTrue(idleUntil(() -> shows(apply, "取消报名") && shows(apply, "待审核")));

        // Cancelling is confirmed by a dialog too, after which the record's status reads 已取消
        // (cancelled).
        tap(apply, "取消报名");
        positive();
        assertTrue(idleUntil(() -> shows(apply, "确定报名") && shows(apply, "已取消")));
    }

    @Test
    public void theApplyScreenWithoutAMeetingCloses() {
        Screens.signIn("13800000001");
        // Built directly, with no meeting handed in, so the screen finishes at once with a toast.
        AcademiaApplyInfoActivity apply = Screens.build(AcademiaApplyInfoActivity.class);
        assertTrue(apply.isFinishing() && "未获取到活动信息".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static AcademiaDetailActivity detail(String title) {
        // Both stub meetings must be listed before the wanted title is tapped.
        AcademiaListActivity list = Screens.openEntry("secondly_entry", "academia");
        assertTrue(idleUntil(() -> shows(list, "镇江市心血管病学术年会") && shows(list, "基层全科医师论坛")));
        tap(list, title);
        AcademiaDetailActivity detail = Screens.follow();
        assertTrue(idleUntil(() -> shows(detail, title)));
        return detail;
    }

    /**
     * Two dialogs in a row: the sign-up confirm, then the fee dialog whose positive button reads
     * 付费报名 (paid sign-up) and whose message states the price before the pay flow starts.
     */
    private static void confirmFee(AcademiaApplyInfoActivity apply) {
        tap(apply, "确定报名");
        positive();
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).getText().toString().equals("付费报名")));
        // the price as the academia pay rules allow it: money and points
        assertEquals("该活动报名费为30.0元或20.0积分",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        positive();
    }

    private static void positive() {
        // Dialogs appear only after the server answers, so this waits for a showing AlertDialog
        // and clicks whichever is latest.
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
