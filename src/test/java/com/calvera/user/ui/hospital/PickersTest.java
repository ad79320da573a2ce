/*
 * Checks the pickers that return a choice as an activity result: region, unit and organisation.
 * Each picker is opened by route and driven by taps, and a choice is confirmed by the title bar's
 * right button or, in the organisation picker, by a tap on a suggestion. The result intent carries
 * the choice as JSON under city_data, area_data or hospital_data, which JsonUtils reads back. The
 * organisation picker follows the city stored in ConfigStore. It can switch region by starting the
 * region picker for a result, which the last test builds by hand and whose result it feeds back.
 */
package com.calvera.user.ui.hospital;

import static com.calvera.testing.Screens.app;
import static com.calvera.testing.Screens.click;
import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.Screens.tap;
import static com.calvera.testing.Screens.type;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.calvera.baselibrary.data.ConfigStore;
import com.calvera.baselibrary.model.base.entity.Area;
import com.calvera.baselibrary.model.base.entity.City;
import com.calvera.baselibrary.model.hospital.entity.Hospital;
import com.calvera.baselibrary.model.organization.entity.Organization;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.AppRouteUris;
import com.calvera.testing.Screens;
import com.calvera.testing.StubServerSupport;
import com.calvera.user.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The pickers other modules' forms open for a result: region, unit (hospital) and organisation.
 */
@RunWith(RobolectricTestRunner.class)
public class PickersTest {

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
    public void regionPickerReturnsProvinceCityAndDistrict() {
        DoctorCityActivity picker = Screens.open(AppRouteUris.USER_HOSPITAL_CITY);
        // Province, city and district each load only after the level above has been tapped, so
        // each is polled for.
        assertTrue(idleUntil(() -> shows(picker, "江苏省")));
        tap(picker, "江苏省");
        assertTrue(idleUntil(() -> shows(picker, "镇江市")));
        tap(picker, "镇江市");
        assertTrue(idleUntil(() -> shows(picker, "京口区")));
        tap(picker, "京口区");
        click(picker, R.id.base_fl_title_right);

        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // In the stub data, 镇江市 and 京口区 carry the ids 321100 and 321102, which come back in
        // separate extras.
        assertEquals("321100", JsonUtils.fromJson(result.getStringExtra("city_data"), City.class).getId());
        assertEquals("321102", JsonUtils.fromJson(result.getStringExtra("area_data"), Area.class).getId());
    }

    @Test
    public void unitPickerListsTheCitysHospitals() {
        Intent region = new Intent();
        // The region arrives as JSON under city_data, the same extra the region picker returns.
        region.putExtra("city_data", "{\"id\":\"321100\",\"name\":\"镇江市\"}");
        DoctorHospitalActivity picker = Screens.open(AppRouteUris.USER_HOSPITAL_DOCTOR, region);
        // Only the given city's hospitals are listed, under an all-units row, while another city's
        // hospital is left out.
        assertTrue(idleUntil(() -> shows(picker, "所有单位") && shows(picker, "镇江市第一人民医院") && shows(picker, "镇江市中医院")));
        assertFalse(shows(picker, "南京市鼓楼医院"));
        tap(picker, "镇江市中医院");
        click(picker, R.id.base_fl_title_right);

        Hospital picked = JsonUtils.fromJson(shadowOf(picker).getResultIntent().getStringExtra("hospital_data"), Hospital.class);
        // The id h1003 is the stub record of the tapped hospital, 镇江市中医院.
        assertEquals("h1003", picked.getId());
    }

    @Test
    public void organisationPickerSuggestsByNameInTheUsersCity() {
        // The stored city decides which districts and organisations the picker offers.
        Screens.chooseCity("镇江市");
        OrganizationSearchActivity picker = Screens.open(AppRouteUris.USER_ORGANIZATION_SEARCH_APPLY);
        assertTrue(idleUntil(() -> shows(picker, "京口区") && shows(picker, "润州区")));

        // a name is needed before one can be sent as typed
        click(picker, R.id.tv_hospital_submit);
        assertEquals("请输入您所在的单位名称!", ShadowToast.getTextOfLatestToast());
        // A submit that is refused sets no result.
        assertNull(shadowOf(picker).getResultIntent());

        // Part of a name is enough to bring up matching suggestions.
        type(picker, R.id.edt_hospital_name, "京口区人民");
        assertTrue(idleUntil(() -> shows(picker, "京口区人民医院")));
        // A tap on a suggestion both sets the result and finishes the picker, with no confirm
        // button.
        tap(picker, "京口区人民医院");

        Organization picked = JsonUtils.fromJson(shadowOf(picker).getResultIntent().getStringExtra("hospital_data"), Organization.class);
        assertEquals("o1001", picked.getId());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void organisationPickerBeforeAnyCityAsksForOne() {
        // a first use: no city chosen yet (nor one an earlier test chose)
        ConfigStore.preferences = null;
        OrganizationSearchActivity picker = Screens.open(AppRouteUris.USER_ORGANIZATION_SEARCH_APPLY);
        assertEquals("请选择您所在的城市!", ShadowToast.getTextOfLatestToast());
        // The picker stays open after asking for a city.
        assertFalse(picker.isFinishing());
    }

    @Test
    public void organisationPickerShowsAnotherCityWithoutOrganisations() {
        Screens.chooseCity("镇江市");
        OrganizationSearchActivity picker = Screens.open(AppRouteUris.USER_ORGANIZATION_SEARCH_APPLY);
        assertTrue(idleUntil(() -> shows(picker, "京口区")));

        // 南京市 has districts but no organisations
        click(picker, R.id.base_fl_title_right);
        // Robolectric does not launch started activities, so the region picker is built from the
        // captured intent and its result is handed back with receiveResult.
        ShadowActivity.IntentForResult asked = shadowOf(picker).getNextStartedActivityForResult();
        DoctorCityActivity region = Robolectric.buildActivity(DoctorCityActivity.class, asked.intent).setup().get();
        assertTrue(idleUntil(() -> shows(region, "江苏省")));
        tap(region, "江苏省");
        assertTrue(idleUntil(() -> shows(region, "南京市")));
        tap(region, "南京市");
        assertTrue(idleUntil(() -> shows(region, "玄武区")));
        click(region, R.id.base_fl_title_right);
        shadowOf(picker).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(region).getResultIntent());

        // The list now shows 南京市's districts in place of 镇江市's.
        assertTrue(idleUntil(() -> shows(picker, "玄武区") && shows(picker, "秦淮区")));
        assertFalse(shows(picker, "京口区"));
    }
}
