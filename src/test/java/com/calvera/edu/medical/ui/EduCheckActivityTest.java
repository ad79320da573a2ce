/*
 * Gates the medical education portal: the check screen either starts the portal for a student or
 * finishes with a refusal toast. Each test signs in as it needs. enter is shared with other test
 * classes: it waits for the portal start, follows it, and then moves the main looper on so the
 * check screen's delayed finish has run.
 */
package com.calvera.edu.medical.ui;

import static com.calvera.testing.Screens.app;
import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.Screens.tap;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calvera.edu.R;
import com.calvera.learning.ui.LearningEntryActivity;
import com.calvera.news.ui.detail.NewsDetailActivity;
import com.calvera.testing.Screens;
import com.calvera.testing.StubServerSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The medical education portal from the home entry 医学教育: only the school's students enter.
 */
@RunWith(RobolectricTestRunner.class)
public class EduCheckActivityTest {

    /**
     * Only the server is started here. The student test signs in itself, and the refusal test
     * begins signed out.
     */
    @Before
    public void startServer() throws Exception {
        StubServerSupport.start(app());
    }

    @After
    public void stopServer() {
        Screens.settle();
        StubServerSupport.stop();
    }

    @Test
    public void aStudentEntersThePortalWithItsEntriesAndNews() {
        Screens.signIn("13800000001");
        EduMainActivity main = enter();
        assertTrue(idleUntil(() -> shows(main, "社区健康学院") && shows(main, "职业能力") && shows(main, "冬季流感防治指南发布")));
        tap(main, "冬季流感防治指南发布");
        assertTrue(Screens.peekStarted(NewsDetailActivity.class));
        // Taking the news start here lets the next peek see the start of the learning entry
        // instead.
        Screens.started();
        tap(main, "继续教育");
        assertTrue(Screens.peekStarted(LearningEntryActivity.class));
    }

    @Test
    public void whoIsNotSignedInOrNotAStudentIsTurnedAway() {
        EduCheckActivity check = Screens.openEntry("secondly_entry", "medical_education");
        assertTrue(check.isFinishing());
        // Both cases show the same refusal text, read from the app's string resource.
        String refused = check.getString(R.string.eduMedical_check_no_student);
        assertTrue(refused.equals(ShadowToast.getTextOfLatestToast()));

        Screens.signIn("13800000201");
        EduCheckActivity other = Screens.openEntry("secondly_entry", "medical_education");
        assertTrue(idleUntil(other::isFinishing));
        assertTrue(refused.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Opens the home entry 医学教育 and the portal its student check leads to.
     */
    public static EduMainActivity enter() {
        EduCheckActivity check = Screens.openEntry("secondly_entry", "medical_education");
        // The portal start is peeked first, and then follow takes and builds it.
        assertTrue(idleUntil(() -> Screens.peekStarted(EduMainActivity.class)));
        EduMainActivity main = Screens.follow();
        // the check closes 300 ms after the portal opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(check.isFinishing());
        return main;
    }
}
