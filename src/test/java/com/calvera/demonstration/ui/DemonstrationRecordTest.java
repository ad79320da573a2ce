/*
 * Checks the list of a signed-in user's demonstration-base applications and the detail of one of
 * them against stub data, starting a new process in setUp and settling and ending it in tearDown.
 */
package com.calvera.demonstration.ui;

import static com.calvera.testing.Screens.app;
import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.Screens.tap;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertTrue;

import com.calvera.home.ui.HomeActivity;
import com.calvera.testing.AppLaunch;
import com.calvera.testing.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * One's demonstration base applications, from the 申报示范基地 entry's 申请记录: the list and one
 * application's detail with the flow of its review.
 */
@RunWith(RobolectricTestRunner.class)
public class DemonstrationRecordTest {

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
    public void theApplicantsApplicationsAreListedAndOneIsOpened() throws Exception {
        HomeActivity home = AppLaunch.signedInHome(app(), "13800000001").get();
        Screens.tapEntry(home, "apply_for_demonstration_base");
        DemonstrateActivity start = Screens.follow();
        tap(start, "申请记录");

        DemonstrationRecordActivity records = Screens.follow();
        // The records load from the server, so the first check polls; once that row is shown, the
        // other rows are asserted directly.
        assertTrue(idleUntil(() -> shows(records, "SF20241101001") && shows(records, "待处理")));
        assertTrue(shows(records, "SF20240601002") && shows(records, "已通过"));
        // Tapping an application's number opens its detail screen.
        tap(records, "SF20240601002");

        DemonstrationRecordDetailActivity detail = Screens.follow();
        // The detail loads after it opens, so the test polls for the unit's name and the reviewing
        // step before it checks the review's remark.
        assertTrue(idleUntil(() -> shows(detail, "青岛市市立医院") && shows(detail, "上报单位")));
        assertTrue(shows(detail, "材料齐全，同意"));
    }
}
