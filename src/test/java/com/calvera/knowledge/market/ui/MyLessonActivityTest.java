/*
 * Drives the my-lessons screen against the stub server as a signed-in user. It checks that each
 * order-state tab lists its own lessons, that deleting an unpaid order removes it from the stub
 * data, and that paying another unpaid order with the balance marks it paid. Setup starts the
 * server before signing in, and teardown settles the screens before stopping the server.
 */
package com.calvera.knowledge.market.ui;

import static com.calvera.testing.Screens.app;
import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.Screens.tap;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.AdapterView;

import com.calvera.testing.Dialogs;
import com.calvera.testing.PayFlow;
import com.calvera.testing.Screens;
import com.calvera.testing.StubServerSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubData;

@RunWith(RobolectricTestRunner.class)
public class MyLessonActivityTest {

    @Before
    public void signIn() throws Exception {
        StubServerSupport.start(app());
        Screens.signIn("13800000001");
    }

    @After
    public void stopServer() {
        Screens.settle();
        StubServerSupport.stop();
    }

    @Test
    public void myLessonOrdersByStateAndAnUnpaidOneRemovedOrPaid() {
        MyLessonActivity mine = Screens.openEntry("user_entry", "my_lesson_market");
        // each list pulls itself to refresh half a second after it is made
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(idleUntil(() -> shows(mine, "骨折的急救处理") && shows(mine, "高血压的规范诊疗")));

        // Switching tabs reloads the list for that order state, so each check waits on its own
        // rows.
        tap(mine, "支付成功");
        assertTrue(idleUntil(() -> shows(mine, "糖尿病饮食管理") && shows(mine, "2034-05-20")));
        tap(mine, "已失效");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(idleUntil(() -> shows(mine, "合理用药") && shows(mine, "重新付款")));

        tap(mine, "未支付");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(idleUntil(() -> shows(mine, "骨折的急救处理")));
        // Climbs three parents from the title text to the list, so this depends on how deeply the
        // row layout nests its title.
        AdapterView<?> unpaid = (AdapterView<?>) Screens.find(mine.getWindow().getDecorView(), "骨折的急救处理").getParent().getParent().getParent();
        // Calls the long-click listener directly at position 0 with no row view, so the order with
        // this title must be the first unpaid row.
        unpaid.getOnItemLongClickListener().onItemLongClick(unpaid, null, 0, 0);
        Dialogs.ok("是否确定删除?");
        assertTrue(idleUntil(() -> !shows(mine, "骨折的急救处理")));
        // Checks the stub store, not just the screen, so the delete request must have reached the
        // server.
        assertFalse(StubData.has("lesson_sale_order", "id", "ko_1"));

        tap(mine, "付款");
        PayFlow.pay(mine, "余额支付");
        assertTrue(idleUntil(() -> "支付成功!".equals(ShadowToast.getTextOfLatestToast())));
        // Order ko_5 is the unpaid one left after the delete, and its stored status must change
        // after the balance payment.
        assertEquals("pay_success", StubData.get("lesson_sale_order", "ko_5", "status"));
    }
}
