/*
 * Reads one notice from the list and checks that the main screen's unseen count drops from 2 to 1.
 * Before checking the count, the test pauses and resumes the main screen through the controller
 * kept from open, and only then waits for the new count. The notice's detail screen is checked for
 * its title and its formatted time before the test goes back.
 */
package com.calvera.master.mvp.message.main;

import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.Screens.tap;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calvera.master.R;
import com.calvera.master.mvp.main.MasterMainActivity;
import com.calvera.master.mvp.main.MasterMainActivityTest;
import com.calvera.master.mvp.message.detail.MessageDetailActivity;
import com.calvera.testing.AppLaunch;
import com.calvera.testing.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The master/apprentice notices, from the main screen's 通知消息 entry, which counts the unseen ones.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageMainActivityTest {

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
    public void aNoticeReadFromTheListIsNoLongerCounted() throws Exception {
        ActivityController<MasterMainActivity> controller = MasterMainActivityTest.open("13800000001");
        MasterMainActivity main = controller.get();
        // The 2 is the unseen count that the 通知消息 entry shows once the menu has loaded.
        assertTrue(idleUntil(() -> shows(main, "通知消息") && shows(main, "2")));

        tap(main, "通知消息");
        MessageMainActivity notices = Screens.follow();
        assertTrue(idleUntil(() -> shows(notices, "拜师申请已提交") && shows(notices, "导师认证未通过")
                && shows(notices, "导师认证申请已受理")));

        tap(notices, "导师认证未通过");
        MessageDetailActivity notice = Screens.follow();
        assertTrue(idleUntil(() -> "导师认证未通过".equals(Screens.text(notice, R.id.master_tv_message_detail_title))));
        // The expected text is built from the epoch millis with the JVM's default time zone. The
        // comparison therefore holds whatever zone the test runs in, as long as the screen also
        // formats in the default zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(1717372800000L)),
                Screens.text(notice, R.id.master_tv_message_detail_time));
        notice.onBackPressed();

        // Pausing and resuming the main screen through its controller comes before the wait for
        // the lower count.
        controller.pause().resume();
        assertTrue(idleUntil(() -> shows(main, "1")));
    }
}
