package com.calvera.user.ui.location;

import static com.calvera.testing.Screens.app;
import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.Screens.started;
import static com.calvera.testing.Screens.tap;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.calvera.baselibrary.data.ConfigStore;
import com.calvera.baselibrary.model.base.entity.Area;
import com.calvera.baselibrary.model.base.entity.City;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.AppRouteUris;
import com.calvera.testing.Screens;
import com.calvera.testing.StubServerSupport;
import com.calvera.user.R;
import com.calvera.user.ui.hospital.OrganizationNearbyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CurrentCityActivityTest {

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
    public void cityThenDistrictGoOnToTheOrganisationsThere() {
        // the extras the hospital entry gives the city page (EntryRouter.buildIntent)
        Intent entry = new Intent();
        entry.putExtra(AppRouteUris.USER_LOCATION_SELECT_AREA, AppRouteUris.USER_ORGANIZATION_NEARBY);
        entry.putExtra(AppRouteUris.USER_LOCATION_CHANGE, AppRouteUris.USER_LOCATION_SELECT_AREA);
        entry.putExtra("action_type", "select_city");
        CurrentCityActivity cities = Screens.open(AppRouteUris.USER_LOCATION_CHANGE, entry);
        assertTrue(idleUntil(() -> shows(cities, "镇江市")));
        tap(cities, "镇江市");

        SelectAreaActivity areas = Screens.follow();
        assertTrue(idleUntil(() -> shows(areas, "京口区") && shows(areas, "润州区") && shows(areas, "丹徒区")));
        tap(areas, "京口区");

        Intent nearby = started();
        assertEquals(OrganizationNearbyActivity.class.getName(), nearby.getComponent().getClassName());
        assertEquals("321102", JsonUtils.fromJson(nearby.getStringExtra("area_data"), Area.class).getId());
        assertEquals("321100", JsonUtils.fromJson(nearby.getStringExtra("city_data"), City.class).getId());
    }

    @Test
    public void cityPickedForTheHomePageIsReturnedAndKept() {
        CurrentCityActivity cities = Screens.open(AppRouteUris.USER_LOCATION_CHANGE);
        assertTrue(idleUntil(() -> shows(cities, "南京市")));
        tap(cities, "南京市");

        assertTrue(cities.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cities).getResultCode());
        City picked = JsonUtils.fromJson(shadowOf(cities).getResultIntent().getStringExtra("city_data"), City.class);
        assertEquals("320100", picked.getId());
        assertEquals("320100", ConfigStore.getCity(app()).getId());

        // the next visit offers it among the recent cities
        CurrentCityActivity again = Screens.open(AppRouteUris.USER_LOCATION_CHANGE);
        assertTrue(idleUntil(() -> shows(again, again.getString(R.string.user_city_history))));
    }
}
