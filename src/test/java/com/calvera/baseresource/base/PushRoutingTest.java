/*
 * Sends pushed messages as broadcasts and checks what the app does for each event id. Effects
 * include notifications, a refreshed user, award toasts and the award popup, the forced login, and
 * the badge count. Each test starts a fresh process with user 10001 signed in on the home screen.
 * Each push idles the main looper so the receiver has run before the assertions. Awards whose user
 * id differs from the signed-in user produce neither a toast nor a notification.
 */
package com.calvera.baseresource.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvera.baselibrary.data.UserSession;
import com.calvera.testing.AppLaunch;
import com.calvera.testing.StubServerSupport;
import com.calvera.user.ui.common.LoginActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubData;

/**
 * Pushed messages, routed by their eventId once start-up has registered the app's handler, with
 * user 10001 signed in on the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PushRoutingTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        AppLaunch.newProcess();
        app = RuntimeEnvironment.getApplication();
        // Signs in as the user the stub server keeps as 10001, which the awards below address.
        AppLaunch.signedInHome(app, "13800000001");
    }

    @After
    public void tearDown() {
        AppLaunch.end();
    }

    @Test
    public void messagesForTheSignedInUser() throws Exception {
        // Changes the user's name on the server before the push, so the refreshed session shows
        // whether the user was reloaded.
        StubData.set("user", "10001", "name", "张明医生");
        push("approved_doctor", "", "认证通过", "您的医生认证已通过");
        assertTrue(notified("认证通过"));
        assertTrue(StubServerSupport.idleUntil(() -> "张明医生".equals(UserSession.getUser(app).getBaseInfo().getName())));

        push("receive_point_award", award("receive_5_star_comment_point_award", "10001"), "积分", "");
        // A 5-star comment award shows a toast built from the 5.0 amount.
        assertEquals("获得5星好评，获得5.0积分", ShadowToast.getTextOfLatestToast());

        // the day's first sign-in: the award window on the screen in front
        push("receive_point_award", award("today_first_login_point_award", "10001"), "积分", "");
        assertTrue(StubServerSupport.idleUntil(() -> shadowOf(app).getLatestPopupWindow() != null
                && shadowOf(app).getLatestPopupWindow().isShowing()));
        PopupWindow window = shadowOf(app).getLatestPopupWindow();
        assertEquals("恭喜你,今日获得5.0积分", ((TextView) window.getContentView()
                .findViewById(com.calvera.user.R.id.user_tv_point_award)).getText().toString());

        // Earlier started activities are cleared, so the next one read is the one this push
        // starts.
        shadowOf(app).clearNextStartedActivities();
        push("user_login_deviceId_change", new JSONObject().put("userId", "10001").toString(), "下线通知", "您的帐号在其他设备登录");
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen is told why it was opened through its mode extra.
        assertEquals("user_login_deviceId_change", login.getStringExtra("mode"));
        assertTrue(notified("下线通知"));
    }

    @Test
    public void messagesForAnyone() throws Exception {
        push("question_unreply_count", "3", "", "");
        // Keeps the last badge broadcast, since reduce returns the second of each pair.
        Intent badge = shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "android.intent.action.BADGE_COUNT_UPDATE".equals(i.getAction()))
                .reduce((first, second) -> second).get();
        // The payload "3" becomes the badge count.
        assertEquals(3, badge.getIntExtra("badge_count", -1));

        push("conference_reminder", "", "会议提醒", "明天上午九点开会");
        assertTrue(notified("会议提醒"));

        // an award meant for another user is dropped
        ShadowToast.reset();
        push("receive_point_award", award("receive_5_star_comment_point_award", "10002"), "积分", "");
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(notified("系统通知"));
    }

    /**
     * Wraps the event id and payload in the message's extra, then sends it only to this app's
     * package. Idling the main looper lets the receiver run before the caller asserts.
     */
    private void push(String eventId, String payload, String title, String text) throws Exception {
        JSONObject extra = new JSONObject().put("eventId", eventId).put("payload", payload);
        JSONObject message = new JSONObject().put("display_type", "notification")
                .put("title", title).put("text", text).put("extra", extra);
        app.sendBroadcast(new Intent("com.umeng.message.stub.MESSAGE").setPackage(app.getPackageName())
                .putExtra("message", message.toString()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds an award payload: a 5.0 amount, the business type, and the addressed user's id.
     */
    private static String award(String businessType, String userId) throws Exception {
        return new JSONObject().put("amount", 5.0).put("businessType", businessType)
                .put("userInfo", new JSONObject().put("userId", userId)).toString();
    }

    /**
     * True if any posted notification has the given title.
     */
    private boolean notified(String title) {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            if (title.equals(notification.extras.getString(Notification.EXTRA_TITLE))) {
                return true;
            }
        }
        return false;
    }
}
