/*
 * Robolectric tests walk the journal screens against a stub server, from the journal list opened
 * by the home entry, through a journal's issues, to an issue's chapters. Each step taps a row and
 * takes the newly started screen through Screens.follow. The server is started before each test
 * and the app is ended after it. The failure test stops the server before the list asks for its
 * data.
 */
package com.calvera.periodical.activity;

import static com.calvera.testing.Screens.app;
import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.Screens.tap;
import static com.calvera.testing.Screens.text;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calvera.periodical.R;
import com.calvera.testing.AppLaunch;
import com.calvera.testing.Screens;
import com.calvera.testing.StubServerSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Journals from the home page's "magazine" entry: a journal's issues and an issue's chapters.
 */
@RunWith(RobolectricTestRunner.class)
public class PeriodicalActivityTest {

    @Before
    public void startServer() throws Exception {
        StubServerSupport.start(app());
    }

    @After
    public void stopServer() {
        Screens.settle();
        AppLaunch.end();
    }

    @Test
    public void journalShowsItsIssuesAndAnIssueItsChaptersAndArticles() {
        PeriodicalActivity journals = Screens.openEntry("secondly_entry", "magazine");
        // The journal list loads in the background, so the test waits until both journals are
        // shown instead of asserting at once.
        assertTrue(idleUntil(() -> shows(journals, "镇江医学") && shows(journals, "基层卫生")));
        tap(journals, "镇江医学");

        IssueActivity issues = Screens.follow();
        // The sponsor is checked without waiting, so it must already be on the issue screen when
        // that screen opens.
        assertEquals("镇江市医学会", text(issues, R.id.tv_sponsor));
        assertTrue(idleUntil(() -> shows(issues, "2026年第1期") && shows(issues, "2025年第12期")));
        // This is checked only after the wait above, so this issue has to come with the same load
        // as the two awaited ones.
        assertTrue(shows(issues, "第101期"));
        tap(issues, "2026年第1期");

        ChapterActivity chapters = Screens.follow();
        // The chapter screen takes the tapped issue's name as its title.
        assertEquals("2026年第1期", chapters.getTitle().toString());
        assertTrue(idleUntil(() -> shows(chapters, "老年高血压的规范治疗")));
        assertTrue(shows(chapters, "临床研究") && shows(chapters, "糖尿病足的早期筛查"));
        assertTrue(shows(chapters, "经验交流") && shows(chapters, "乡镇卫生院的慢病管理"));
    }

    @Test
    public void aJournalListThatFailsToLoadShowsItsErrorState() {
        // The server is stopped before the screen opens, so the journal request fails and the list
        // shows its error text.
        StubServerSupport.stop();
        PeriodicalActivity journals = Screens.openEntry("secondly_entry", "magazine");
        assertTrue(idleUntil(() -> shows(journals, "加载失败!请稍后重试...")));
    }
}
