/*
 * Opens the 书香卫生 entry from the home page and waits until the list screen shows its four partner
 * icons. It then taps the journal's row and checks that the web screen loads the journal's URL.
 * collect walks the view tree recursively and gathers the shown views that match a predicate; both
 * lookups in the test use it.
 */
package com.calvera.hygienism.ui;

import static com.calvera.testing.Screens.app;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.calvera.home.ui.HomeActivity;
import com.calvera.hygienism.HygienismUrls;
import com.calvera.hygienism.R;
import com.calvera.testing.AppLaunch;
import com.calvera.testing.Screens;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The home page's 书香卫生 entry: the four partner pages, one opened in the web screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class HygienismMainActivityTest {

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
    public void aUserOpensAPartnerPageFromTheList() throws Exception {
        HomeActivity home = AppLaunch.home(app()).get();
        Screens.tapEntry(home, "calligraphy_health");
        HygienismMainActivity list = AppLaunch.next(HygienismMainActivity.class).get();
        assertEquals("书香卫生", list.getTitle().toString());
        List<View> icons = new ArrayList<>();
        assertTrue(idleUntil(() -> {
            // collect appends to the list, so it is cleared before each poll, or earlier passes
            // would inflate the count.
            icons.clear();
            collect(list.getWindow().getDecorView(), view -> view.getId() == R.id.hygienism_img, icons);
            return icons.size() == 4;
        }));

        // the second row is the journal's
        ((View) icons.get(1).getParent()).performClick();
        WebActivity page = Screens.follow();
        assertEquals("龍源期刊", page.getTitle().toString());
        List<View> web = new ArrayList<>();
        collect(page.getWindow().getDecorView(), view -> view instanceof WebView, web);
        // The first WebView found in the web screen is the one expected to hold the loaded page.
        assertEquals(HygienismUrls.longyuanJournalUrl, shadowOf((WebView) web.get(0)).getLastLoadedUrl());
    }

    private static void collect(View view, Predicate<View> match, List<View> found) {
        // A matching view is added and its children are not searched. Views under a hidden parent
        // are still visited, but they never match, because isShown also checks the ancestors.
        if (view.isShown() && match.test(view)) {
            found.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), match, found);
            }
        }
    }
}
