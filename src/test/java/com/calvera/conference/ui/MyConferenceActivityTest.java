/*
 * Checks the signed-in user's own conference list, opened from the user entry: approved
 * registrations are listed and open their detail, a row shows the conference's time range and
 * creation date, and a user whose only registration is still waiting gets an empty-list toast
 * instead of rows. As in the other screen tests, a stub server is started before each test and
 * stopped after pending work settles.
 */
package com.calvera.conference.ui;

import static com.calvera.testing.Screens.app;
import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.StubServerSupport.idleUntil;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class MyConferenceActivityTest {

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
    public void theMeMenuListsTheConferencesTheUserWasApprovedFor() {
        Screens.signIn("13800000002");
        MyConferenceActivity mine = Screens.openEntry("user_entry", "my_conference");
        assertTrue(idleUntil(() -> shows(mine, "2025年镇江市心血管学术年会") && shows(mine, "基层全科医师培训班")));

        Screens.tap(mine, "基层全科医师培训班");
        ConferenceDetailActivity detail = Screens.follow();
        // Tapping a listed conference opens its detail, which for a registered user offers the
        // registration information.
        assertTrue(idleUntil(() -> shows(detail, "报名信息")));
    }

    @Test
    public void aRowShowsTheConferencesTimeAndItsCreateDate() {
        Screens.signIn("13800000002");
        MyConferenceActivity mine = Screens.openEntry("user_entry", "my_conference");
        // The expected texts are formatted from the fixture's epoch-millisecond values in the
        // default time zone, with the start and end joined by a hyphen, so the check matches a
        // screen formatting in that same zone.
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
        String time = format.format(new Date(1896134400000L)) + "-" + format.format(new Date(1896220800000L));
        String created = format.format(new Date(1717286400000L));
        assertTrue(idleUntil(() -> shows(mine, time) && shows(mine, created)));
    }

    @Test
    public void aRegistrationStillWaitingIsNotListed() {
        Screens.signIn("13800000504");
        MyConferenceActivity mine = Screens.openEntry("user_entry", "my_conference");
        // A waiting registration leaves the list empty, which the screen reports with a toast
        // rather than rows.
        assertTrue(idleUntil(() -> "你暂时没有报名记录".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(shows(mine, "2025年镇江市心血管学术年会"));
    }
}
