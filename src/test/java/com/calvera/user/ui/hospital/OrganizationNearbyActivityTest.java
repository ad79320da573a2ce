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
import android.content.Intent;

import com.calvera.baseresource.AppRouteUris;
import com.calvera.testing.Screens;
import com.calvera.testing.StubServerSupport;
import com.calvera.user.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrganizationNearbyActivityTest {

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
    public void districtsOrganisationsOfATypeOpenTheirDetail() {
        // what the district page hands on (SelectAreaActivity)
        Intent district = new Intent();
        district.putExtra("city_data", "{\"id\":\"321100\",\"name\":\"镇江市\",\"bdName\":\"镇江市\"}");
        district.putExtra("area_data", "{\"id\":\"321102\",\"name\":\"京口区\"}");
        OrganizationNearbyActivity nearby = Screens.open(AppRouteUris.USER_ORGANIZATION_NEARBY, district);
        assertTrue(idleUntil(() -> shows(nearby, "二级医疗机构")));
        tap(nearby, "二级医疗机构");
        assertTrue(idleUntil(() -> shows(nearby, "京口区人民医院") && shows(nearby, "京口区中西医结合医院")));
        tap(nearby, "京口区人民医院");

        OrganizationDetailActivity detail = Screens.follow();
        assertTrue(idleUntil(() -> detail.organization != null));
        assertEquals("京口区人民医院", text(detail, R.id.user_tv_org_name));
        assertEquals("地址:中山东路301号", text(detail, R.id.user_tv_org_address));

        // its members page (membership/members_in_org) is an address that no route table holds
        click(detail, R.id.user_tv_org_member);
        assertNull(started());
        assertFalse(detail.isFinishing());
    }

    @Test
    public void withoutADistrictOrAnIdTheScreensClose() {
        Activity nearby = Screens.open(AppRouteUris.USER_ORGANIZATION_NEARBY);
        assertTrue(nearby.isFinishing());
        assertEquals("需指定地区", ShadowToast.getTextOfLatestToast());

        Activity detail = Screens.open(AppRouteUris.USER_ORGANIZATION_DETAIL);
        assertTrue(detail.isFinishing());
        assertEquals("未获取到机构id!", ShadowToast.getTextOfLatestToast());
    }
}
