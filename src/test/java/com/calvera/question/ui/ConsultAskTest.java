/*
 * Robolectric tests cover asking a consultation. The signed-in home's question entry opens a guide
 * whose button stays disabled until the agreement is checked. The form then reports the missing
 * title, gender and age one toast at a time. After a successful submit, answer passes each closed
 * screen's result back in turn, and the home screen switches to its question tab. The second test
 * edits the asker's question q1: PNG files written to the cache are returned as the picker's
 * selection, and a later selection that drops one picture decides what is stored. Each test starts
 * a new process and ends the app afterwards.
 */
package com.calvera.question.ui;

import static com.calvera.testing.Screens.app;
import static com.calvera.testing.Screens.click;
import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.Screens.text;
import static com.calvera.testing.Screens.type;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TabHost;

import com.calvera.baseresource.AppRouteUris;
import com.calvera.home.ui.HomeActivity;
import com.calvera.question.R;
import com.calvera.testing.AppLaunch;
import com.calvera.testing.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import stubserver.StubData;

/**
 * Asking a free consultation from the home page's 在线问诊 entry: the guide, the form's checks,
 * and the new consultation on the question tab the home screen turns to; the pictures of a
 * consultation edited by its asker.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultAskTest {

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
    public void userAsksAndTheQuestionTabListsTheConsultation() throws Exception {
        // The test signs in with the asker's number and takes the home screen from the returned
        // handle.
        HomeActivity home = AppLaunch.signedInHome(app(), "13800000001").get();
        Screens.tapEntry(home, "question");
        ConsultationGuidanceActivity guide = Screens.follow();
        // the button waits for the agreement
        assertFalse(guide.findViewById(R.id.tvConsult).isEnabled());
        // The agreement is checked first, because tvConsult stays disabled until then.
        click(guide, R.id.check_splash_protocol);
        click(guide, R.id.tvConsult);
        ConsultEditActivity form = Screens.follow();

        // An empty form is refused first for its missing title.
        submit(form);
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        type(form, R.id.consult_edit_title_content_hint, "膝盖上下楼疼");
        // The content is typed together with the title, so the next refusal names the gender.
        type(form, R.id.consult_edit_content_hint, "爬楼梯时右膝疼，休息后好转。");
        submit(form);
        assertEquals("请输入性别", ShadowToast.getTextOfLatestToast());
        click(form, R.id.consult_edit_sex_relative_layout);
        // Gender is picked in a popup window, so the tap goes to the latest popup's content view,
        // not to the form.
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_sex_female).performClick();
        submit(form);
        assertEquals("请输入年龄", ShadowToast.getTextOfLatestToast());
        click(form, R.id.consult_edit_age_relative_layout);
        View age = shadowOf(app()).getLatestPopupWindow().getContentView();
        // The age popup reuses the base resource's nickname input and its OK button.
        type(age, com.calvera.baseresource.R.id.et_account_nickname, "62");
        age.findViewById(com.calvera.baseresource.R.id.tv_account_nickname_ok).performClick();
        submit(form);
        // With every field filled, the submit succeeds and the form closes itself.
        assertTrue(idleUntil(form::isFinishing));

        // The form's result goes to the guide, which then finishes. The guide's result goes to
        // home, which turns to the question_list tab and lists the new title.
        answer(guide, form);
        assertTrue(guide.isFinishing());
        answer(home, guide);
        assertEquals("question_list", ((TabHost) home.findViewById(android.R.id.tabhost)).getCurrentTabTag());
        assertTrue(idleUntil(() -> shows(home, "膝盖上下楼疼")));
    }

    @Test
    public void anImageTakenOutOfTheSelectionIsNotSentWithTheQuestion() throws Exception {
        AppLaunch.signedInHome(app(), "13800000001");
        // The consultation's detail is opened directly by its route, with the question id in the
        // query.
        ConsultEditListActivity detail = Screens.open(AppRouteUris.QUESTION_DETAIL + "?question_id=q1");
        // The title bar shows 编辑 only once the detail has loaded for its own asker.
        assertTrue(idleUntil(() -> "编辑".equals(text(detail, com.calvera.baseresource.R.id.base_tv_title_right))));
        // Here submit taps 编辑, which opens the edit form for this question.
        submit(detail);
        ConsultEditActivity form = Screens.follow();
        File knee = new File(app().getCacheDir(), "knee.png");
        File ankle = new File(app().getCacheDir(), "ankle.png");
        // Two small 64×48 PNG files in the cache directory act as the chosen photos.
        for (File photo : new File[]{knee, ankle}) {
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // The permissions are granted in advance, so the tap goes straight to the picker instead
        // of asking for them.
        AppLaunch.allow(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(form, R.id.show_image_view);
        // The picker's answer carries both paths under select_result and is delivered for the
        // intent that Screens.started returns.
        shadowOf(form).receiveResult(Screens.started(), Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(knee.getPath(), ankle.getPath()))));
        // a mobile network asks before uploading
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Each uploaded picture adds one id, so two ids mean both uploads came back.
        assertTrue(idleUntil(() -> form.imageIds.size() == 2));
        // the ankle is taken out of the selection again
        click(form, R.id.show_image_view);
        // The second selection keeps only the knee, which replaces the earlier choice.
        shadowOf(form).receiveResult(Screens.started(), Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(knee.getPath()))));
        submit(form);
        assertTrue(idleUntil(form::isFinishing));
        // the question's own picture and the knee
        assertEquals(2, StubData.size("question", "q1", "images"));
    }

    /**
     * Taps the title bar's 提交 (or 编辑), which takes one tap in 400 ms.
     */
    private static void submit(Activity form) {
        // Without this wait, a second submit within 400 ms of the first would be dropped, and the
        // toast checked after it would still be the old one.
        Screens.waitOutTapGuard();
        click(form, com.calvera.baseresource.R.id.base_fl_title_right);
    }

    /**
     * Hands the result of the screen that closed back to the screen that asked.
     */
    private static void answer(Activity host, Activity asked) {
        // getNextStartedActivityForResult takes the host's next started-for-result intent, so
        // calls must follow the order in which the host started screens. receiveResult then
        // delivers the asked screen's result code and intent to it.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        shadowOf(host).receiveResult(started.intent, shadowOf(asked).getResultCode(), shadowOf(asked).getResultIntent());
    }
}
