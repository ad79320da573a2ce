package com.calvera.conference.ui;

import static com.calvera.testing.Screens.app;
import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertTrue;

import com.calvera.testing.Screens;
import com.calvera.testing.StubServerSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ConferenceBrowseTest {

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
    public void homeEntryListsConferencesAndOpensTheDetailWithItsFiles() {
        Screens.signIn("13800000501");
        ConferenceMainActivity main = Screens.openEntry("top_entry", "conference");
        assertTrue(idleUntil(() -> shows(main, "2025年镇江市心血管学术年会") && shows(main, "2026年糖尿病防治研讨会")));

        Screens.tap(main, "2025年镇江市心血管学术年会");
        ConferenceDetailActivity detail = Screens.follow();
        assertTrue(idleUntil(() -> shows(detail, "我要报名") && shows(detail, "会议日程.pdf") && shows(detail, "开幕式录像")
                && shows(detail, "主办单位:镇江市医学会") && shows(detail, "报名人数:3")));
    }
}
