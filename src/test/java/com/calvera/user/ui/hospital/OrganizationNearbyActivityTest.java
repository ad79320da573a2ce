/*
 * Tests the organisation screens under the xinxiang runner. There the home page's hospital entry
 * opens the city picker, then the districts of the chosen city, then the organisations near a
 * district grouped by type. Tapping a group expands it into its types or organisations, and
 * tapping an organisation opens its detail with an address and a foldable introduction.
 * zhenjiangAreas holds the path to the districts that the first two tests share. Opened by route
 * with no district or id, either screen closes itself with a toast.
 */
package com.calvera.user.ui.hospital;

import static com.calvera.testing.Screens.app;
import static com.calvera.testing.Screens.click;
import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.Screens.started;
import static com.calvera.testing.Screens.tap;
import static com.calvera.testing.Screens.text;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.calvera.baseresource.AppRouteUris;
import com.calvera.home.ui.HomeActivity;
import com.calvera.testing.AppLaunch;
import com.calvera.testing.Screens;
import com.calvera.testing.StubServerSupport;
import com.calvera.testing.XinxiangTestRunner;
import com.calvera.user.R;
import com.calvera.user.ui.location.CurrentCityActivity;
import com.calvera.user.ui.location.SelectAreaActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/**
 * Organisations near a district, as the xinxiang app reaches them: its hospital entry opens the
 * city page, then the district page.
 */
@RunWith(XinxiangTestRunner.class)
public class OrganizationNearbyActivityTest {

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
    public void hospitalEntryLeadsThroughCityAndDistrictToTheOrganisationsThereAndTheirDetail() throws Exception {
        SelectAreaActivity areas = zhenjiangAreas();
        // The stub data gives 镇江市 these three districts, which load after the city tap.
        assertTrue(idleUntil(() -> shows(areas, "京口区") && shows(areas, "润州区") && shows(areas, "丹徒区")));
        tap(areas, "京口区");

        OrganizationNearbyActivity nearby = Screens.follow();
        assertTrue(idleUntil(() -> shows(nearby, "二级医疗机构")));
        // Tapping the level group expands it in place to list its organisations.
        tap(nearby, "二级医疗机构");
        assertTrue(idleUntil(() -> shows(nearby, "京口区人民医院") && shows(nearby, "京口区中西医结合医院")));
        tap(nearby, "京口区人民医院");

        OrganizationDetailActivity detail = Screens.follow();
        assertTrue(idleUntil(() -> detail.organization != null));
        assertEquals("京口区人民医院", text(detail, R.id.user_tv_org_name));
        assertEquals("地址:中山东路301号", text(detail, R.id.user_tv_org_address));
        // The control reading 展开 expands the introduction, and the same view then offers 收起 to
        // fold it again.
        tap(detail, "展开");
        assertEquals("收起", text(detail, R.id.user_tv_org_intro_spread));

        // its members page (membership/members_in_org) is an address that no route table holds
        click(detail, R.id.user_tv_org_member);
        // The click starts nothing and the detail stays open, so an unrouted address leaves the
        // screen where it was.
        assertNull(started());
        assertFalse(detail.isFinishing());
    }

    @Test
    public void aChildTypeOfAnExpandedGroupListsItsOrganisations() throws Exception {
        SelectAreaActivity areas = zhenjiangAreas();
        assertTrue(idleUntil(() -> shows(areas, "京口区")));
        tap(areas, "京口区");

        OrganizationNearbyActivity nearby = Screens.follow();
        assertTrue(idleUntil(() -> shows(nearby, "一级医疗机构")));
        // In this group the children are organisation types, and a type must be tapped before its
        // organisations show.
        tap(nearby, "一级医疗机构");
        assertTrue(idleUntil(() -> shows(nearby, "社区服务中心")));
        tap(nearby, "社区服务中心");
        assertTrue(idleUntil(() -> shows(nearby, "大市口社区卫生服务中心")));
    }

    @Test
    public void withoutADistrictOrAnIdTheScreensClose() throws Exception {
        // No app launch is used here: only the server starts, and each screen is opened by route
        // with no extras.
        StubServerSupport.start(app());
        Activity nearby = Screens.open(AppRouteUris.USER_ORGANIZATION_NEARBY);
        assertTrue(nearby.isFinishing());
        assertEquals("需指定地区", ShadowToast.getTextOfLatestToast());

        Activity detail = Screens.open(AppRouteUris.USER_ORGANIZATION_DETAIL);
        assertTrue(detail.isFinishing());
        assertEquals("未获取到机构id!", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Opens the home page's hospital entry and picks the city 镇江市, which leads to its districts.
     */
    private static SelectAreaActivity zhenjiangAreas() throws Exception {
        HomeActivity home = AppLaunch.home(app()).get();
        Screens.tapEntry(home, "hospital");
        // Under this runner the hospital entry leads to the city picker rather than to the
        // permission request and map of the default runner.
        CurrentCityActivity cities = Screens.follow();
        assertTrue(idleUntil(() -> shows(cities, "镇江市")));
        tap(cities, "镇江市");
        return Screens.follow();
    }
}
