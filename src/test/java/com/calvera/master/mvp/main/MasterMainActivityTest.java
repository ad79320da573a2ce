/*
 * Checks that the main screen's menu depends on which mobile signs in. One user sees the finding
 * and applying entries and walks from the master list to a master's page and on to an apprentice's
 * page. A user who is a master sees the lineage entry instead. open is shared with the other
 * master/apprentice tests as their way to reach the main screen from a signed-in home page, and
 * each test here starts and ends its own process.
 */
package com.calvera.master.mvp.main;

import static com.calvera.testing.Screens.app;
import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.Screens.tap;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.calvera.home.ui.HomeActivity;
import com.calvera.master.R;
import com.calvera.master.mvp.master.detail.InheritDetailActivity;
import com.calvera.master.mvp.master.list.InheritLIstActivity;
import com.calvera.master.mvp.master.list.MasterListActivity;
import com.calvera.testing.AppLaunch;
import com.calvera.testing.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The master/apprentice main screen, opened from the home page's 师带徒 entry: its menu follows the
 * user's place in the relation.
 */
@RunWith(RobolectricTestRunner.class)
public class MasterMainActivityTest {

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
    public void aUserFindsAMasterAndTheApprenticesOfTheMaster() throws Exception {
        MasterMainActivity main = open("13800000001").get();
        // All five entries are waited for in one condition. The menu only appears once it has
        // loaded, and a partial menu would not pass.
        assertTrue(idleUntil(() -> shows(main, "寻找导师") && shows(main, "申请成为导师") && shows(main, "审核记录")
                && shows(main, "通知消息") && shows(main, "师带徒服务介绍")));

        tap(main, "寻找导师");
        MasterListActivity masters = Screens.follow();
        assertTrue(idleUntil(() -> shows(masters, "陈国华") && shows(masters, "刘德明") && shows(masters, "孙丽")));
        // Once the names have appeared the list has loaded, so the status labels and the 2/2 count
        // are checked without waiting again.
        assertTrue(shows(masters, "可申请") && shows(masters, "已满") && shows(masters, "申请中") && shows(masters, "2/2"));

        tap(masters, "陈国华");
        InheritDetailActivity master = Screens.follow();
        assertTrue(idleUntil(() -> shows(master, "针灸治疗颈肩腰腿痛、中风后遗症") && shows(master, "周敏")));
        // This master's apply button shows and can be pressed.
        assertTrue(master.findViewById(R.id.master_tv_detail_btn).isEnabled());

        // Tapping an apprentice on a master's page opens the same detail screen class in another
        // form, titled 徒弟详情 and with the apply button gone.
        tap(master, "周敏");
        InheritDetailActivity apprentice = Screens.follow();
        assertTrue(idleUntil(() -> shows(apprentice, "从事针灸临床工作八年。")));
        assertEquals("徒弟详情", apprentice.getTitle().toString());
        assertEquals(View.GONE, apprentice.findViewById(R.id.master_tv_detail_btn).getVisibility());
    }

    @Test
    public void aMasterSeesTheLineageInsteadOfFindingAMaster() throws Exception {
        MasterMainActivity main = open("13800000301").get();
        assertTrue(idleUntil(() -> shows(main, "师徒列表")));
        // The missing entries are checked only after 师徒列表 has appeared. An empty screen that had
        // not loaded yet could not pass this check.
        assertFalse(shows(main, "寻找导师") || shows(main, "申请成为导师"));

        tap(main, "师徒列表");
        InheritLIstActivity lineage = Screens.follow();
        assertTrue(idleUntil(() -> shows(lineage, "陈国华") && shows(lineage, "周敏") && shows(lineage, "吴磊")));
        assertTrue(shows(lineage, "师傅") && shows(lineage, "当届徒弟") && shows(lineage, "往届徒弟"));
    }

    /**
     * Signs the user in from the start and taps the home page's 师带徒 entry.
     */
    public static ActivityController<MasterMainActivity> open(String mobile) throws Exception {
        HomeActivity home = AppLaunch.signedInHome(app(), mobile).get();
        Screens.tapEntry(home, "master_and_apprentice");
        // Returns the controller rather than the activity, so a caller can drive the main screen's
        // lifecycle, as the notice test does with pause and resume.
        return AppLaunch.next(MasterMainActivity.class);
    }
}
