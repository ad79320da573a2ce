/*
 * Plays the first lesson of a learning the doctor is studying, up to the question inside its
 * video. The shared helper opens the learning's detail, keeps it in a field, and starts the
 * lesson. It then advances the main looper past the question's time until the question popup
 * shows. Answering picks an option, confirms it and dismisses the verdict dialog. A right answer
 * finishes the lesson and returns a result to the detail, while a wrong answer is stored and
 * leaves the lesson's progress unchanged.
 */
package com.calvera.learning.ui;

import static com.calvera.testing.Screens.app;
import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.Screens.tap;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.calvera.learning.R;
import com.calvera.testing.AppLaunch;
import com.calvera.testing.Dialogs;
import com.calvera.testing.Screens;
import com.calvera.testing.StubServerSupport;
import com.calvera.testing.XinxiangTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubserver.StubData;

/**
 * Studying a lesson of a learning the doctor has applied for: its video stops at its question,
 * the answer is kept, and a lesson whose questions are all answered right is learnt.
 */
@RunWith(XinxiangTestRunner.class)
public class LearningPlayActivityTest {

    /**
     * Set by watchFirstLesson, and used afterwards to deliver the play screen's result back to the
     * detail.
     */
    private LearningActivity detail;

    @Before
    public void signIn() throws Exception {
        AppLaunch.newProcess();
        StubServerSupport.start(app());
        Screens.signIn("13800000311");
    }

    @After
    public void tearDown() {
        Screens.settle();
        AppLaunch.end();
    }

    @Test
    public void aLessonAnsweredRightIsLearntAndTheNextOneOpens() {
        LearningPlayActivity play = watchFirstLesson();
        answer(play, "A: ≥140/90 mmHg", "回答正确,请继续观看");
        assertTrue(idleUntil(() -> Dialogs.shows("恭喜您已成功学完该课程!")));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the completion dialog makes the play screen set RESULT_OK.
        assertTrue(idleUntil(() -> shadowOf(play).getResultCode() == Activity.RESULT_OK));

        // The result is delivered to the detail by hand, using the intent the detail started for a
        // result.
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        assertTrue(idleUntil(() -> shows(detail, "已学完") && shows(detail, "学习中")));
        // Progress in the stub schedule moves to 1 once the first lesson is learnt.
        assertEquals("1", StubData.get("learning_schedule", "ls_10311_2", "currentFinishSort"));
    }

    @Test
    public void aWrongAnswerIsKeptAndLeavesTheLessonUnlearnt() {
        LearningPlayActivity play = watchFirstLesson();
        answer(play, "B: ≥120/80 mmHg", "回答错误,自动返回知识点继续观看");
        // The wrong answer is still stored as one answer record.
        assertTrue(idleUntil(() -> StubData.count("learning_answer") == 1));
        // Settling first lets any remaining requests finish before the progress is read.
        Screens.settle();
        // Progress stays at 0 after a wrong answer.
        assertEquals("0", StubData.get("learning_schedule", "ls_10311_2", "currentFinishSort"));
    }

    /**
     * Opens the learning the doctor studies and watches its first lesson up to its question.
     */
    private LearningPlayActivity watchFirstLesson() {
        // The learning with this title is one the doctor already studies, so its detail shows the
        // studying state and a watch action.
        LearningEntryActivity entry = Screens.openEntry("secondly_entry", "learning");
        assertTrue(idleUntil(() -> shows(entry, "合理用药培训")));
        tap(entry, "合理用药培训");
        detail = Screens.follow();
        assertTrue(idleUntil(() -> shows(detail, "抗菌药物的合理使用") && shows(detail, "学习中")));
        tap(detail, "观看");
        LearningPlayActivity play = Screens.follow();
        // the question stands at the fifth second of the video
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // The question popup must both exist and be showing, since a popup from an earlier step
        // could still be the latest one.
        assertTrue(idleUntil(() -> popupShows("1、成人高血压的诊断标准是？")));
        return play;
    }

    private static void answer(LearningPlayActivity play, String option, String verdict) {
        View popup = shadowOf(app()).getLatestPopupWindow().getContentView();
        ((View) Screens.find(popup, option).getParent()).findViewById(R.id.check_option).performClick();
        // Confirming sends the chosen option, and the verdict arrives as a dialog.
        popup.findViewById(R.id.tv_answer_confirm).performClick();
        assertTrue(idleUntil(() -> Dialogs.shows(verdict)));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static boolean popupShows(String text) {
        // Guards against no popup yet, then against a dismissed one, before searching its content
        // for the text.
        return shadowOf(app()).getLatestPopupWindow() != null && shadowOf(app()).getLatestPopupWindow().isShowing()
                && Screens.find(shadowOf(app()).getLatestPopupWindow().getContentView(), text) != null;
    }
}
