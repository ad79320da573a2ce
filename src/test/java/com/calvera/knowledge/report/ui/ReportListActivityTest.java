package com.calvera.knowledge.report.ui;

import static com.calvera.testing.Screens.app;
import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.Screens.tap;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calvera.testing.Screens;
import com.calvera.testing.StubServerSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubData;

@RunWith(RobolectricTestRunner.class)
public class ReportListActivityTest {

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
    public void memoirsListAndNarrowByASubject() {
        ReportListActivity memoirs = Screens.openEntry("secondly_entry", "memoir");
        assertTrue(idleUntil(() -> shows(memoirs, "从医四十年") && shows(memoirs, "乡村医生手记")));
        assertTrue(shows(memoirs, "回忆录") && shows(memoirs, "作者：王德明") && shows(memoirs, "专业：内科"));

        tap(memoirs, "学科");
        assertTrue(idleUntil(() -> shows(memoirs, "全科")));
        tap(memoirs, "全科");
        assertTrue(idleUntil(() -> !shows(memoirs, "从医四十年") && shows(memoirs, "乡村医生手记")));
        assertTrue(shows(memoirs, "全科"));
    }

    @Test
    public void withoutItsRepositoryTheListSaysThereIsNoData() {
        StubData.set("kb_repository", "r_thesis", "type", "closed");
        ReportListActivity theses = Screens.openEntry("secondly_entry", "thesis");
        assertTrue(idleUntil(() -> "无数据".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(shows(theses, "论文") && shows(theses, "种类"));
        assertFalse(shows(theses, "冠脉介入治疗的临床研究"));
    }
}
