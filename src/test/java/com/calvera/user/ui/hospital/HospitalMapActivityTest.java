/*
 * Covers the hospital map opened from the home page's hospital entry, which first requests
 * location permissions and opens the map only on a tap after they are granted. The map fills a
 * popup list of the city's hospitals from the stub server, and its search leads through the search
 * screen to a hospital list and then to a detail with doctors. tapMarker finds a marker among the
 * map view's children by content description, and the paging test copies stub records and scrolls.
 * Each map test starts a new app process and, after the screens settle, ends it.
 */
package com.calvera.user.ui.hospital;

import static com.calvera.testing.Screens.app;
import static com.calvera.testing.Screens.click;
import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.Screens.tap;
import static com.calvera.testing.Screens.text;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import com.calvera.baseresource.common.SearchActivity;
import com.calvera.home.ui.HomeActivity;
import com.calvera.testing.AppLaunch;
import com.calvera.testing.Screens;
import com.calvera.testing.StubServerSupport;
import com.calvera.user.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubData;

@RunWith(RobolectricTestRunner.class)
public class HospitalMapActivityTest {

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
    public void mapListsTheCitysHospitalsAndSearchLeadsToADetail() throws Exception {
        // the home page's "hospital" entry asks for the location permissions first (请授权定位权限)
        HomeActivity home = AppLaunch.home(app()).get();
        Screens.tapEntry(home, "hospital");
        // The first tap starts only the system permission request, not the map.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, Screens.started().getAction());
        // Granting the permissions the home page last asked for lets the second tap open the map
        // instead of asking again.
        AppLaunch.allow(shadowOf(home).getLastRequestedPermission().requestedPermissions);
        Screens.tapEntry(home, "hospital");
        HospitalMapActivity map = Screens.follow();
        assertTrue(idleUntil(() -> map.hospitalPopup != null));
        // The stub city holds three hospitals, so the popup's count line reports three results.
        assertEquals("共3个相关结果", map.hospitalPopup.countText.getText().toString());
        // ordered by level, each with its distance from the user
        assertEquals("镇江市第二人民医院", map.hospitalItems.get(0).name);
        assertTrue(map.hospitalItems.get(2).distance.endsWith("米"));

        click(map, R.id.ll_map_search);
        SearchActivity search = Screens.follow();
        search.keywordsInput.setText("第一");
        // Firing the keyboard's search action submits the keyword, which opens the hospital list.
        search.keywordsInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        HospitalListActivity list = Screens.follow();
        assertTrue(idleUntil(() -> shows(list, "镇江市第一人民医院")));
        tap(list, "镇江市第一人民医院");

        HospitalDetailActivity detail = Screens.follow();
        // Both the doctors and the hospital must be set before the detail's fields and the doctor
        // count are read.
        assertTrue(idleUntil(() -> detail.doctors != null && detail.hospital != null));
        assertEquals("镇江市第一人民医院", text(detail, R.id.tvName));
        assertEquals("三甲", text(detail, R.id.tvLevel));
        assertEquals("电力路8号", text(detail, R.id.tvAddr));
        assertEquals(3, detail.doctors.size());
    }

    @Test
    public void aTappedMarkerShowsItsHospitalAndTheMapKeepsAllOfThem() throws Exception {
        HospitalMapActivity map = openMap();
        // A tap on the h1001 marker narrows the popup's adapter to that one hospital, while the
        // map's own list keeps all three.
        tapMarker(map, "h1001");
        assertTrue(idleUntil(() -> Screens.find(map.hospitalPopup.contentView, "镇江市第一人民医院") != null));
        assertEquals(1, map.hospitalPopup.adapter.getCount());
        assertEquals(3, map.hospitalItems.size());
    }

    @Test
    public void aMarkerTappedAfterTheListWasFoldedShowsItsHospital() throws Exception {
        HospitalMapActivity map = openMap();
        // Clicking the count line folds the list first; the marker tap that follows must still
        // bring its hospital into the popup.
        map.hospitalPopup.countText.performClick();
        tapMarker(map, "h1001");
        assertTrue(idleUntil(() -> Screens.find(map.hospitalPopup.contentView, "镇江市第一人民医院") != null));
    }

    @Test
    public void theLastPageOfHospitalsEndsTheLoading() throws Exception {
        // This test builds the list screen directly instead of going through the home page, so it
        // starts the server itself.
        StubServerSupport.start(app());
        // eleven hospitals: a page of ten, then a last page of one
        for (int i = 0; i < 7; i++) {
            // Each copy adds another record, built from h1003, to the stub's hospital table.
            StubData.copy("hospital", "h1003");
        }
        HospitalListActivity list = Screens.build(HospitalListActivity.class);
        // The first page stops at ten, so the eleventh hospital can only come from a further load.
        assertTrue(idleUntil(() -> list.hospitals.size() == 10));
        // the user flings the list to its end, where the next page loads
        assertTrue(showsAtTheEnd(list, "上拉加载更多"));
        // The list is reported as scrolled to its end here, after which the eleventh hospital is
        // awaited and the footer's text changes.
        Screens.scrolledToEnd(list.refreshListView);
        assertTrue(idleUntil(() -> list.hospitals.size() == 11));
        assertTrue(showsAtTheEnd(list, "没有更多数据了"));
    }

    /**
     * Scrolls the list down, as a user's fling does, until its end shows the text.
     */
    private static boolean showsAtTheEnd(HospitalListActivity list, String text) {
        // Each poll scrolls down by one list height, so a footer several screens below still comes
        // into view after enough polls.
        return idleUntil(() -> {
            list.listView.scrollListBy(list.listView.getHeight());
            return shows(list, text);
        });
    }

    /**
     * Opens the map from the home page's "hospital" entry, allowing location, and waits for the
     * list of the city's hospitals.
     */
    private static HospitalMapActivity openMap() throws Exception {
        // This follows the same permission steps as the first test, without its check on the
        // request action.
        HomeActivity home = AppLaunch.home(app()).get();
        Screens.tapEntry(home, "hospital");
        AppLaunch.allow(shadowOf(home).getLastRequestedPermission().requestedPermissions);
        Screens.tapEntry(home, "hospital");
        HospitalMapActivity map = Screens.follow();
        assertTrue(idleUntil(() -> map.hospitalPopup != null));
        return map;
    }

    /**
     * Taps the map's marker of the hospital with the id (its title).
     */
    private static void tapMarker(HospitalMapActivity map, String id) {
        // Markers are child views of the map view, and each carries its hospital id as content
        // description; the first match is clicked.
        ViewGroup mapView = map.findViewById(R.id.bdMapView);
        for (int i = 0; i < mapView.getChildCount(); i++) {
            if (id.equals(String.valueOf(mapView.getChildAt(i).getContentDescription()))) {
                mapView.getChildAt(i).performClick();
                return;
            }
        }
        // If no child carries the id, no marker was drawn for it and the test fails here.
        throw new AssertionError("no marker " + id);
    }
}
