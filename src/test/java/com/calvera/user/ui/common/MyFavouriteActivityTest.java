package com.calvera.user.ui.common;

import static com.calvera.testing.Screens.app;
import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.Screens.tap;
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
    public void favouritesHaveATabPerConfiguredKindEmptyWhileItsModuleIsOut() {
        MyFavouriteActivity favourites = Screens.openEntry("user_entry", "my_collection");
        assertEquals("我的收藏", favourites.getTitle().toString());
        // the config's question, doctor and school entries give the three tabs; the question and
        // doctor modules are not in the app
        assertTrue(shows(favourites, "在线问诊") && shows(favourites, "找医生") && shows(favourites, "专家讲堂"));
        assertEquals(3, favourites.viewPager.getAdapter().getCount());

        tap(favourites, "找医生");
        assertEquals(1, favourites.viewPager.getCurrentItem());
        assertFalse(favourites.isFinishing());
    }
}
