/*
 * Opens the records screen from one user's main screen and checks both of its lists. The master
 * application's record opens a detail screen that folds the applicant's rows, and the apprentice
 * list's record opens the same detail screen with its own type and record flow. A second test
 * rewrites the stored status to a value the app has no label for and checks that the detail screen
 * still shows the applicant.
 */
package com.calvera.master.mvp.master.apply.record;

import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.Screens.tap;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calvera.master.mvp.main.MasterMainActivity;
import com.calvera.master.mvp.main.MasterMainActivityTest;
import com.calvera.master.mvp.master.apply.result.ApplyResultInfoActivity;
import com.calvera.testing.AppLaunch;
import com.calvera.testing.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubData;

/**
 * The user's applications, from the main screen's 审核记录 entry: to be a master and to follow a
 * master, each with its details and record flow.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplyRecordActivityTest {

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
    public void bothKindsOfApplicationShowTheirDetailsAndRecordFlow() throws Exception {
        ApplyRecordActivity records = openRecords();
        // The records screen opens on the master applications, so their record shows without
        // switching tabs.
        assertTrue(idleUntil(() -> shows(records, "申请类型:申请为导师") && shows(records, "未通过")));

        tap(records, "未通过");
        ApplyResultInfoActivity auth = Screens.follow();
        assertTrue(idleUntil(() -> shows(auth, "申请类型：申请为导师") && shows(auth, "姓名:张明")
                && shows(auth, "审核不通过") && shows(auth, "带教年限不足") && shows(auth, "学会管理员")));
        // six of the applicant's rows until they are unfolded
        assertFalse(shows(auth, "专业擅长:针灸治疗颈椎病"));
        // Before unfolding, a later row is absent. 展开更多 reveals it, and 收起 then shows.
        tap(auth, "展开更多");
        assertTrue(idleUntil(() -> shows(auth, "专业擅长:针灸治疗颈椎病") && shows(auth, "收起")));

        // The tab is tapped on the records screen kept from before, which stays under the detail
        // screen.
        tap(records, "成为徒弟申请记录");
        assertTrue(idleUntil(() -> shows(records, "待审核") && shows(records, "已保存")));
        tap(records, "待审核");
        ApplyResultInfoActivity relation = Screens.follow();
        // The apprentice record's detail shows its own type, its status and the step name from its
        // record flow.
        assertTrue(idleUntil(() -> shows(relation, "申请类型：申请为徒弟") && shows(relation, "等待预约")
                && shows(relation, "申请拜师")));
    }

    @Test
    public void anApplicationInAStatusTheAppDoesNotKnowStillShowsItsDetails() throws Exception {
        ApplyRecordActivity records = openRecords();
        assertTrue(idleUntil(() -> shows(records, "未通过")));

        // The status is rewritten after the list has shown the record under its old label. Only
        // the detail screen opened next meets the unknown value.
        StubData.set("apply_auth_master_record", "ar301", "status", "withdrawn");
        tap(records, "未通过");
        ApplyResultInfoActivity auth = Screens.follow();
        // Only the type and the applicant's name are required, with nothing asserted about how the
        // unknown status is labelled.
        assertTrue(idleUntil(() -> shows(auth, "申请类型：申请为导师") && shows(auth, "姓名:张明")));
    }

    /**
     * Opens the 审核记录 of the main screen.
     */
    private static ApplyRecordActivity openRecords() throws Exception {
        MasterMainActivity main = MasterMainActivityTest.open("13800000001").get();
        assertTrue(idleUntil(() -> shows(main, "审核记录")));
        tap(main, "审核记录");
        return Screens.follow();
    }
}
