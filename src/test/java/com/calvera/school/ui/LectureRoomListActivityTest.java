/*
 * Drives the app from a fresh process, signed in as a doctor account, through the Me tab's
 * specials list into a special's detail, edit and lesson-edit screens. Each test clears static
 * stores first, and tearDown settles the screens before AppLaunch.end stops the stub server. Every
 * step goes through the Screens helpers. Server effects are awaited with idleUntil and then
 * checked on screen or in StubData.
 */
package com.calvera.school.ui;

import static com.calvera.testing.Screens.row;
import static com.calvera.school.ui.LectureRoomActivityTest.shown;
import static com.calvera.testing.Screens.app;
import static com.calvera.testing.Screens.click;
import static com.calvera.testing.Screens.longPress;
import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.Screens.tap;
import static com.calvera.testing.Screens.text;
import static com.calvera.testing.Screens.type;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.school.R;
import com.calvera.school.SchoolApiPaths;
import com.calvera.school.model.health.special.RemoveHealthSpecialCommand;
import com.calvera.testing.AppLaunch;
import com.calvera.testing.Dialogs;
import com.calvera.testing.Screens;
import com.calvera.testing.StubServerSupport;
import com.calvera.testing.XinxiangTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubData;

/**
 * A doctor's own specials, opened from the Me tab's 我的专题 (the app keeps a doctor's user type in
 * the xinxiang flavour): the specials with the ones waiting for review, their lessons hidden,
 * shown, removed and added, a special edited, created and removed.
 */
@RunWith(XinxiangTestRunner.class)
@Config(qualifiers = "h1600dp")
public class LectureRoomListActivityTest {

    @Before
    public void setUp() {
        // Drops the preferences, config and API base an earlier test left in static fields, so
        // this test's launch and sign-in do not pick up another class's session.
        AppLaunch.newProcess();
    }

    @After
    public void tearDown() {
        // Settling comes before AppLaunch.end, which stops the stub server and clears the static
        // stores again for later test classes.
        Screens.settle();
        AppLaunch.end();
    }

    @Test
    public void theAuthorHidesShowsAndRemovesTheLessonsOfASpecial() throws Exception {
        // openSpecial signs in, opens 我的专题 and taps the 高血压防治讲堂 special, so every test here starts
        // from the same special.
        LectureRoomDetailActivity special = openSpecial();
        // the author sees every lesson, hidden or waiting, each with its review state and eye
        assertTrue(shown(special, "认识高血压", "家庭测血压", "高血压与运动", "等待审核"));
        // llAddContent is shown only to the author, so its visibility checks that the signed-in
        // doctor owns this special.
        assertEquals(View.VISIBLE, special.findViewById(R.id.llAddContent).getVisibility());
        // eye() compares the drawable's source resource id, so icon_eyeclose here means 家庭测血压
        // starts out hidden.
        assertEquals(R.drawable.icon_eyeclose, eye(special, "家庭测血压"));

        // Tapping the eye toggles the lesson. The visible 认识高血压 turns to the closed eye and the
        // hidden 家庭测血压 to the open one, each only after idleUntil sees the server's answer
        // redrawn.
        row(special, "认识高血压").findViewById(R.id.visiableStatus).performClick();
        assertTrue(idleUntil(() -> eye(special, "认识高血压") == R.drawable.icon_eyeclose));
        row(special, "家庭测血压").findViewById(R.id.visiableStatus).performClick();
        assertTrue(idleUntil(() -> eye(special, "家庭测血压") == R.drawable.icon_eyeopen));

        // A long press on a lesson row asks whether to remove it, and Dialogs.ok answers the
        // dialog carrying that exact message.
        longPress(special, "高血压与运动");
        Dialogs.ok("是否确定删除?");
        assertTrue(idleUntil(() -> !shows(special, "高血压与运动")));
        assertEquals("删除成功!", ShadowToast.getTextOfLatestToast());
        // Confirms the removal reached the server data and not just the screen: no health_lesson
        // row with id hl4 is left.
        assertFalse(StubData.has("health_lesson", "id", "hl4"));
    }

