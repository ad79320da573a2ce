/*
 * Covers the doctor's grades screen reached from the Me menu, opening a learning's result for each
 * case. Each test starts a new app process, then the stub server, and signs in as the doctor.
 * Teardown settles the screens and ends the app launch instead of stopping the server directly.
 * The result screen shows an apply button until the learning is paid for; after paying it shows
 * the credits button, which asks the server and is refused while lessons remain unlearnt.
 */
package com.calvera.learning.ui;

import static com.calvera.testing.Screens.app;
import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import com.calvera.learning.R;
import com.calvera.testing.AppLaunch;
import com.calvera.testing.Dialogs;
import com.calvera.testing.PayFlow;
import com.calvera.testing.Screens;
import com.calvera.testing.StubServerSupport;
import com.calvera.testing.XinxiangTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubData;

/**
 * My learnings and grades, from the doctor's Me menu (我的学分): the learnings applied for, the
 * result of one, paying for a learning sold after study and applying for its credits.
 */
@RunWith(XinxiangTestRunner.class)
public class AccountGradeActivityTest {

    @Before
    public void signIn() throws Exception {
        // A new process is set up before the server starts and the user signs in.
        AppLaunch.newProcess();
        StubServerSupport.start(app());
        Screens.signIn("13800000311");
    }

    @After
    public void tearDown() {
        Screens.settle();
        // AppLaunch.end replaces the server stop used by the other screens' tests.
        AppLaunch.end();
    }

    @Test
    public void aLearningLearntIsPaidForAndItsCreditsAppliedFor() {
        LearningResultActivity result = openResult("急诊急救技能");
        assertTrue(idleUntil(() -> shows(result, "学习进度:  总共1课，已学完1课")
                && result.findViewById(R.id.tv_learning_apply).getVisibility() == View.VISIBLE));
        // Paying after study starts from the result screen's apply button rather than from a
        // detail screen.
        Screens.click(result, R.id.tv_learning_apply);
        PayFlow.pay(result, "余额支付");
        assertTrue(idleUntil(() -> Dialogs.shows("支付成功")));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Only after the payment dialog is confirmed does the credits button become visible.
        assertTrue(idleUntil(() -> result.findViewById(R.id.tv_learning_apply_point).getVisibility() == View.VISIBLE));

        Screens.click(result, R.id.tv_learning_apply_point);
        // A successful credits application shows the result code image.
        assertTrue(idleUntil(() -> result.findViewById(R.id.img_learning_result_code).getVisibility() == View.VISIBLE));
        // The stub store's applyPoint flag for this schedule shows that the request reached the
        // server.
        assertEquals("true", StubData.get("learning_schedule", "ls_10311_3", "applyPoint"));
    }

    @Test
    public void creditsOfALearningNotLearntYetAreRefused() {
        LearningResultActivity result = openResult("合理用药培训");
        // The credits button shows even though a lesson is still unlearnt; the refusal only comes
        // from the server.
        assertTrue(idleUntil(() -> result.findViewById(R.id.tv_learning_apply_point).getVisibility() == View.VISIBLE));
        Screens.click(result, R.id.tv_learning_apply_point);
        // learning_not_finished
        assertTrue(idleUntil(() -> Dialogs.shows("请先学完全部课程")));
    }

    @Test
    public void aScheduleWithoutAFinishFlagCountsAsNotLearnt() {
        // Sets the schedule's finish flag to an empty string, which must still leave the credits
        // button visible.
        StubData.set("learning_schedule", "ls_10311_2", "finish", "");
        LearningResultActivity result = openResult("合理用药培训");
        assertTrue(idleUntil(() -> result.findViewById(R.id.tv_learning_apply_point).getVisibility() == View.VISIBLE));
    }

    /**
     * Opens my learnings from the Me menu and the result of the learning with the title.
     */
    private static LearningResultActivity openResult(String title) {
        // Both learnings must be listed before the row lookup, since find only sees drawn text.
        AccountGradeActivity grades = Screens.openEntry("doctor_entry", "doctor_score");
        assertTrue(idleUntil(() -> shows(grades, "合理用药培训") && shows(grades, "急诊急救技能")));
        View row = Screens.find(grades.getWindow().getDecorView(), title);
        // Climbs from the title text to the row that is the ListView's direct child, so the button
        // lookup stays inside that row.
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.tv_learn).performClick();
        return Screens.follow();
    }
}
