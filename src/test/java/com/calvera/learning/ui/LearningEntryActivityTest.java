/*
 * Covers continuing education from the home entry as a doctor. Applying opens a popup listing the
 * lessons and is confirmed there. Payment then uses the shared pay flow, where Alipay fails and
 * the balance succeeds. A learning that ended while the list was open is refused. A third-party
 * learning opens its own lesson list and player, and applying for it opens its site in a viewer.
 * Each test starts a new process and signs in before any screen opens.
 */
package com.calvera.learning.ui;

import static com.calvera.testing.Screens.app;
import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.Screens.tap;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.calvera.baselibrary.data.UserSession;
import com.calvera.learning.R;
import com.calvera.testing.AppLaunch;
import com.calvera.testing.PayFlow;
import com.calvera.testing.Screens;
import com.calvera.testing.StubServerSupport;
import com.calvera.testing.XinxiangTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubData;

/**
 * Continuing education as a doctor reaches it (the xinxiang app keeps the doctor's type, which
 * shows the apply buttons): the home entry's list, a learning's detail, applying and paying.
 */
@RunWith(XinxiangTestRunner.class)
public class LearningEntryActivityTest {

    @Before
    public void signIn() throws Exception {
        AppLaunch.newProcess();
        StubServerSupport.start(app());
        Screens.signIn("13800000311");
    }

    @After
    public void tearDown() {
        Screens.settle();
        AppLaunch.end();
    }

    @Test
    public void aLearningPaidBeforeStudyIsAppliedForAndPaidWithTheBalanceAfterAWalletLeftItUnpaid() {
        LearningActivity detail = openDetail("高血压防治进展");
        // An unapplied learning shows a locked-state line until it is applied for.
        assertTrue(idleUntil(() -> shows(detail, "待解锁，请先申请学习")));

        apply(detail);
        PayFlow.pay(detail, "支付宝支付");
        assertTrue(idleUntil(() -> "支付失败:".equals(ShadowToast.getTextOfLatestToast())));
        // After the failed wallet payment the apply button stays, so the same detail can apply
        // again.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_learn).getVisibility());

        apply(detail);
        PayFlow.pay(detail, "余额支付");
        // A paid learning switches to the studying state and hides the apply button.
        assertTrue(idleUntil(() -> shows(detail, "学习中") && detail.findViewById(R.id.tv_learn).getVisibility() == View.GONE));
        assertEquals("支付成功!", ShadowToast.getTextOfLatestToast());
        // Signing in again reloads the user, so the balance read next is the server's, not the
        // session from before the payment.
        Screens.signIn("13800000311");
        // The balance after paying with it reads 150.0.
        assertEquals(150.0, UserSession.getUser(app()).getAccountRMB().getBalance().getAvaiableAmount(), 0.001);
    }

    @Test
    public void aLearningThatHasEndedMeanwhileIsRefused() {
        LearningEntryActivity entry = Screens.openEntry("secondly_entry", "learning");
        assertTrue(idleUntil(() -> shows(entry, "高血压防治进展")));
        // The learning is ended in the stub data after the list has loaded, so the row still
        // offers applying.
        StubData.set("learning", "learning_1", "finish", "true");
        // the list row's own button applies
        tap(entry, "申请学习");
        // The apply popup is the latest popup window shown in the app.
        View popup = shadowOf(app()).getLatestPopupWindow().getContentView();
        // The popup loads the learning's lessons before it can be confirmed.
        assertTrue(idleUntil(() -> Screens.find(popup, "高血压的治疗") != null));
        popup.findViewById(R.id.tv_confirm).performClick();
        // learning_finished
        assertTrue(idleUntil(() -> "对不起!申请失败!".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void aThirdPartyLearningShowsItsLessonsAndPlaysOne() {
        LearningEntryActivity entry = Screens.openEntry("secondly_entry", "learning");
        // the last learning of the list, below the screen's end
        assertTrue(idleUntil(() -> scrolledTo(entry, "全科医学慕课")));
        tap(entry, "全科医学慕课");
        LearningThirdActivity third = Screens.follow();
        // the lesson list pulls itself to refresh half a second after it is made
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The list is scrolled until the lesson's row is on screen before it is tapped.
        assertTrue(idleUntil(() -> shows(third, "项目类型：第三方项目") && scrolledTo(third, "全科医学导论")));
        tap(third, "全科医学导论");
        LearningThirdPlayActivity play = Screens.follow();
        assertTrue(shows(play, "全科医学导论"));
    }

    @Test
    public void aThirdPartyLearningIsAppliedForOnItsOwnSite() {
        LearningEntryActivity entry = Screens.openEntry("secondly_entry", "learning");
        assertTrue(idleUntil(() -> scrolledTo(entry, "全科医学慕课")));
        // Clicks the apply button inside the third-party learning's own row, since the detail is
        // not opened.
        Screens.row(entry, "全科医学慕课").findViewById(R.id.tv_learn).performClick();
        Intent site = Screens.started();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        // The site is opened with ACTION_VIEW on a URL whose path ends in /muke/course.
        assertTrue(site.getDataString().endsWith("/muke/course"));
    }

    /**
     * Opens the list, waits for the titled learning along with another learning and a price, then
     * opens its detail once its lessons show.
     */
    private static LearningActivity openDetail(String title) {
        LearningEntryActivity entry = Screens.openEntry("secondly_entry", "learning");
        assertTrue(idleUntil(() -> shows(entry, title) && shows(entry, "合理用药培训") && shows(entry, "￥50.0")));
        tap(entry, title);
        LearningActivity detail = Screens.follow();
        assertTrue(idleUntil(() -> shows(detail, title) && shows(detail, "高血压的诊断")));
        return detail;
    }

    /**
     * Taps the detail's apply button and confirms the lesson popup once it has loaded; payment is
     * left to the caller.
     */
    private static void apply(LearningActivity detail) {
        Screens.click(detail, R.id.tv_learn);
        View popup = shadowOf(app()).getLatestPopupWindow().getContentView();
        assertTrue(idleUntil(() -> Screens.find(popup, "高血压的治疗") != null));
        popup.findViewById(R.id.tv_confirm).performClick();
    }

    /**
     * Whether the list shows the text, scrolling it down a screen when it does not.
     */
    private static boolean scrolledTo(Activity screen, String text) {
        if (!shows(screen, text)) {
            // Each call that misses the text scrolls another 400 pixels, so repeated calls through
            // idleUntil move further down the list.
            screen.findViewById(com.calvera.baseresource.R.id.base_fragment_list_recycler).scrollBy(0, 400);
        }
        return shows(screen, text);
    }
}
