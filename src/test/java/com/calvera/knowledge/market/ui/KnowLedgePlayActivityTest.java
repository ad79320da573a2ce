/*
 * Tests buying and viewing a paid lesson against a stub server started before each test.
 * openLesson opens the lesson from the market and waits until its price and trial chapter show.
 * buy opens the purchase popup, waits for its course label, confirms and pays through PayFlow. The
 * tests cover a failing wallet channel and a balance payment, trial-only playback, a lesson taken
 * off sale between the offer and the order, an empty intro, and the length and size labels of the
 * resource list.
 */
package com.calvera.knowledge.market.ui;

import static com.calvera.testing.Screens.app;
import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.Screens.tap;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calvera.baselibrary.data.UserSession;
import com.calvera.baselibrary.model.knowledge.entity.resource.KBResource;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.knowledge.R;
import com.calvera.knowledge.market.ui.fragment.KBResourceListFragment;
import com.calvera.testing.Dialogs;
import com.calvera.testing.PayFlow;
import com.calvera.testing.Screens;
import com.calvera.testing.StubServerSupport;
import com.superplayer.library.SuperPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import stubserver.StubData;

@RunWith(RobolectricTestRunner.class)
public class KnowLedgePlayActivityTest {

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
    public void aLessonBoughtWithTheBalanceOpensAndAWalletChannelLeavesItUnpaid() {
        Screens.signIn("13800000201");
        KnowLedgePlayActivity lesson = openLesson();
        // The wallet channel fails on the stub: the toast reports it and the buy button stays
        // visible.
        buy(lesson, "支付宝支付");
        assertTrue(idleUntil(() -> "支付失败:".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.VISIBLE, lesson.findViewById(R.id.toBuy).getVisibility());

        buy(lesson, "余额支付");
        AlertDialog paid = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您已支付成功！", ((TextView) paid.findViewById(android.R.id.message)).getText().toString());
        // Confirming the success dialog makes the lesson reload its permission, which is then
        // polled until valid.
        paid.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(idleUntil(() -> lesson.lesson.getPermission() != null && lesson.lesson.getPermission().getValid()));
        assertEquals(View.INVISIBLE, lesson.findViewById(R.id.toBuy).getVisibility());
        // The 0.001 tolerance absorbs floating-point rounding of the balance.
        assertEquals(280.1, UserSession.getUser(lesson).getAccountRMB().getBalance().getAvaiableAmount(), 0.001);
    }

    @Test
    public void aPaidLessonPlaysOnlyItsTrialUnboughtAndOneNoLongerOnSaleCannotBeOrdered() {
        Screens.signIn("13800000001");
        KnowLedgePlayActivity lesson = openLesson();
        tap(lesson, "高血压概述（试看）");
        SuperPlayer player = lesson.findViewById(R.id.view_super_player);
        assertTrue(idleUntil(player::f));

        tap(lesson, "素材");
        assertTrue(idleUntil(() -> shows(lesson, "高血压防治指南")));
        tap(lesson, "高血压防治指南");
        // Material not yet bought asks for confirmation, and confirming opens the purchase popup
        // read below.
        Dialogs.ok("是否购买观看?");
        View popup = shadowOf(app()).getLatestPopupWindow().getContentView();
        // The lesson goes off sale after the popup opened but before confirming, so the order
        // itself is refused with 课程已下架.
        StubData.set("kb_lesson", "lesson_m1", "selling", "false");
        popup.findViewById(R.id.tv_lesson_confirm).performClick();
        assertTrue(idleUntil(() -> "课程已下架".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void tappingTheIntroOfALessonWithoutOneOpensNothing() {
        Screens.signIn("13800000001");
        KnowLedgePlayActivity lesson = openLesson();
        // With the intro cleared and the lesson shown again, the intro row reads 暂无介绍, and tapping
        // it must start no activity.
        lesson.lesson.getBaseInfo().setIntro(null);
        lesson.showLesson(lesson.lesson);
        tap(lesson, "暂无介绍");
        assertNull(Screens.started());
    }

    @Test
    public void theResourceListsShowAVideosLengthAndAFilesSize() {
        Screens.signIn("13800000001");
        KnowLedgePlayActivity lesson = openLesson();
        // The video's length is shown in minutes and seconds, here 10分钟0秒.
        assertTrue(shows(lesson, "10分钟0秒"));

        tap(lesson, "素材");
        assertTrue(idleUntil(() -> shows(lesson, "高血压防治指南")));
        // a file whose storage info names its type
        for (Fragment page : lesson.getSupportFragmentManager().getFragments()) {
            // Every fragment on the lesson screen is cast as a resource list page.
            IAdapter<?> resources = (IAdapter<?>) ((KBResourceListFragment) page).adapter;
            // An adapter with no items is skipped without touching its items field.
            for (Object resource : resources.getItemCount() == 0 ? Collections.emptyList() : resources.items) {
                if ("file".equals(((KBResource) resource).getResourceType())) {
                    ((KBResource) resource).getStorageInfoMap().put("type", "pdf");
                }
            }
        }
        ((RecyclerView) Screens.row(lesson, "高血压防治指南").getParent()).getAdapter().notifyDataSetChanged();
        // Once the type is pdf and the rows are rebound, the file row shows its size label and
        // 2.0KB.
        assertTrue(idleUntil(() -> shows(lesson, "文件大小:") && shows(lesson, "2.0KB")));
    }

    /**
     * Waits for both the price and the trial chapter, so callers can tap chapters and buy at once.
     */
    private static KnowLedgePlayActivity openLesson() {
        KnowLedgeActivity market = Screens.openEntry("secondly_entry", "knowledge");
        assertTrue(idleUntil(() -> shows(market, "高血压的规范诊疗")));
        tap(market, "高血压的规范诊疗");
        KnowLedgePlayActivity lesson = Screens.follow();
        assertTrue(idleUntil(() -> shows(lesson, "￥19.9") && shows(lesson, "高血压概述（试看）")));
        return lesson;
    }

    private static void buy(KnowLedgePlayActivity lesson, String channel) {
        Screens.click(lesson, R.id.toBuy);
        View popup = shadowOf(app()).getLatestPopupWindow().getContentView();
        // The popup's course label loads asynchronously, so it is waited for before confirming.
        assertTrue(idleUntil(() -> Screens.find(popup, "内科学-心血管内科") != null));
        popup.findViewById(R.id.tv_lesson_confirm).performClick();
        PayFlow.pay(lesson, channel);
    }
}
