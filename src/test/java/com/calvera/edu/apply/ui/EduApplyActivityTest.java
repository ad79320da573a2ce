/*
 * Fills in the student application on a signed-in account and checks that missing fields are
 * refused one at a time, name first, then head photo. The photo is supplied by answering the album
 * start with a PNG written to the cache directory. Once the upload toast shows, submitting
 * succeeds and the screen finishes. Reopening the entry shows the records: a pending one and a
 * refused one, with none approved.
 */
package com.calvera.edu.apply.ui;

import static com.calvera.testing.Screens.app;
import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.Screens.tap;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.calvera.baseresource.R;
import com.calvera.testing.AppLaunch;
import com.calvera.testing.Screens;
import com.calvera.testing.StubServerSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Applying to be a student of the school from the Me menu's 申请学生, and the records of it.
 */
@RunWith(RobolectricTestRunner.class)
public class EduApplyActivityTest {

    @Before
    public void signIn() throws Exception {
        // A new process comes first, then the server, then the launch, then the sign-in. The
        // launch also queues starts of its own.
        AppLaunch.newProcess();
        StubServerSupport.start(app());
        // start-up sets the folder a picked photo is compressed into before its upload
        AppLaunch.launch(app());
        // The starts queued by the launch are cleared so they are not taken for the screens the
        // test opens.
        shadowOf(app()).clearNextStartedActivities();
        Screens.signIn("13800000201");
    }

    @After
    public void tearDown() {
        Screens.settle();
        AppLaunch.end();
    }

    @Test
    public void anApplicationFilledInIsSentAndWaitsBesideTheEarlierOne() throws Exception {
        EduApplyActivity apply = Screens.openEntry("user_entry", "to_be_student");
        submit(apply);
        // With nothing filled in, the first refusal is for the name.
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());

        tap(apply, "姓名");
        // The name is typed into the popup that tapping 姓名 opens, not on the sheet itself.
        View popup = shadowOf(app()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.et_account_nickname)).setText("李华");
        popup.findViewById(R.id.tv_account_nickname_ok).performClick();
        reasonInput(apply).setText("希望系统学习护理");
        submit(apply);
        // Once a name and a reason are in, the refusal moves on to the photo.
        assertEquals("请上传头像", ShadowToast.getTextOfLatestToast());

        tap(apply, "头像");
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "相册");
        Intent capture = shadowOf(apply).getNextStartedActivityForResult().intent;
        // The album start is answered with RESULT_OK and a file URI pointing at the written PNG.
        shadowOf(apply).receiveResult(capture, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        assertTrue(idleUntil(() -> "头像已上传，请确认提交".equals(ShadowToast.getTextOfLatestToast())));
        submit(apply);
        assertTrue(idleUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()) && apply.isFinishing()));

        EduApplyActivity again = Screens.openEntry("user_entry", "to_be_student");
        tap(again, "申请记录");
        EduApplyRecordActivity records = Screens.follow();
        // One record is waiting for review (待审核) and one was refused (未通过); none shows as approved
        // (已通过).
        assertTrue(idleUntil(() -> shows(records, "待审核") && shows(records, "未通过")));
        assertFalse(shows(records, "已通过"));
    }

    private static void submit(EduApplyActivity apply) {
        tap(apply, "提交");
    }

    private static EditText reasonInput(Activity apply) {
        // The focusables come in downward focus order, and the first EditText among them is taken
        // as the reason box. If there is none, the test fails.
        for (View view : apply.getWindow().getDecorView().getFocusables(View.FOCUS_DOWN)) {
            if (view instanceof EditText) {
                return (EditText) view;
            }
        }
        throw new AssertionError("no reason to type");
    }

    /**
     * A photo as the capture screen hands it back: a square image file.
     */
    private static File photo() throws Exception {
        // The same cache file is overwritten on each call.
        File file = new File(app().getCacheDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // This writes a 64×64 ARGB_8888 bitmap as PNG. PNG is lossless, so the quality of 100
            // has no effect on the pixels.
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
