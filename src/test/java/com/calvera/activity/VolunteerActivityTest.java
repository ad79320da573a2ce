/*
 * Signs in, opens the volunteer events list through the secondly_entry entry, searches it by
 * keyword and likes a found event. Each screen is taken with Screens.follow after the click that
 * opens it, and each check waits with idleUntil for the stub's answer. A second tap on the like
 * icon takes the like back, so the count goes from 3 to 4 and back to 3.
 */
package com.calvera.activity;

import static com.calvera.testing.Screens.app;
import static com.calvera.testing.Screens.click;
import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.Screens.tap;
import static com.calvera.testing.Screens.text;
import static com.calvera.testing.Screens.type;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calvera.activity.ui.ActiveActivity;
import com.calvera.activity.ui.ActiveDetailActivity;
import com.calvera.activity.ui.ActiveResultActivity;
import com.calvera.baseresource.common.SearchActivity;
import com.calvera.testing.Screens;
import com.calvera.testing.StubServerSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VolunteerActivityTest {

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
    public void searchAnEventAndLikeItThenTakeTheLikeBack() {
        Screens.signIn("13800000001");
        ActiveActivity list = Screens.openEntry("secondly_entry", "activity");
        assertTrue(idleUntil(() -> shows(list, "社区义诊进万家") && shows(list, "乡村健康志愿行") && shows(list, "爱眼日免费筛查")));

        // The title bar's right button opens the search screen; on the search screen the same id
        // submits the keyword.
        click(list, com.calvera.baseresource.R.id.base_fl_title_right);
        SearchActivity search = Screens.follow();
        type(search, com.calvera.baseresource.R.id.edt_keywords_search, "义诊");
        click(search, com.calvera.baseresource.R.id.base_fl_title_right);
        ActiveResultActivity found = Screens.follow();
        assertTrue(idleUntil(() -> shows(found, "社区义诊进万家")));
        // Only events matching 义诊 are kept, so the village event is absent.
        assertFalse(shows(found, "乡村健康志愿行"));

        tap(found, "社区义诊进万家");
        ActiveDetailActivity detail = Screens.follow();
        // The praise count starts at 3 in the stub's data for this event.
        assertTrue(idleUntil(() -> shows(detail, "镇江市第一人民医院") && "3".equals(text(detail, R.id.tv_active_praise_count))));
        click(detail, R.id.iv_active_praise);
        assertTrue(idleUntil(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast())));
        // Read without waiting, since the toast has already been seen.
        assertEquals("4", text(detail, R.id.tv_active_praise_count));
        click(detail, R.id.iv_active_praise);
        // The second tap on the same icon withdraws the like, so the count drops back to 3.
        assertTrue(idleUntil(() -> "3".equals(text(detail, R.id.tv_active_praise_count))));
    }
}
