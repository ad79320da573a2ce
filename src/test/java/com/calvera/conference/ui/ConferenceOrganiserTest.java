/*
 * Walks an organiser through a conference's management jobs: staff, sign-in periods, scanning and
 * records, published results, and the live stream. Each of these tests reaches the job through
 * ConferenceFlow.hub from the Me tab, under the custom test runner. Two tests build a single
 * screen directly to check its input rules, and the one that needs the server starts it and signs
 * in itself. Every test starts a new app process and ends it after settling the screens. A
 * finished screen's result goes back to its caller through ConferenceFlow.answer, and the caller's
 * view is then checked for the change.
 */
package com.calvera.conference.ui;

import static com.calvera.testing.Screens.app;
import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calvera.baseresource.common.image_selector.ImageSelectorActivity;
import com.calvera.conference.R;
import com.calvera.testing.AppLaunch;
import com.calvera.testing.Screens;
import com.calvera.testing.StubServerSupport;
import com.calvera.testing.XinxiangTestRunner;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import stubserver.StubData;

/**
 * The organiser's jobs from the conference's management hub, reached as the xinxiang app reaches
 * it: the organiser's Me tab lists 会议管理 for a doctor.
 */
@RunWith(XinxiangTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ConferenceOrganiserTest {

    /**
     * The mobile the organiser signs in with, and the title of the conference managed in every hub
     * test.
     */
    private static final String ORGANISER = "13800000502";
    private static final String TITLE = "2025年镇江市心血管学术年会";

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
    public void theOrganiserAddsAndRemovesStaff() throws Exception {
        AdminPersonnelActivity hub = ConferenceFlow.hub(ORGANISER, TITLE);
        Screens.tap(hub, "工作人员管理");
        ConfManageAssistantActivity staff = ConferenceFlow.next(ConfManageAssistantActivity.class);
        // The staff list loads one existing staffer before anything changes.
        assertTrue(idleUntil(() -> shows(staff, "陈静") && shows(staff, "13800000503")));

        Screens.tap(staff, "添加工作人员");
        AddPersonActivity add = ConferenceFlow.next(AddPersonActivity.class);
        Screens.type(add, R.id.input, "13800000504");
        Screens.tap(add, "确定添加");
        // The add screen finishes on success, and once its result is handed back, the staff list
        // shows the new staffer beside the old one.
        assertTrue(idleUntil(add::isFinishing));
        assertEquals("添加工作人员成功！", ShadowToast.getTextOfLatestToast());
        ConferenceFlow.answer(staff, add);
        assertTrue(idleUntil(() -> shows(staff, "吴刚") && shows(staff, "陈静")));

        // The name's parent is the row, so its delete button removes that staffer alone.
        View row = (View) Screens.find(staff.getWindow().getDecorView(), "陈静").getParent();
        row.findViewById(R.id.delete).performClick();
        assertTrue(idleUntil(() -> "删除工作人员成功！".equals(ShadowToast.getTextOfLatestToast())));
        // After the delete toast, the removed name is gone while the added one remains.
        assertFalse(shows(staff, "陈静"));
        assertTrue(shows(staff, "吴刚"));
    }

    @Test
    public void addingStaffNeedsTheMobileOfAUserNotYetOnTheStaff() throws Exception {
        StubServerSupport.start(app());
        Screens.signIn(ORGANISER);
        // The add screen is built straight from a conference id, without the hub, so only its own
        // checks run.
        AddPersonActivity add = Robolectric.buildActivity(AddPersonActivity.class,
                new Intent().putExtra("conference_id", "c1001")).setup().get();
        // Empty and short input are refused at once, since these asserts do not wait: 请输入号码！ asks
        // for a number, and 请输入正确的手机号！ rejects the ten-digit one, a digit short of eleven.
        confirm(add, "");
        assertEquals("请输入号码！", ShadowToast.getTextOfLatestToast());
        confirm(add, "1380000050");
        assertEquals("请输入正确的手机号！", ShadowToast.getTextOfLatestToast());
        // user_not_found, manager_exist
        confirm(add, "13800000999");
        // Refusals from the server need a wait: an unknown number gives 手机号码不存在，添加失败！, and a
        // number already on the staff gives 该工作人员已存在！.
        assertTrue(idleUntil(() -> "手机号码不存在，添加失败！".equals(ShadowToast.getTextOfLatestToast())));
        confirm(add, "13800000503");
        assertTrue(idleUntil(() -> "该工作人员已存在！".equals(ShadowToast.getTextOfLatestToast())));
        // None of the four refusals finishes the screen.
        assertFalse(add.isFinishing());
    }

    @Test
    public void theOrganiserSetsTheSignInTimesScansAndSeesWhoSignedIn() throws Exception {
        AdminPersonnelActivity hub = ConferenceFlow.hub(ORGANISER, TITLE);
        Screens.tap(hub, "签到设置");
        ManagerSignTimeActivity times = ConferenceFlow.next(ManagerSignTimeActivity.class);
        // Typed as the pickers write it, 2030-1-1 13:30 must show zero-padded as 2030-01-01 13:30,
        // joined to the end time by a tilde after a line break and indent.
        addPeriod(times, "2030-1-1 13:30", "2030-1-1 14:00");
        assertTrue(idleUntil(() -> shows(times, "\n    2030-01-01 13:30~2030-01-01 14:00")));
        Screens.tap(times, "提交");
        // Submitting finishes the screen with 签到时间设置成功 (sign-in time set), and the result is then
        // handed back to the hub.
        assertTrue(idleUntil(times::isFinishing));
        assertEquals("签到时间设置成功", ShadowToast.getTextOfLatestToast());
        ConferenceFlow.answer(hub, times);
        // the hub holds the conference the server answered, with both periods
        Screens.tap(hub, "签到设置");
        ManagerSignTimeActivity again = ConferenceFlow.next(ManagerSignTimeActivity.class);
        assertTrue(idleUntil(() -> shows(again, "\n    2030-01-01 13:30~2030-01-01 14:00")));
        assertEquals(2, ((RecyclerView) again.findViewById(R.id.rv_sign_time)).getAdapter().getItemCount());

        Screens.tap(hub, "扫描签到");
        ScanQRCodeActivity scan = ConferenceFlow.next(ScanQRCodeActivity.class);
        // The scan is fed straight to handleScanResult as a QR result whose text names the
        // conference and a user, so no camera is involved.
        scan.handleScanResult(new Result("{\"conferenceId\":\"c1001\",\"userId\":\"10002\"}", null, null, BarcodeFormat.QR_CODE));
        assertTrue(idleUntil(() -> "签到成功，该学员可以参会".equals(ShadowToast.getTextOfLatestToast())));

        Screens.tap(hub, "签到记录");
        ConferenceSignRecordActivity records = ConferenceFlow.next(ConferenceSignRecordActivity.class);
        // The records list loads from the server and shows a signed-in attendee.
        assertTrue(idleUntil(() -> shows(records, "李华")));
    }

    @Test
    public void aSignInPeriodNeedsAStartBeforeItsEnd() {
        // The conference JSON carries an empty period list, so every check here runs on the screen
        // itself.
        ManagerSignTimeActivity times = Robolectric.buildActivity(ManagerSignTimeActivity.class,
                new Intent().putExtra("conference_data", "{\"id\":\"c1001\",\"applyInfo\":{\"signInDates\":[]}}")).setup().get();
        Screens.tap(times, "添加签到时间");
        // Tapping add with no start time set is refused with 请添加签到开始时间.
        assertEquals("请添加签到开始时间", ShadowToast.getTextOfLatestToast());
        // An end of 13:30 before a start of 14:00 is refused with 结束时间必须大于开始时间, and the list stays
        // empty.
        addPeriod(times, "2030-1-1 14:00", "2030-1-1 13:30");
        assertEquals("结束时间必须大于开始时间", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) times.findViewById(R.id.rv_sign_time)).getAdapter().getItemCount());
    }

    @Test
    public void theOrganiserPublishesTheResultsWithPictures() throws Exception {
        AdminPersonnelActivity hub = ConferenceFlow.hub(ORGANISER, TITLE);
        Screens.tap(hub, "会议结果管理");
        ConfResultMangeActivity results = ConferenceFlow.next(ConfResultMangeActivity.class);
        // 暂无会议成果 is the empty state shown before any results exist.
        assertTrue(idleUntil(() -> shows(results, "暂无会议成果")));

        Screens.tap(results, "上传会议成果");
        ConfResultUploadActivity upload = ConferenceFlow.next(ConfResultUploadActivity.class);
        Screens.type(upload, R.id.et_conf_result, "共120人参会，形成诊疗共识一份。");
        // The add cell is looked up inside the live picture frame, and its clickable parent opens
        // the image selector.
        View add = upload.findViewById(R.id.frame_container_live).findViewById(R.id.item_img_add);
        ((View) add.getParent()).performClick();
        Intent selector = ConferenceFlow.started(ImageSelectorActivity.class);
        // The selector is answered with select_result holding the path of one generated picture.
        shadowOf(upload).receiveResult(selector, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(photo().getPath()))));
        Screens.tap(upload, "上传");
        assertTrue(idleUntil(upload::isFinishing));
        ConferenceFlow.answer(results, upload);

        assertTrue(shows(results, "共120人参会，形成诊疗共识一份。"));
        // The picture was added in the live frame, so the live list holds one and the lecture list
        // none.
        assertEquals(1, ((RecyclerView) results.findViewById(R.id.rcy_conf_live_img)).getAdapter().getItemCount());
        assertEquals(0, ((RecyclerView) results.findViewById(R.id.rcy_conf_lecture_img)).getAdapter().getItemCount());
        // The stub must hold a picture record carrying the typed result text.
        assertTrue(StubData.has("conference_picture", "conferenceResult", "共120人参会，形成诊疗共识一份。"));
    }

    @Test
    public void theOrganiserStartsTheLiveStreamAndPreviewsIt() throws Exception {
        AdminPersonnelActivity hub = ConferenceFlow.hub(ORGANISER, TITLE);
        // Before the stream starts, the hub shows 待开始 (not started).
        assertTrue(shows(hub, "待开始"));
        Screens.tap(hub, "直播管理");
        LiveControlActivity control = ConferenceFlow.next(LiveControlActivity.class);
        // The control screen shows the same status, a limit of 100 and a price of ¥5.00.
        assertTrue(idleUntil(() -> shows(control, "待开始") && shows(control, "限100人") && shows(control, "¥5.00")));

        Screens.tap(control, "开始直播");
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Starting asks for confirmation. After the positive button, the status becomes 播放中
        // (playing) and the start button is disabled.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(idleUntil(() -> shows(control, "播放中")));
        assertFalse(Screens.find(control.getWindow().getDecorView(), "开始直播").isEnabled());

        Screens.tap(control, "播放中");
        // Tapping the playing status opens the preview, with a DATA_URL ending in this
        // conference's m3u8 path.
        assertTrue(ConferenceFlow.started(LiveControlTestActivity.class).getStringExtra("DATA_URL").endsWith("/live/c1001.m3u8"));
        // Back must finish the control screen, since answer asserts that it is finishing; the hub
        // then shows playing too.
        control.onBackPressed();
        ConferenceFlow.answer(hub, control);
        assertTrue(idleUntil(() -> shows(hub, "播放中")));
    }

    /**
     * Types the number and taps 确定添加, which takes one tap in 400 ms.
     */
    private static void confirm(AddPersonActivity add, String mobile) {
        // The wait comes first so that each confirm in one test lands outside the previous tap's
        // window and is not dropped.
        Screens.waitOutTapGuard();
        Screens.type(add, R.id.input, mobile);
        Screens.tap(add, "确定添加");
    }

    private static void addPeriod(ManagerSignTimeActivity times, String start, String end) {
        // as the date and time pickers write them
        Screens.type(times, R.id.tv_sign_start_time, start);
        Screens.type(times, R.id.tv_sign_end_time, end);
        Screens.tap(times, "添加签到时间");
    }

    private static File photo() throws Exception {
        // A 64 × 48 PNG in the cache folder gives the selector's answer a real image file to
        // upload.
        File photo = new File(app().getCacheDir(), "result.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return photo;
    }
}
