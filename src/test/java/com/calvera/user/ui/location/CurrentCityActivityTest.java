/*
 * Checks the city picker opened by the home page's location route. Tapping a city finishes the
 * picker with RESULT_OK and the city as JSON under city_data, and also stores that city in
 * ConfigStore. A second visit then shows the recent-cities section. Its location row, while no
 * location is known, leaves both the screen and the stored city unchanged.
 */
package com.calvera.user.ui.location;

import static com.calvera.testing.Screens.app;
import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.Screens.tap;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.calvera.baselibrary.data.ConfigStore;
import com.calvera.baselibrary.model.base.entity.City;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.AppRouteUris;
import com.calvera.testing.Screens;
import com.calvera.testing.StubServerSupport;
import com.calvera.user.R;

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
    public void cityPickedForTheHomePageIsReturnedAndKept() {
        CurrentCityActivity cities = Screens.open(AppRouteUris.USER_LOCATION_CHANGE);
        assertTrue(idleUntil(() -> shows(cities, "南京市")));
        tap(cities, "南京市");

        // A single tap both returns the city and closes the picker, with no confirm button.
        assertTrue(cities.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cities).getResultCode());
        City picked = JsonUtils.fromJson(shadowOf(cities).getResultIntent().getStringExtra("city_data"), City.class);
        assertEquals("320100", picked.getId());
        // The stored city matches the returned one, so later reads of ConfigStore see the same
        // choice.
        assertEquals("320100", ConfigStore.getCity(app()).getId());

        // the next visit offers it among the recent cities; the location row, while the location
        // is unknown, picks nothing
        CurrentCityActivity again = Screens.open(AppRouteUris.USER_LOCATION_CHANGE);
        assertTrue(idleUntil(() -> shows(again, again.getString(R.string.user_city_history))));
        // The label 未知 marks the location row while no location is known.
        tap(again, "未知");
        assertFalse(again.isFinishing());
        // The stored city is still 南京市's id, so the location row did not overwrite it.
        assertEquals("320100", ConfigStore.getCity(app()).getId());
    }
}
