/*
 * Drives the join-record list and a record's detail against the server StubServerSupport starts,
 * signed in as one applicant who has two records in different states. The single test opens the
 * list by its route, opens the pending-fee record to check the applicant, the steps, the collapsed
 * extra details and a fee button that starts the pay screen, then goes back to the same list to
 * open the refused record and check that it offers no fee. Each test starts the server before it
 * and settles the screens before stopping the server after it.
 */
package com.calvera.membership.apply;

import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.Screens.tap;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.calvera.membership.apply.ui.MemberApplyPayActivity;
import com.calvera.membership.apply.ui.MemberApplyRecordActivity;
import com.calvera.membership.apply.ui.MemberApplyRecordDetailActivity;
import com.calvera.testing.Screens;
import com.calvera.testing.StubServerSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Following one's applications: the list of join records with their state, and a record's
 * detail with the applicant's details and the steps it went through (on a screen tall enough for
 * the steps under the fee hint).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class MemberApplyRecordTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        StubServerSupport.start(app);
    }

    @After
    public void stopServer() {
        Screens.settle();
        StubServerSupport.stop();
    }

    @Test
    public void applicantListsTheApplicationsAndOpensOneWithItsSteps() {
        Screens.signIn("13800000031");
        MemberApplyRecordActivity records = Screens.open("calvera://biz/membership/apply_record");
        // Both states must be listed before either row is tapped, since each tap below looks the
        // row up by its text.
        assertTrue(idleUntil(() -> shows(records, "待缴费") && shows(records, "未通过")));

        tap(records, "待缴费");
        MemberApplyRecordDetailActivity detail = Screens.follow();
        assertTrue(idleUntil(() -> shows(detail, "孙敏") && shows(detail, "321102198001011234")));
        assertTrue(idleUntil(() -> shows(detail, "学会秘书处") && shows(detail, "审核通过，请缴纳会费")));
        // No wait is needed here: the date arrives with the steps the line above already waited
        // for.
        assertTrue(shows(detail, "2024-05-06"));
        // The school is asserted absent first, so the check after "查看更多" proves that the tap is
        // what reveals it.
        assertFalse(shows(detail, "南京医科大学"));
        tap(detail, "查看更多");
        assertTrue(idleUntil(() -> shows(detail, "南京医科大学") && shows(detail, "收起")));
        // an approved application waits for its fee, which its button pays
        assertTrue(idleUntil(() -> shows(detail, "待缴费") && shows(detail, "缴纳会费")));
        tap(detail, "缴纳会费");
        assertEquals(MemberApplyPayActivity.class.getName(), Screens.started().getComponent().getClassName());

        // The list screen is still alive after the detail screens were followed, so it can be
        // tapped again without reopening it.
        tap(records, "未通过");
        MemberApplyRecordDetailActivity refused = Screens.follow();
        assertTrue(idleUntil(() -> shows(refused, "材料不全") && shows(refused, "321102198001011234")));
        // Absence cannot be waited for, so the screen is settled first; otherwise a late load
        // could add the fee row after the check had passed.
        Screens.settle();
        assertFalse(shows(refused, "待缴费") || shows(refused, "缴纳会费"));
    }
}
