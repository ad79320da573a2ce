/*
 * Signs in as a user who is a master, opens the master list directly by its route, and checks the
 * apply button on two detail pages. The button is hidden on the user's own page and shown but
 * disabled on the page of a master with no places. The test starts and ends its own process.
 */
package com.calvera.master.mvp.master.detail;

import static com.calvera.testing.Screens.app;
import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.Screens.tap;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.calvera.baseresource.AppRouteUris;
import com.calvera.master.R;
import com.calvera.master.mvp.master.list.MasterListActivity;
import com.calvera.testing.AppLaunch;
import com.calvera.testing.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A master's page offers the application to follow the master only to others, and only while the
 * master takes applications.
 */
@RunWith(RobolectricTestRunner.class)
public class InheritDetailActivityTest {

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
    public void aMasterCannotApplyToHimselfNorToAMasterWithoutPlaces() throws Exception {
        // Only the signed-in state is needed here; the home page itself is never used.
        AppLaunch.signedInHome(app(), "13800000301");
        MasterListActivity masters = Screens.open(AppRouteUris.MASTER_LIST_MASTER);
        assertTrue(idleUntil(() -> shows(masters, "陈国华") && shows(masters, "刘德明")));

        tap(masters, "陈国华");
        InheritDetailActivity own = Screens.follow();
        assertTrue(idleUntil(() -> shows(own, "从事针灸临床三十年，省名中医。")));
        // On the user's own page the button is gone entirely, not merely disabled.
        assertEquals(View.GONE, own.findViewById(R.id.master_tv_detail_btn).getVisibility());

        // The second master is tapped on the list kept from before, which stays under the first
        // detail page.
        tap(masters, "刘德明");
        InheritDetailActivity full = Screens.follow();
        assertTrue(idleUntil(() -> shows(full, "申请拜师") && shows(full, "郑洁") && shows(full, "冯涛")));
        // On the full master's page the 申请拜师 text still shows, but the button cannot be pressed.
        assertFalse(full.findViewById(R.id.master_tv_detail_btn).isEnabled());
    }
}
