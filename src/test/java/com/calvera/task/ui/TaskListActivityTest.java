/*
 * Tests the task list, its detail screen, the Me tab's task hint popup and a push message that
 * opens the daily tasks. openSignedIn starts the stub server, signs in, opens the list and waits
 * until all four tasks are counted. act taps a row's action, builds the detail from the intent
 * that tap started, then hands RESULT_CANCELED back to the list as the back key does, after which
 * the list shows the task's new state. Rows are found from their title text. After each test the
 * screens are settled and AppLaunch.end stops the server and clears the static stores.
 */
package com.calvera.task.ui;

import static com.calvera.testing.Screens.app;
import static com.calvera.testing.Screens.find;
import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.Screens.text;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;

import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.home.ui.HomeActivity;
import com.calvera.setting.R;
import com.calvera.task.model.command.ReceiveUserTaskRewardCmd;
import com.calvera.testing.AppLaunch;
import com.calvera.testing.Screens;
import com.calvera.testing.StubServerSupport;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import stubserver.StubData;

/**
 * The tasks of user 10001 (13800000001): two systematic ones, of which "完善个人资料" is done and
 * collected, and two daily ones, "阅读官方新闻" asking three readings. The screen is tall enough
 * for the four of them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class TaskListActivityTest {

    @After
    public void tearDown() {
        Screens.settle();
        AppLaunch.end();
    }

    @Test
    public void doingATaskFromTheMeMenuThenCollectingItsPoints() throws Exception {
        TaskListActivity tasks = openSignedIn();
        // The finished count starts at 1, the already done and collected 完善个人资料.
        assertEquals("1", text(tasks, R.id.tv_task_finished));
        assertTrue(shows(tasks, "关注官方公众号") && shows(tasks, "完善个人资料") && shows(tasks, "阅读官方新闻"));
        // img_finished marks a task whose points have been collected.
        assertEquals(View.VISIBLE, row(tasks, "完善个人资料").findViewById(R.id.img_finished).getVisibility());

        // Checks that the daily sign-in task offers 去完成, taps it, and gets the detail screen,
        // which loads its own name and reward.
        TaskDetailActivity detail = act(tasks, "每日签到", "去完成");
        assertTrue(idleUntil(() -> "每日签到".equals(text(detail, R.id.tv_task_name))));
        assertEquals("奖励：5.0积分", text(detail, R.id.tv_task_score));
        // Once the detail screen returns, the list shows the finished task's action as 领取积分.
        assertTrue(idleUntil(() -> "领取积分".equals(action(tasks, "每日签到").getText().toString())));

        action(tasks, "每日签到").performClick();
        // Collecting the points raises the finished count from 1 to 2.
        assertTrue(idleUntil(() -> "2".equals(text(tasks, R.id.tv_task_finished))));
        assertEquals("积分领取成功！", ShadowToast.getTextOfLatestToast());
        // the list comes back apart from the counters
        assertTrue(idleUntil(() -> View.GONE == action(tasks, "每日签到").getVisibility()));
        // The claim is written to the server data as a point_trade record whose remark is the task
        // name.
        assertTrue(StubData.has("point_trade", "remark", "每日签到"));
    }

    @Test
    public void aTaskOfSeveralReadingsStaysOpenAndAPointsClaimMadeElsewhereIsRefused() throws Exception {
        TaskListActivity tasks = openSignedIn();
        // The reading task shows its progress as done out of required, 0 of 3 at the start.
        assertTrue(shows(tasks, "0/3"));
        act(tasks, "阅读官方新闻", "去完成");
        // One reading moves the progress to 1/3, and with two readings still due the action stays
        // 去完成.
        assertTrue(idleUntil(() -> shows(tasks, "1/3")));
        assertEquals("去完成", action(tasks, "阅读官方新闻").getText().toString());

        act(tasks, "关注官方公众号", "去完成");
        assertTrue(idleUntil(() -> "领取积分".equals(action(tasks, "关注官方公众号").getText().toString())));
        // the points are collected on another device before this list is tapped
        ReceiveUserTaskRewardCmd claim = new ReceiveUserTaskRewardCmd();
        claim.setTaskId("task1");
        // Claims task1 straight through PostEngine, which must answer "0", while the list still
        // shows 领取积分 from before.
        assertEquals("0", StubServerSupport.await(l -> PostEngine.requestObject("/usertask/record/receive/reward", claim, l)).getCode());
        action(tasks, "关注官方公众号").performClick();
        // The list's own claim is then refused with 积分已领取, and the finished count stays at 1.
        assertTrue(idleUntil(() -> "积分已领取".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("1", text(tasks, R.id.tv_task_finished));
    }

    @Test
    public void meTabOffersTheOfficialAccountTaskUntilItIsDone() throws Exception {
        // Unlike openSignedIn, this test launches the whole app, so the static stores are cleared
        // first.
        AppLaunch.newProcess();
        HomeActivity home = AppLaunch.signedInHome(app(), "13800000001").get();
        ((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTabByTag("personal");
        // the day's first-login award window comes first; the task hint shows over it
        assertTrue(idleUntil(() -> shadowOf(app()).getLatestPopupWindow() != null
                && shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_confirm) != null));
        PopupWindow hint = shadowOf(app()).getLatestPopupWindow();
        assertTrue(hint.isShowing());
        // as wide as the screen at most
        assertTrue(hint.getWidth() <= home.getWindow().getDecorView().getWidth());
        assertTrue(idleUntil(() -> "关注官方公众号获取".equals(shown(hint.getContentView(), R.id.tv_task_name))));
        assertEquals("10.0积分奖励", shown(hint.getContentView(), R.id.tv_task_score));
        // The Me menu's 我的任务 row is present on the personal tab beneath the hint.
        View menuRow = find(home.getWindow().getDecorView(), "我的任务");
        assertNotNull(menuRow);

        // Confirming dismisses the hint and queues a start of the task list.
        hint.getContentView().findViewById(R.id.tv_confirm).performClick();
        assertFalse(hint.isShowing());
        assertTrue(Screens.peekStarted(TaskListActivity.class));
    }

    @Test
    public void firstLoginAwardInTheBackgroundOpensTheDailyTasks() throws Exception {
        AppLaunch.newProcess();
        AppLaunch.signedInHome(app(), "13800000001");
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = app().getPackageName();
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
        // Reports the app's only process as in the background, so the message below arrives as it
        // would while the app is not in front.
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        // Clears the screens queued by launch and sign-in, so Screens.follow can only return one
        // the message started.
        shadowOf(app()).clearNextStartedActivities();

        // The award goes inside extra as a JSON string under payload, with receive_point_award as
        // the event id, and names user 10001 as the signed-in user.
        JSONObject award = new JSONObject().put("amount", 5.0).put("businessType", "today_first_login_point_award")
                .put("userInfo", new JSONObject().put("userId", "10001"));
        JSONObject extra = new JSONObject().put("eventId", "receive_point_award").put("payload", award.toString());
        JSONObject message = new JSONObject().put("display_type", "notification").put("title", "积分").put("text", "").put("extra", extra);
        app().sendBroadcast(new Intent("com.umeng.message.stub.MESSAGE").setPackage(app().getPackageName())
                .putExtra("message", message.toString()));
        // Idling the main looper delivers the broadcast and runs whatever it starts before the
        // screen is followed.
        shadowOf(Looper.getMainLooper()).idle();

        TaskListActivity daily = Screens.follow();
        // The total of /2 shows that only the two daily tasks are listed, with no systematic task.
        assertTrue(idleUntil(() -> "/2".equals(text(daily, R.id.tv_task_total_num))));
        assertTrue(shows(daily, "每日签到") && shows(daily, "阅读官方新闻"));
        assertFalse(shows(daily, "关注官方公众号"));
    }

    /**
     * The task list as the Me menu's "my_task" entry opens it, loaded, for the signed-in user.
     */
    private static TaskListActivity openSignedIn() throws Exception {
        StubServerSupport.start(app());
        Screens.signIn("13800000001");
        TaskListActivity tasks = Screens.openEntry("user_entry", "my_task");
        // A total of /4 together with the 每日签到 row shows that the list has loaded before a test
        // uses it.
        assertTrue(idleUntil(() -> "/4".equals(text(tasks, R.id.tv_task_total_num)) && shows(tasks, "每日签到")));
        return tasks;
    }

    /**
     * Taps the task's action (it shows the text) and returns from the detail screen it opens, as
     * the back key does; answers that screen.
     */
    private static TaskDetailActivity act(TaskListActivity tasks, String title, String shown) {
        assertEquals(shown, action(tasks, title).getText().toString());
        action(tasks, title).performClick();
        assertTrue(idleUntil(() -> Screens.peekStarted(TaskDetailActivity.class)));
        // The intent is only peeked here, which leaves it for the Screens.started call below;
        // receiveResult needs the intent of the start it answers.
        Intent opened = shadowOf(app()).peekNextStartedActivity();
        TaskDetailActivity detail = Robolectric.buildActivity(TaskDetailActivity.class, opened).setup().get();
        // A cancelled result with no data is what the back key leaves, and the list shows the
        // changes the detail screen made once it has this result.
        shadowOf(tasks).receiveResult(Screens.started(), Activity.RESULT_CANCELED, null);
        return detail;
    }

    private static String shown(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static TextView action(TaskListActivity tasks, String title) {
        return row(tasks, title).findViewById(R.id.tv_go_finish);
    }

    private static View row(TaskListActivity tasks, String title) {
        View name = find(tasks.getWindow().getDecorView(), title);
        assertNotNull("no task " + title, name);
        // The row is two levels above the title's TextView, so a change to the row layout's
        // nesting breaks every lookup here.
        return (View) name.getParent().getParent();
    }
}
