/*
 * Walks a practice session from the home page's "practice" entry. The list of banks is filtered by
 * tag, one bank's questions are answered on a ViewPager and handed in from the last page, and the
 * score screen is opened from the captured intent. The server's marking then drives either the
 * review of wrong questions or a "no wrong questions" toast. tapOption and page find a question's
 * page by its printed number, because the pager holds only some pages as children and not in page
 * order. The third test edits the stub data first so that the bank has a single question.
 */
package com.calvera.exam.offline.activity;

import static com.calvera.exam.ExamScreens.find;
import static com.calvera.exam.ExamScreens.startedForResult;
import static com.calvera.testing.Screens.app;
import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.Screens.tap;
import static com.calvera.testing.Screens.text;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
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
import org.robolectric.shadows.ShadowToast;

import stubserver.StubData;

/**
 * Practising from the home page's "practice" entry: the question banks filtered by tag, one
 * answered and handed in, marked by the server and its questions reviewed with their answers.
 */
@RunWith(RobolectricTestRunner.class)
public class PracticeTest {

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
    public void aTaggedPracticeIsAnsweredMarkedAndItsWrongQuestionReviewed() {
        ExamMainActivity main = Screens.openEntry("secondly_entry", "practice");
        ListView practices = main.findViewById(R.id.lv_practice);
        // Both banks load from the server, and the tag text is drawn inside a row, so the test
        // waits for both conditions.
        assertTrue(idleUntil(() -> practices.getAdapter().getCount() == 2 && shows(main, "急救")));
        // a row's tag filters the banks by it
        tap(main, "急救");
        // Filtering by the tag leaves one bank.
        assertTrue(idleUntil(() -> practices.getAdapter().getCount() == 1));
        assertEquals("急救技能练习", text(main, R.id.tv_exam_title));

        main.findViewById(R.id.iv_exam_edit).performClick();
        ExamQuestionActivity practice = Screens.follow();
        ViewPager pager = practice.findViewById(R.id.viewPager);
        assertTrue(idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2));
        // Question 1 is answered B and question 2 is answered F; the review below shows that F is
        // the wrong one.
        tapOption(pager, 1, "B");
        tapOption(pager, 2, "F");
        // The next button on the last page hands the paper in and starts the score screen for a
        // result.
        page(pager, 2).findViewById(R.id.btn_exam_next).performClick();

        ExamScoreActivity score = Robolectric.buildActivity(ExamScoreActivity.class,
                startedForResult(practice, ExamScoreActivity.class).intent).setup().get();
        assertTrue(idleUntil(() -> "总时:10分钟".equals(text(score, R.id.tv_all_time))));
        // Handing in updates the bank's stored applyNum, which reaches 13 in the stub data.
        assertEquals("13", StubData.get("practice", "pr_1", "applyNum"));

        score.findViewById(R.id.btn_error_view).performClick();
        ExamAnswerViewActivity review = Screens.follow();
        ViewPager reviewed = review.findViewById(R.id.viewPager);
        // One wrong answer gives a review with one page: question 2, answered F, shown with its
        // answer T.
        assertTrue(idleUntil(() -> reviewed.getAdapter() != null && reviewed.getAdapter().getCount() == 1));
        // Draining the looper lets the review page bind its text before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("发现患者倒地应先评估现场环境是否安全", ((TextView) page(reviewed, 1).findViewById(R.id.tv_question_title)).getText().toString());
        assertEquals("T", ((TextView) page(reviewed, 1).findViewById(R.id.tv_answer)).getText().toString());
    }

    @Test
    public void aPracticeAnsweredRightHasNoWrongQuestionsAndItsTagFilterCanBeDropped() {
        ExamMainActivity main = Screens.openEntry("secondly_entry", "practice");
        ListView practices = main.findViewById(R.id.lv_practice);
        assertTrue(idleUntil(() -> practices.getAdapter().getCount() == 2 && shows(main, "急救")));
        tap(main, "急救");
        assertTrue(idleUntil(() -> practices.getAdapter().getCount() == 1));
        // Tapping the tag marker at the top drops the filter, so both banks are listed again.
        main.findViewById(R.id.iv_tag_top).performClick();
        assertTrue(idleUntil(() -> practices.getAdapter().getCount() == 2));
        // The marker is either removed or hidden once the filter is dropped, and both cases pass.
        assertFalse(main.findViewById(R.id.iv_tag_top) != null && main.findViewById(R.id.iv_tag_top).isShown());

        main.findViewById(R.id.iv_exam_edit).performClick();
        ExamQuestionActivity practice = Screens.follow();
        ViewPager pager = practice.findViewById(R.id.viewPager);
        assertTrue(idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2));
        tapOption(pager, 1, "B");
        // Answering B and T matches both stored answers, so nothing is wrong and the review button
        // gives a toast instead of opening a screen.
        tapOption(pager, 2, "T");
        page(pager, 2).findViewById(R.id.btn_exam_next).performClick();
        ExamScoreActivity score = Robolectric.buildActivity(ExamScoreActivity.class,
                startedForResult(practice, ExamScoreActivity.class).intent).setup().get();
        assertTrue(idleUntil(() -> "总时:10分钟".equals(text(score, R.id.tv_all_time))));
        score.findViewById(R.id.btn_error_view).performClick();
        assertEquals("没有错题！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPracticeOfOneQuestionWithAShortAnswerIsHandedInFromItsOnlyPage() {
        // Detaching q_5 from the bank leaves one question, and q_4's answer is set to the single
        // letter B, so the only page is also the last.
        StubData.set("kb_question", "q_5", "kbQuestionnaire", "none");
        StubData.set("kb_question", "q_4", "standardAnswer", "B");
        ExamMainActivity main = Screens.openEntry("secondly_entry", "practice");
        ListView practices = main.findViewById(R.id.lv_practice);
        assertTrue(idleUntil(() -> practices.getAdapter().getCount() == 2 && shows(main, "急救")));
        tap(main, "急救");
        assertTrue(idleUntil(() -> practices.getAdapter().getCount() == 1));

        main.findViewById(R.id.iv_exam_edit).performClick();
        ExamQuestionActivity practice = Screens.follow();
        ViewPager pager = practice.findViewById(R.id.viewPager);
        assertTrue(idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 1));
        tapOption(pager, 1, "B");
        // On a one-question bank the only page's next button hands the paper in, and the score
        // screen is started.
        page(pager, 1).findViewById(R.id.btn_exam_next).performClick();
        assertNotNull(startedForResult(practice, ExamScoreActivity.class));
    }

    /**
     * Turns to the question numbered n and taps the option with the key.
     */
    private static void tapOption(ViewPager pager, int n, String key) {
        // Pager items count from 0 and questions from 1, so question n is item n - 1; draining the
        // looper lets the pager lay out that page before it is searched.
        pager.setCurrentItem(n - 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        find(page(pager, n).findViewById(R.id.linearlayout_v), key).performClick();
    }

    /**
     * The page of the question numbered n.
     */
    private static View page(ViewPager pager, int n) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // tv_current_num holds the number printed on each page; contentEquals compares it with
            // the CharSequence without converting it.
            if (String.valueOf(n).contentEquals(((TextView) child.findViewById(R.id.tv_current_num)).getText())) {
                return child;
            }
        }
        // A page that is not attached, such as one far from the current item, fails the test
        // instead of returning null.
        throw new AssertionError("no page " + n);
    }
}
