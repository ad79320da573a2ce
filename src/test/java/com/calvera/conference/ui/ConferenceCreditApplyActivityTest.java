/*
 * Applies for a live conference's credit from the credit screen that the detail opens, with the
 * stub server running around each test. An attendee with one sign-in and enough watch time gets
 * the first application stored, and a second is refused with a toast. One who has not signed in is
 * sent back to the live screen. When the credit is sold online, the pay screen is started and
 * refuses the order's type, so no credit is stored.
 */
package com.calvera.conference.ui;

import static com.calvera.testing.Screens.app;
import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvera.cmpt.pay.ui.NativePayActivity;
import com.calvera.conference.R;
import com.calvera.testing.Screens;
import com.calvera.testing.StubServerSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubData;

/**
 * Applying for the credit of a live conference from its detail's 申请学分, once signed in and
 * watched long enough.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ConferenceCreditApplyActivityTest {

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
    public void anAttendeeWhoSignedInAndWatchedLongEnoughAppliesOnce() {
        Screens.signIn("13800000506");
        ConferenceCreditApplyActivity credit = open();
        // 签到成功次数：1 counts one successful sign-in, and 3.0 is the credit on offer.
        assertTrue(shows(credit, "签到成功次数：1") && shows(credit, "3.0"));
        Screens.click(credit, R.id.tv_conf_credit_confirm);
        // A successful application finishes the screen.
        assertTrue(idleUntil(credit::isFinishing));
        assertTrue(StubData.has("conference_apply_credit_record", "userId", "10516"));

        // conference_credit_applied
        ConferenceCreditApplyActivity again = open();
        // A second application for the same user also finishes the screen, but with the toast
        // 您已申请过学分 (credit already applied).
        Screens.click(again, R.id.tv_conf_credit_confirm);
        assertTrue(idleUntil(again::isFinishing));
        assertEquals("您已申请过学分", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAttendeeWhoHasNotSignedInIsSentBackToWatch() {
        Screens.signIn("13800000505");
        ConferenceCreditApplyActivity credit = open();
        Screens.click(credit, R.id.tv_conf_credit_confirm);
        // The refusal comes as a popup window rather than a dialog, so it is taken from the
        // application's shadow.
        PopupWindow tip = shadowOf(app()).getLatestPopupWindow();
        assertEquals("您的参会表现无法申请学分，您可以回看视频后继续申请。",
                ((TextView) tip.getContentView().findViewById(R.id.tv_hint_content)).getText().toString());
        // Its confirm finishes the credit screen and starts the live screen to watch again;
        // started fails the test if no live screen was started.
        tip.getContentView().findViewById(R.id.tv_confirm).performClick();
        assertTrue(credit.isFinishing());
        ConferenceFlow.started(ConfLiveVideoActivity.class);
        assertFalse(StubData.has("conference_apply_credit_record", "userId", "10515"));
    }

    @Test
    public void aCreditSoldOnlineCreatesItsOrderWhichThePayEngineRefusesAsItsType() {
        // The flag is set before any screen loads the conference, so both the detail and the
        // credit screen read it.
        StubData.set("conference", "c1004", "creditOnlineSale", "true");
        Screens.signIn("13800000506");
        ConferenceCreditApplyActivity credit = open();
        Screens.click(credit, R.id.tv_conf_credit_confirm);
        Intent pay = ConferenceFlow.started(NativePayActivity.class);
        assertTrue(StubData.has("conference_order", "businessType", "credit"));
        // The pay screen is built from the very intent the credit screen started, so it receives
        // the order just created.
        NativePayActivity engine = Robolectric.buildActivity(NativePayActivity.class, pay).setup().get();
        assertTrue(idleUntil(engine::isFinishing));
        assertEquals("订单类型错误", shadowOf(engine).getResultIntent().getStringExtra("error_msg"));
        // The pay screen's failure is handed back to the credit screen, and no credit record
        // exists after it.
        ConferenceFlow.answer(credit, engine);
        assertFalse(StubData.has("conference_apply_credit_record", "userId", "10516"));
    }

    /**
     * The credit screen as the detail's 申请学分 opens it.
     */
    private static ConferenceCreditApplyActivity open() {
        ConferenceDetailActivity detail = Screens.open("calvera://biz/conference/detail", new Intent().putExtra("conference_id", "c1004"));
        assertTrue(idleUntil(() -> shows(detail, "申请学分")));
        Screens.tap(detail, "申请学分");
        ConferenceCreditApplyActivity credit = ConferenceFlow.next(ConferenceCreditApplyActivity.class);
        // the watch time the server keeps
        assertTrue(idleUntil(() -> Screens.text(credit, R.id.tv_conf_live_watch_time).length() > 0));
        return credit;
    }
}
