/*
 * Opens the applicant's own expert applications from the hint screen of the 申请专家 entry, then one
 * application's detail, as 13800000001 in a fresh process. The records list and the detail load
 * asynchronously, so each check waits through idleUntil before tapping or reading.
 */
package com.calvera.expert.ui;

import static com.calvera.testing.Screens.app;
import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.Screens.tap;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertFalse;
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
 * One's applications to be an expert, from the 申请专家 entry's 申请记录: the list and one
 * application's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpertRecordTest {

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
    public void theApplicantsOwnApplicationIsListedAndOpened() throws Exception {
        HomeActivity home = AppLaunch.signedInHome(app(), "13800000001").get();
        Screens.tapEntry(home, "to_be_medical_expert");
        ExpertCommandHintActivity hint = Screens.follow();
        tap(hint, "申请记录");

        ExpertRecordActivity records = Screens.follow();
        // 未通过 is the status of this applicant's application; the record is tapped by that label.
        assertTrue(idleUntil(() -> shows(records, "未通过")));
        // another user's application, waiting, is not among them
        assertFalse(shows(records, "待审核"));
        tap(records, "未通过");

        ExpertRecordDetailActivity detail = Screens.follow();
        // The detail loads after it opens, so the name and department are waited for before the
        // hospital is read.
        assertTrue(idleUntil(() -> shows(detail, "张明") && shows(detail, "神经内科")));
        assertTrue(shows(detail, "京口区人民医院"));
    }
}
