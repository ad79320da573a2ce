/*
 * Opens the message screen as a member and checks the notice list with its read count and date. It
 * then opens one notice, waits for the stub server to record it as read, and switches to the
 * second tab for meetings. The other test starts the detail with a null type and builds it by hand
 * from the recorded intent; because the detail finishes during create, it is never started, and
 * the test checks the toast.
 */
package com.calvera.membership.message;

import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.Screens.tap;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.design.widget.TabLayout;

import com.calvera.membership.R;
import com.calvera.membership.message.ui.MemberMessageMainActivity;
import com.calvera.membership.message.ui.detail.MessageDetailActivity;
import com.calvera.testing.Screens;
import com.calvera.testing.StubServerSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubData;

/**
 * The society's notices and meeting invitations to the member, by tab, and one read in full.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberMessageMainActivityTest {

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
    public void memberReadsANoticeAndSeesTheMeetings() {
        Screens.signIn("13800000032");
        MemberMessageMainActivity notices = Screens.open("calvera://biz/membership/message");
        assertTrue(idleUntil(() -> shows(notices, "换届选举公告") && shows(notices, "关于缴纳2024年度会费的公告")));
        assertTrue(shows(notices, "已读2人") && shows(notices, "2024-01-05"));

        tap(notices, "换届选举公告");
        MessageDetailActivity detail = Screens.follow();
        assertTrue(idleUntil(() -> shows(detail, "发布人：学会秘书处") && shows(detail, "换届选举公告")));
        // Opening the detail sends the read mark, which turns the stub row ma3's userRead into the
        // string true.
        assertTrue(idleUntil(() -> "true".equals(StubData.get("msg_advice", "ma3", "userRead"))));

        ((TabLayout) notices.findViewById(R.id.tab_member_message_main)).getTabAt(1).select();
        assertTrue(idleUntil(() -> shows(notices, "关于召开2024年学术年会的通知")));
    }

    @Test
    public void detailWithoutItsTypeClosesWithAToast() {
        Screens.signIn("13800000032");
        MemberMessageMainActivity notices = Screens.open("calvera://biz/membership/message");
        // The null second argument is the missing type. Under Robolectric the start is only
        // recorded, and the intent is taken back with Screens.started().
        MessageDetailActivity.start(notices, null, "ma3");
        // the framework destroys a screen that finishes in onCreate without starting it
        ActivityController<MessageDetailActivity> detail = Robolectric.buildActivity(MessageDetailActivity.class, Screens.started()).create();
        // create() alone suffices here, because the activity finishes inside onCreate.
        assertTrue(detail.get().isFinishing());
        assertEquals("未获取到通知类型", ShadowToast.getTextOfLatestToast());
        // Destroying the controller ends the built activity before the server stops.
        detail.destroy();
    }
}
