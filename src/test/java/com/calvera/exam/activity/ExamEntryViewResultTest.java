/*
 * Checks that a signed-in candidate who opens the result screen of an offline exam is shown where
 * the exam is held. The test starts a fresh app process with the stub server behind it. It opens
 * the result screen directly, with the exam's id as an intent extra. tearDown settles pending
 * screen work before ending the process, so nothing carries into the next test.
 */
package com.calvera.exam.activity;

import static com.calvera.exam.ExamScreens.view;
import static com.calvera.testing.Screens.app;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.calvera.testing.AppLaunch;
import com.calvera.testing.Screens;
import com.calvera.testing.StubServerSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A candidate looks up their result of an offline exam they joined.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamEntryViewResultTest {

    @Before
    public void setUp() throws Exception {
        AppLaunch.newProcess();
        StubServerSupport.start(app());
    }

    @After
    public void tearDown() {
        Screens.settle();
        AppLaunch.end();
    }

    @Test
    public void theResultShowsWhereTheExamIsHeld() {
        Screens.signIn("13800000001");
        // The screen learns which exam to show only from the "offlineExamId" extra, so the id must
        // match an exam in the stub data.
        Intent intent = new Intent(app(), ExamEntryViewResultActivity.class).putExtra("offlineExamId", "ex_1");
        ExamEntryViewResultActivity result = Robolectric.buildActivity(ExamEntryViewResultActivity.class, intent).setup().get();
        // The location comes back from the stub server after setup, so idleUntil keeps the looper
        // running until a view with that text exists; the assertion fails if it never appears.
        assertTrue(idleUntil(() -> view(result, "江苏省镇江市京口区镇江市卫生学校考点") != null));
    }
}