    @Test
    public void theAuthorEditsASpecialAndAddsALessonToIt() throws Exception {
        LectureRoomDetailActivity special = openSpecial();
        assertTrue(shown(special, "认识高血压"));
        tap(special, "编辑");
        LectureRoomEditActivity edit = Screens.follow();
        assertEquals("编辑专题", edit.getTitle().toString());
        assertEquals("高血压防治讲堂", text(edit, R.id.et_special_title));
        // A title of a single space is refused with the toast below, and the editor stays open for
        // the next attempt.
        type(edit, R.id.et_special_title, " ");
        // submit sleeps past the title bar's double-tap guard, so each call counts as a separate
        // tap.
        submit(edit);
        assertEquals("请输入专题名称", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.et_special_title, "高血压防治讲堂（第二版）");
        submit(edit);
        // A successful save finishes the editor, and Screens.follow then yields the detail screen
        // opened after it.
        assertTrue(idleUntil(edit::isFinishing));

        LectureRoomDetailActivity edited = Screens.follow();
        assertTrue(shown(edited, "高血压防治讲堂（第二版）", "认识高血压"));
        click(edited, R.id.btAddContent);
        HealthLessonEditActivity add = Screens.follow();
        // Submitting an empty lesson form is refused with 请输入节目名称 before anything is sent.
        submit(add);
        assertEquals("请输入节目名称", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_special_title, "血压计的选择");
        submit(add);
        assertTrue(idleUntil(add::isFinishing));

        LectureRoomDetailActivity added = Screens.follow();
        assertTrue(shown(added, "血压计的选择"));
        // A freshly added lesson carries the 等待审核 review state in its own row's checkStatus view.
        assertEquals("等待审核", text(row(added, "血压计的选择"), R.id.checkStatus));
    }

    @Test
    public void theAuthorCreatesASpecialAndRemovesOthersUnlessAlreadyGone() throws Exception {
        LectureRoomListActivity mine = openMine();
        assertTrue(shown(mine, "高血压防治讲堂", "糖尿病饮食指导", "睡眠与健康"));
        // another author's special is not among them
        assertFalse(shows(mine, "护理小课堂"));

        longPress(mine, "睡眠与健康");
        Dialogs.ok("是否确定删除?");
        assertTrue(idleUntil(() -> !shows(mine, "睡眠与健康")));
        // The list's toast has no exclamation mark, unlike the lesson removal's 删除成功!.
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

        // removed meanwhile from another device: the server refuses, the row stays
        RemoveHealthSpecialCommand gone = new RemoveHealthSpecialCommand();
        gone.setHealthSpecialId("hs2");
        // The direct request through PostEngine must answer code "0" before the screen tries to
        // remove hs2 again.
        assertEquals("0", StubServerSupport.await(listener -> PostEngine.requestObject(SchoolApiPaths.specialRemoveUrl, gone, listener)).getCode());
        longPress(mine, "糖尿病饮食指导");
        Dialogs.ok("是否确定删除?");
        // The second removal of hs2 fails with 数据不存在, and the row is kept rather than dropped.
        assertTrue(idleUntil(() -> "数据不存在".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(shows(mine, "糖尿病饮食指导"));

        // The title bar's right button opens the editor in create mode, titled 新建专题.
        click(mine, R.id.base_fl_title_right);
        LectureRoomEditActivity create = Screens.follow();
        assertEquals("新建专题", create.getTitle().toString());
        type(create, R.id.et_special_title, "颈椎病康复");
        submit(create);
        // With a title but no intro the form is still refused, this time asking for the intro.
        assertEquals("请输入专题简介", ShadowToast.getTextOfLatestToast());
        type(create, R.id.et_special_intro, "颈椎病的日常康复训练。");
        submit(create);
        assertTrue(idleUntil(create::isFinishing));
        LectureRoomDetailActivity created = Screens.follow();
        // The new special's detail shows its title, its intro and the signed-in doctor's name, and
        // offers the add-lesson block.
        assertTrue(shown(created, "颈椎病康复", "颈椎病的日常康复训练。", "李华"));
        assertEquals(View.VISIBLE, created.findViewById(R.id.llAddContent).getVisibility());
    }

    private static LectureRoomListActivity openMine() throws Exception {
        // Launches the app, signs in on the login screen with the doctor account, then switches to
        // the personal tab and waits until its fragment has resumed.
        View me = AppLaunch.meTab(AppLaunch.signedInHome(app(), "13800000002").get());
        tap(me, "我的专题");
        return Screens.follow();
    }

    private static LectureRoomDetailActivity openSpecial() throws Exception {
        LectureRoomListActivity mine = openMine();
        assertTrue(shown(mine, "高血压防治讲堂"));
        tap(mine, "高血压防治讲堂");
        return Screens.follow();
    }

    /**
     * Taps the title bar's 提交, as a user does after the title bar's half second guard against
     * double taps.
     */
    private static void submit(Activity screen) throws InterruptedException {
        Thread.sleep(450);
        tap(screen, "提交");
    }

    private static int eye(Activity screen, String lesson) {
        ImageView eye = (ImageView) row(screen, lesson).findViewById(R.id.visiableStatus);
        // getCreatedFromResId gives the resource the drawable was loaded from, so callers can
        // compare it with R.drawable ids instead of bitmaps.
        return shadowOf(eye.getDrawable()).getCreatedFromResId();
    }
}
