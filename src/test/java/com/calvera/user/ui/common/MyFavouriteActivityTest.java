/*
 * Checks the favourites screen opened from the user entry's collection item. It checks the title
 * and the four tabs, then checks that the first tab lists only the consultations the stub server
 * holds as collected. Switching to the doctor tab must list only the collected doctors, and a tap
 * on one must start the doctor detail screen. Before each test the stub server starts and a fixed
 * mobile signs in; after it the screens settle and the server stops.
 */
package com.calvera.user.ui.common;

import static com.calvera.testing.Screens.app;
import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calvera.doctor.ui.DoctorDetailActivity;
import com.calvera.testing.Screens;
import com.calvera.testing.StubServerSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyFavouriteActivityTest {

    @Before
    public void signIn() throws Exception {
        StubServerSupport.start(app());
        Screens.signIn("13800000001");
    }

    @After
    public void stopServer() {
        Screens.settle();
        StubServerSupport.stop();
    }

    @Test
    public void favouritesHaveATabPerConfiguredKindAndTheDoctorTabListsTheCollectedDoctors() {
        MyFavouriteActivity favourites = Screens.openEntry("user_entry", "my_collection");
        assertEquals("我的收藏", favourites.getTitle().toString());
        // the config's question, doctor, article and school entries give the four tabs; the first
        // lists the collected consultations
        assertTrue(shows(favourites, "在线问诊") && shows(favourites, "找医生") && shows(favourites, "健康资讯")
                && shows(favourites, "专家讲堂"));
        // The pager's adapter count must match the four tab titles just checked, so each tab has a
        // page behind it.
        assertEquals(4, favourites.viewPager.getAdapter().getCount());
        assertTrue(StubServerSupport.idleUntil(() -> shows(favourites, "高血压饮食注意什么") && shows(favourites, "最近总是失眠")));
        // This consultation exists in the stub data but is not collected, so the tab must leave it
        // off rather than list every consultation.
        assertFalse(shows(favourites, "孩子发烧三天怎么办"));

        tap(favourites, "找医生");
        // Tapping the second tab's title must move the pager to index 1 of its four pages.
        assertEquals(1, favourites.viewPager.getCurrentItem());
        assertTrue(StubServerSupport.idleUntil(() -> shows(favourites, "李华") && shows(favourites, "吴伟")));
        // This doctor is not collected and must not show, just as the uncollected consultation did
        // not.
        assertFalse(shows(favourites, "孙立"));
        tap(favourites, "吴伟");
        assertTrue(Screens.peekStarted(DoctorDetailActivity.class));
    }
}
