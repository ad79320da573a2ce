/*
 * A Robolectric test opens the leaderboards by their route after the home screen is up and taps
 * the points category. The category's boards sit on the pages of one ViewPager. The test turns the
 * pager to each page and waits for scores that only that board holds. It starts a new process and
 * ends the app afterwards.
 */
package com.calvera.rank.ui;

import static com.calvera.testing.Screens.app;
import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.Screens.tap;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import com.calvera.baseresource.AppRouteUris;
import com.calvera.rank.R;
import com.calvera.testing.AppLaunch;
import com.calvera.testing.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The leaderboards, opened through their address (the home entry 排行榜).
 */
@RunWith(RobolectricTestRunner.class)
public class RankMainActivityTest {

    @Before
    public void setUp() {
        AppLaunch.newProcess();
    }

    @After
    public void tearDown() {
        Screens.settle();
        AppLaunch.end();
    }

    @Test
    public void categoryShowsItsWeeklyMonthlyAndTotalBoards() throws Exception {
        // Home is started first, and the board is then opened by route.
        AppLaunch.home(app());
        RankMainActivity ranks = Screens.open(AppRouteUris.RANK_MAIN);
        // All three categories load in the background, so the test waits for each of them.
        assertTrue(idleUntil(() -> shows(ranks, "积分排行") && shows(ranks, "学分排行") && shows(ranks, "助人排行")));

        tap(ranks, "积分排行");
        RankDetailActivity board = Screens.follow();
        // The first page holds the highest and the lowest of this board's scores.
        assertTrue(idleUntil(() -> shows(board, "320积分") && shows(board, "90积分")));
        // medals for the first three, a number from the fourth on
        assertTrue(shows(board, "4") && !shows(board, "3"));

        ViewPager pages = board.findViewById(R.id.rank_vp_detail);
        // Turning to the second page loads its board, so the test waits for its score.
        pages.setCurrentItem(1);
        assertTrue(idleUntil(() -> shows(board, "1200积分")));
        pages.setCurrentItem(2);
        assertTrue(idleUntil(() -> shows(board, "8800积分")));
        assertEquals(2, pages.getCurrentItem());
        // A credit score belongs to the credit category, so it shows on none of these pages.
        assertFalse(shows(board, "12学分"));
    }
}
