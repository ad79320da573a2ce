/*
 * Runs an online exam from the home page's "online_offline_exam" entry. The exam is started from
 * its detail page after a confirmation dialog, answered question by question on a ViewPager, and
 * handed in from the answer sheet. The check screen then leads to the score and notice screens.
 * Screens started for a result are built from their captured intents through build, while screens
 * started plainly are followed. Results are checked against the marked score, the encouragement
 * text and the application's stored status.
 */
package com.calvera.exam.online.activity;

import static com.calvera.exam.ExamScreens.find;
import static com.calvera.exam.ExamScreens.startedForResult;
import static com.calvera.testing.Screens.app;
import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.Screens.tap;
import static com.calvera.testing.Screens.text;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.calvera.exam.R;
import com.calvera.testing.AppLaunch;
import com.calvera.testing.Screens;
import com.calvera.testing.StubServerSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubData;

/**
 * An online exam from the home page's "online_offline_exam" entry: started from its detail page,
 * answered page by page, handed in from the answer sheet, marked by the server, its score and
 * notice shown.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineExamTest {

    /**
     * The exam's title, used to find its row in the list and to check the detail and check
     * screens.
     */
    private static final String EXAM = "2025年院感防控线上考试";

    @Before
    public void setUp() throws Exception {
        AppLaunch.newProcess();
        StubServerSupport.start(app());
        Screens.signIn("13800000201");
    }

    @After
    public void tearDown() {
        Screens.settle();
        AppLaunch.end();
    }

    @Test
    public void anExamAnsweredRightIsHandedInMarkedAndPassed() {
        OnlineExamQuestionActivity exam = startExam();
        answer(exam, 1, "B");
        // Question 2 takes two keys, so both options are tapped on the same page.
        answer(exam, 2, "A", "B");
        answer(exam, 3, "T");
        OnlineExamCheckActivity check = handIn(answerSheet(exam));
        assertEquals(EXAM, text(check, R.id.tv_online_exam_title));

        check.findViewById(R.id.tv_score_query).performClick();
        OnlineExamScoreActivity score = Screens.follow();
        // All three answers are right, so the mark is 100.0 and the pass text is shown.
        assertEquals("100.0分", text(score, R.id.tv_score));
        assertEquals("恭喜您，成功通过考试！", text(score, R.id.tv_encourage_text));
        // The score screen shows the exam's time of 30, the same value as the detail page's
        // duration.
        assertEquals("30", text(score, R.id.tv_all_time));

        score.findViewById(R.id.ll_notice).performClick();
        OnlineExamNoticeActivity notice = Screens.follow();
        assertEquals("考试期间请勿切出应用。", text(notice, R.id.tv_notice));
        // After hand-in the candidate's application is stored as "finish".
        assertEquals("finish", StubData.get("offline_exam_apply_record", "ar_6", "status"));
    }

    @Test
    public void wrongAnswersFailAndAPaperIsHandedInOnce() {
        OnlineExamQuestionActivity exam = startExam();
        // Only question 1 is answered, and wrongly, so the mark is 0.0 and the fail text is shown.
        answer(exam, 1, "A");
        OnlineExamAnswerSheetActivity sheet = answerSheet(exam);
        handIn(sheet).findViewById(R.id.tv_score_query).performClick();
        OnlineExamScoreActivity score = Screens.follow();
        assertEquals("0.0分", text(score, R.id.tv_score));
        assertEquals("很抱歉，您未通过考试！再接再厉！", text(score, R.id.tv_encourage_text));

        // Submitting a second time from the same answer sheet is refused with a toast saying the
        // paper was already handed in.
        sheet.findViewById(R.id.btn_submit).performClick();
        assertTrue(idleUntil(() -> "您已交卷".equals(ShadowToast.getTextOfLatestToast())));
    }

    /**
     * The exam's question screen, opened from the entry's "待考" list and the detail page's start
     * button, once its questions are loaded.
     */
    private static OnlineExamQuestionActivity startExam() {
        OnlineExamMainActivity main = Screens.openEntry("secondly_entry", "online_offline_exam");
        assertTrue(idleUntil(() -> shows(main, EXAM)));
        tap(main, EXAM);
        OnlineExamDetailActivity detail = Screens.follow();
        assertTrue(idleUntil(() -> EXAM.equals(text(detail, R.id.tv_online_exam_title))));
        // The detail page shows the exam's duration once it has loaded.
        assertEquals("30", text(detail, R.id.tv_online_exam_during_time));

        detail.findViewById(R.id.tv_exam_begin).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认开始本场考试吗？", ((TextView) confirm.findViewById(R.id.textView)).getText().toString());
        // The start button only opens a confirmation; the question screen is started for a result
        // only when the dialog's button is clicked.
        confirm.findViewById(R.id.button).performClick();
        OnlineExamQuestionActivity exam = build(startedForResult(detail, OnlineExamQuestionActivity.class).intent, OnlineExamQuestionActivity.class);
        ViewPager pager = exam.findViewById(R.id.viewPager);
        // The exam is ready once the pager's adapter holds the exam's three questions.
        assertTrue(idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3));
        return exam;
    }

    /**
     * Turns to the question numbered n and taps the options with the given keys.
     */
    private static void answer(OnlineExamQuestionActivity exam, int n, String... keys) {
        ViewPager pager = exam.findViewById(R.id.viewPager);
        pager.setCurrentItem(n - 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        View page = null;
        // The loop does not stop at the first match, so the last attached page printed with n is
        // used; assertNotNull fails the test if none is attached.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (String.valueOf(n).contentEquals(((TextView) child.findViewById(R.id.tv_current_num)).getText())) {
                page = child;
            }
        }
        assertNotNull(page);
        for (String key : keys) {
            find(page.findViewById(R.id.linearlayout_v), key).performClick();
        }
    }

    private static OnlineExamAnswerSheetActivity answerSheet(OnlineExamQuestionActivity exam) {
        exam.findViewById(R.id.ll_answer_cheet).performClick();
        return build(startedForResult(exam, OnlineExamAnswerSheetActivity.class).intent, OnlineExamAnswerSheetActivity.class);
    }

    /**
     * Hands the paper in from the answer sheet and waits for the marked result.
     */
    private static OnlineExamCheckActivity handIn(OnlineExamAnswerSheetActivity sheet) {
        sheet.findViewById(R.id.btn_submit).performClick();
        OnlineExamCheckActivity check = build(startedForResult(sheet, OnlineExamCheckActivity.class).intent, OnlineExamCheckActivity.class);
        // The score query becomes clickable only after the server has marked the paper, so waiting
        // on it also waits for the marking.
        assertTrue(idleUntil(() -> check.findViewById(R.id.tv_score_query).isClickable()));
        return check;
    }

    /**
     * Creates, starts and resumes the screen from the captured intent, so it gets the extras the
     * launching screen put there.
     */
    private static <T extends Activity> T build(Intent intent, Class<T> screen) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
