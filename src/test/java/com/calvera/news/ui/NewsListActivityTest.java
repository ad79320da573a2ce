/*
 * Opens the news list from two home entries and checks that each shows only its own items. The
 * news entry lists news but neither the notice nor the party-work item, and a tapped item opens
 * its detail with title and source. The party-work entry lists the party-work items without the
 * news. Cleanup settles and then ends the app launch instead of stopping the server directly.
 */
package com.calvera.news.ui;

import static com.calvera.testing.Screens.app;
import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.Screens.tap;
import static com.calvera.testing.Screens.text;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calvera.news.R;
import com.calvera.news.ui.detail.NewsDetailActivity;
import com.calvera.testing.AppLaunch;
import com.calvera.testing.Screens;
import com.calvera.testing.StubServerSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The news lists of the home page's entries: the news (not the notices) with a tapped item's
 * detail, and the party work news of its own entry.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsListActivityTest {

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
    public void newsEntryListsTheNewsAndATappedItemOpensItsDetail() {
        NewsListActivity list = Screens.openEntry("top_entry", "news");
        assertEquals("新闻资讯", list.getTitle().toString());
        assertTrue(idleUntil(() -> shows(list, "市医学会召开年度学术大会") && shows(list, "冬季流感防治指南发布")));
        // The absence checks run after the wait above, so they cannot pass merely because the list
        // is still empty.
        assertFalse(shows(list, "关于缴纳年度会费的通知"));
        assertFalse(shows(list, "党支部开展主题党日活动"));
        tap(list, "冬季流感防治指南发布");

        NewsDetailActivity detail = Screens.follow();
        // The title fills in only after the detail loads, so it is waited for; the source is then
        // read once.
        assertTrue(idleUntil(() -> "冬季流感防治指南发布".equals(text(detail, R.id.news_tv_detail_title))));
        assertEquals("公共卫生部", text(detail, R.id.news_tv_source));
    }

    @Test
    public void partyWorkEntryListsThePartyWorkNews() {
        NewsListActivity list = Screens.openEntry("secondly_entry", "partywork");
        assertEquals("党建工作", list.getTitle().toString());
        assertTrue(idleUntil(() -> shows(list, "党支部开展主题党日活动") && shows(list, "学习贯彻党风廉政建设要求")));
        assertFalse(shows(list, "市医学会召开年度学术大会"));
    }
}
