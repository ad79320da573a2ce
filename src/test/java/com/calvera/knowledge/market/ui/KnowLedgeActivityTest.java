/*
 * Walks the knowledge market from a repository to its course list, then to a lesson, the lesson's
 * resource search and its question bank, against a stub server started before each test. It also
 * builds a question page directly, to check the page that follows a question the exam screen
 * skips.
 */
package com.calvera.knowledge.market.ui;

import static com.calvera.testing.Screens.app;
import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.Screens.tap;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.calvera.baselibrary.model.knowledge.dto.KBQuestionDTO;
import com.calvera.knowledge.R;
import com.calvera.knowledge.market.ui.utils.QuestionViewBuilder;
import com.calvera.testing.Screens;
import com.calvera.testing.StubServerSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class KnowLedgeActivityTest {

    @Before
    public void startServer() throws Exception {
        StubServerSupport.start(app());
    }

    @After
    public void stopServer() {
        Screens.settle();
        StubServerSupport.stop();
    }

    @Test
    public void supermarketLeadsFromARepositoryToALessonAndItsQuestions() {
        KnowLedgeActivity market = Screens.openEntry("secondly_entry", "knowledge");
        assertTrue(idleUntil(() -> shows(market, "内科学") && shows(market, "高血压的规范诊疗")));

        tap(market, "内科学");
        CourseListActivity list = Screens.follow();
        assertTrue(idleUntil(() -> shows(list, "心血管内科") && shows(list, "冠心病的二级预防")));
        // The list shows only the chosen repository's courses, so 骨折的急救处理 must be absent from it.
        assertFalse(shows(list, "骨折的急救处理"));

        tap(list, "冠心病的二级预防");
        KnowLedgePlayActivity lesson = Screens.follow();
        assertTrue(idleUntil(() -> shows(lesson, "免费") && shows(lesson, "二级预防要点")));

        tap(lesson, "更多");
        SearchLessonResourceActivity search = Screens.follow();
        assertTrue(idleUntil(() -> shows(search, "二级预防要点")));
        EditText keywords = search.findViewById(R.id.edt_keywords_search);
        keywords.setText("自测");
        // Fires the search the way the keyboard's search key does; the earlier result must then
        // disappear.
        keywords.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(idleUntil(() -> !shows(search, "二级预防要点")));

        // The lesson screen is still reachable, and its question bank tab is opened next.
        tap(lesson, "题库");
        assertTrue(idleUntil(() -> shows(lesson, "冠心病自测题")));
        tap(lesson, "冠心病自测题");
        CourseExamActivity exam = Screens.follow();
        assertTrue(idleUntil(() -> shows(exam, "1.冠心病二级预防的基础用药是？") && shows(exam, "A阿司匹林")));
        // Before 查看答案 is tapped, only the option text A阿司匹林 is shown, not the bare answer A.
        assertFalse(shows(exam, "A"));
        tap(exam, "查看答案");
        assertTrue(shows(exam, "A"));
    }

    @Test
    public void aQuestionPageBuiltAfterASkippedQuestionShowsItsOwnAnswer() {
        KBQuestionDTO skipped = new KBQuestionDTO();
        skipped.setTitle("未知题型");
        KBQuestionDTO question = new KBQuestionDTO();
        question.setTitle("简述冠心病的生活方式干预。");
        question.setStandardAnswer("限盐、减重");
        // the exam screen builds no page for a question of a type it does not know
        View page = new QuestionViewBuilder(Arrays.asList(skipped, question)).createTextInputView(app(), 1);
        // Tapping the answer link reveals the answer block holding the second question's own
        // standard answer.
        page.findViewById(R.id.tvAnswer).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.showAnswer).getVisibility());
        assertEquals("限盐、减重", ((TextView) page.findViewById(R.id.textView)).getText().toString());
    }
}
