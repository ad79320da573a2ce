/*
 * Exercises the expert list, detail and search screens against the stub server, each test in a
 * fresh process. openList signs in 13800000001 and opens the list from the home entry; the keyword
 * test instead reaches home and routes a URI straight to the list. Each new screen is taken with
 * Screens.follow, and what the app sends is checked both on screen and in StubData, as with the
 * collect rows for expert me1. The status filter's selector returns its choice by activity result,
 * which the test hands back to the list itself.
 */
package com.calvera.expert.ui;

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
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;

import com.calvera.baseresource.AppRouteUris;
import com.calvera.baseresource.common.activity.TextListSelectorActivity;
import com.calvera.certificate.R;
import com.calvera.home.ui.HomeActivity;
import com.calvera.testing.AppLaunch;
import com.calvera.testing.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stubserver.StubData;

/**
 * The experts of the home page's 专家专区 entry: one opened and collected, the search by name, the
 * list opened with a keyword, and the status filter.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpertListTest {

    @Before
    public void setUp() {
        AppLaunch.newProcess();
    }

    @After
    public void tearDown() {
        Screens.settle();
        AppLaunch.end();
    }

    /**
     * Signs in and opens 专家专区 from the home page.
     */
    private static ExpertListActivity openList() throws Exception {
        HomeActivity home = AppLaunch.signedInHome(app(), "13800000001").get();
        Screens.tapEntry(home, "special_area");
        return Screens.follow();
    }

    @Test
    public void anExpertIsOpenedAndCollectedThenTheCollectionIsTakenBack() throws Exception {
        ExpertListActivity list = openList();
        // The list loads asynchronously; waiting for two names shows that rows have arrived before
        // one is tapped.
        assertTrue(idleUntil(() -> shows(list, "王建国") && shows(list, "李秀兰")));
        tap(list, "王建国");

        ExpertDetailActivity detail = Screens.follow();
        // The hospital text is the sign that the detail has loaded; skill and the ask button are
        // read straight after.
        assertTrue(idleUntil(() -> "镇江市第一人民医院".equals(text(detail, R.id.mTVExpertDetailHospital))));
        assertEquals("冠心病介入治疗", text(detail, R.id.mTVExpertDetailSkill));
        assertEquals("咨询", text(detail, R.id.mTVExpertDetailAsk));
        // the collect state, asked for once the detail shows, has come back
        Screens.settle();
        assertEquals("收藏", text(detail, R.id.mTVExpertDetailCollectText));

        // Each click on the collect layout toggles: the first collects, so the label turns to 取消收藏
        // and the stub data holds a collect row for me1; the second takes it back and the row is
        // gone.
        click(detail, R.id.mLLExpertDetailCollect);
        assertTrue(idleUntil(() -> "取消收藏".equals(text(detail, R.id.mTVExpertDetailCollectText))));
        assertTrue(StubData.has("medical_expert_collect", "medicalExpertId", "me1"));

        click(detail, R.id.mLLExpertDetailCollect);
        assertTrue(idleUntil(() -> "收藏".equals(text(detail, R.id.mTVExpertDetailCollectText))));
        assertFalse(StubData.has("medical_expert_collect", "medicalExpertId", "me1"));
    }

    @Test
    public void aListOpenedWithAKeywordListsOnlyTheExpertsWhoseNameHasIt() throws Exception {
        AppLaunch.home(app());
        // The keyword goes in as a key query parameter on the list route; Uri.encode
        // percent-encodes the Chinese character so the URI parses.
        ExpertListActivity list = Screens.open(AppRouteUris.CERTIFICATE_EXPERT_LIST + "?key=" + Uri.encode("陈"));
        assertTrue(idleUntil(() -> shows(list, "陈志强")));
        assertFalse(shows(list, "王建国"));
    }

    @Test
    public void theOfflineStatusFilterListsOnlyTheOfflineExperts() throws Exception {
        ExpertListActivity list = openList();
        assertTrue(idleUntil(() -> shows(list, "王建国") && shows(list, "李秀兰")));
        // The filter opens the text list selector for a result.
        click(list, R.id.tv_doctor_filter);
        TextListSelectorActivity selector = Screens.follow();
        tap(selector, "离线");
        // The title-bar click follows a tap right away, so the tap guard is waited out first.
        Screens.waitOutTapGuard();
        click(selector, com.calvera.baseresource.R.id.base_fl_title_right);
        // Robolectric does not pass results between activities by itself: the request started from
        // the list is taken, then the selector's result code and intent are handed back through
        // receiveResult.
        ShadowActivity.IntentForResult asked = shadowOf(list).getNextStartedActivityForResult();
        shadowOf(list).receiveResult(asked.intent, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        // 王建国 disappearing shows the filtered reload has arrived; 李秀兰 stays and 陈志强 is absent, so
        // only the offline experts remain.
        assertTrue(idleUntil(() -> !shows(list, "王建国")));
        assertTrue(shows(list, "李秀兰"));
        assertFalse(shows(list, "陈志强"));
    }

    @Test
    public void theSearchListsTheExpertsWhoseNameHasTheKeyword() throws Exception {
        ExpertListActivity list = openList();
        click(list, R.id.search);
        ExpertActivity search = Screens.follow();
        type(search, R.id.edt_keywords_search, "陈");
        // The search runs on the 搜索 tap, not on typing.
        tap(search, "搜索");
        assertTrue(idleUntil(() -> shows(search, "陈志强")));
        // A result row shows the expert's hospital along with the name.
        assertTrue(shows(search, "南京市鼓楼医院"));
        assertFalse(shows(search, "王建国"));

        tap(search, "陈志强");
        ExpertDetailActivity detail = Screens.follow();
        // 13800000001 collected this expert before
        assertTrue(idleUntil(() -> "取消收藏".equals(text(detail, R.id.mTVExpertDetailCollectText))));
        assertEquals("骨科", text(detail, R.id.mTVExpertDetailProject));
    }
}
