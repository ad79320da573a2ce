/*
 * Drives the home screen in Robolectric against a stub server, and covers its tabs, city, banner,
 * news rows, chat tab and pushed news. Each test starts a fresh process in setUp and launches the
 * home screen through AppLaunch. Server replies arrive asynchronously, so the tests poll with
 * StubServerSupport.idleUntil before reading views. The static helpers read tab titles, the
 * current tab's fragment, text views and the banner's pager straight from the view tree. tearDown
 * resets the advertising flag, lets pending work settle and then ends the launch.
 */
package com.calvera.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvera.baselibrary.data.ConfigStore;
import com.calvera.baselibrary.data.HConfigStore;
import com.calvera.baselibrary.model.base.entity.City;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.AppRouteUris;
import com.calvera.baseresource.base.fragment.BaseLogicFragment;
import com.calvera.guide.ui.SplashActivity;
import com.calvera.home.R;
import com.calvera.home.ui.im.IMFragment;
import com.calvera.home.ui.main.recycler.adapter.EntryRecycleAdapter;
import com.calvera.home.ui.main.recycler.model.BannerItem;
import com.calvera.home.ui.main.recycler.model.TypedItem;
import com.calvera.testing.AppLaunch;
import com.calvera.testing.Screens;
import com.calvera.testing.StubServerSupport;
import com.calvera.user.ui.hospital.HospitalDetailActivity;
import com.calvera.user.ui.location.CurrentCityActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import mrouter.RouterHolder;
import stubserver.StubData;
import stubserver.StubServer;

/**
 * The dashboard: tabs from the config's navigation entries, the home page's entries, banner, news
 * feed and city; the chat tab.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private Application app;

    @Before
    public void setUp() {
        AppLaunch.newProcess();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // One test switches the advertising service off. Resetting the flag after every test keeps
        // the banner query of the next test answered normally.
        StubData.advertisingOutOfService(false);
        Screens.settle();
        AppLaunch.end();
    }

    @Test
    public void homePageShowsTheTabsEntriesBannerAndNewsTheServerHolds() throws Exception {
        HomeActivity home = AppLaunch.home(app).get();
        // rows blocks until the news row is in place, so the banner and news assertions below read
        // loaded data rather than an empty list.
        EntryRecycleAdapter rows = rows(home);

        assertEquals("[首页, 消息, 咨询, 圈子, 我的]", tabTitles(home).toString());
        assertEquals("镇江市", text(home, R.id.tv_title_left));
        // Row 0 carries the banner items and row 2 the news views, so each row's getData is cast
        // by its position.
        List<BannerItem> banners = rows.items.get(0).getData();
        assertEquals(2, banners.size());
        assertEquals("镇江市第一人民医院", banners.get(0).getTitle());
        assertEquals(819, rows.items.get(1).getItemType());
        List<View> news = rows.items.get(2).getData();
        assertEquals(3, news.size());
        assertEquals("市医学会召开年度学术大会", text(news.get(0), R.id.news_tv_title));
    }

    @Test
    public void homeOpenedBeforeAnyCityIsKnownTakesTheLocatedCity() throws Exception {
        StubServerSupport.start(app);
        AppLaunch.launch(app);
        // With no stored city the home screen has to take the located one. The stub answers with
        // 镇江市, id 321100.
        ConfigStore.saveCity(app, null);
        // Clears the queue so that the next started activity is the one the router starts, not one
        // left from the launch.
        shadowOf(app).clearNextStartedActivities();
        RouterHolder.Router.getInstance().navigate(AppRouteUris.HOME_MAIN);
        HomeActivity home = AppLaunch.next(HomeActivity.class).get();
        assertEquals("[首页, 消息, 咨询, 圈子, 我的]", tabTitles(home).toString());
        // The title is filled in only after the location lookup returns, so it is polled rather
        // than read once.
        assertTrue(StubServerSupport.idleUntil(() -> "镇江市".equals(text(home, R.id.tv_title_left))));
        assertEquals("321100", ConfigStore.getCity(app).getId());
    }

    @Test
    public void cityChosenOnTheCityPageBecomesTheHomeCity() throws Exception {
        HomeActivity home = AppLaunch.home(app).get();
        // Called only to wait for the page to finish loading before the title is tapped.
        rows(home);
        shadowOf(app).clearNextStartedActivities();
        home.findViewById(R.id.tv_title_left).performClick();
        Intent cityPage = shadowOf(home).getNextStartedActivity();
        assertEquals(CurrentCityActivity.class.getName(), cityPage.getComponent().getClassName());

        // Fetches city code 315 through the app's own lookup. It is then handed back as JSON in
        // the city_data extra, the way the city page answers, and the result becomes 南京市, id
        // 320100.
        City nanjing = StubServerSupport.await(listener -> HConfigStore.getCityByBdCode(app, "315", listener)).getObject(City.class);
        shadowOf(home).receiveResult(cityPage, Activity.RESULT_OK, new Intent().putExtra("city_data", JsonUtils.toJson(nanjing)));
        assertEquals("南京市", text(home, R.id.tv_title_left));
        assertEquals("320100", ConfigStore.getCity(app).getId());
    }

    @Test
    public void chatTabShowsTheConversationScreen() throws Exception {
        HomeActivity home = AppLaunch.home(app).get();
        // Tabs are switched by tag. The fragment and its view are attached later, which is why the
        // wait below checks both.
        home.tabHost.setCurrentTabByTag("chat");
        StubServerSupport.idleUntil(() -> currentTab(home) instanceof IMFragment && currentTab(home).getView() != null);
        assertEquals("会话", text(currentTab(home).getView(), R.id.toolbar_title));
    }

    @Test
    public void tabWithAKeyTheAppDoesNotKnowIsAPlainPage() throws Exception {
        StubServer.start(app.getString(com.calvera.R.string.app_api));
        // Renames the chat entry's key in the stub to one the app has no screen for. That tab is
        // then expected to be exactly BaseLogicFragment, since assertSame checks the exact class.
        StubData.set("main_entry", "navi_bar_chat", "key", "live_stream");
        HomeActivity home = AppLaunch.home(app).get();
        home.tabHost.setCurrentTabByTag("live_stream");
        StubServerSupport.idleUntil(() -> currentTab(home) != null && currentTab(home).isResumed());
        assertSame(BaseLogicFragment.class, currentTab(home).getClass());
    }

    @Test
    public void withoutNavigationEntriesTheAppGoesBackToTheGuide() {
        // This launch starts no stub server, so the home screen receives no navigation entries. It
        // shows the toast, finishes, and the next activity started is the splash screen.
        AppLaunch.launch(app);
        shadowOf(app).clearNextStartedActivities();
        RouterHolder.Router.getInstance().navigate(AppRouteUris.HOME_MAIN);
        HomeActivity home = AppLaunch.next(HomeActivity.class).get();
        assertEquals("未获取到入口数据!", ShadowToast.getTextOfLatestToast());
        assertTrue(home.isFinishing());
        AppLaunch.next(SplashActivity.class);
    }

    @Test
    public void failedBannerQueryShowsTheServerMessageAndNoBanner() throws Exception {
        StubData.advertisingOutOfService(true);
        HomeActivity home = AppLaunch.home(app).get();
        // The toast repeats the exception text exactly as the stub server reports it.
        String message = "java.lang.IllegalStateException: advertising service unavailable";
        assertTrue(StubServerSupport.idleUntil(() -> ShadowToast.showedToast(message)));
        // Row 0 still exists after the failure, but its banner list is empty.
        assertEquals(0, ((List<?>) rows(home).items.get(0).getData()).size());
    }

    @Test
    public void bannerTapIsCountedAndOpensItsTarget() throws Exception {
        HomeActivity home = AppLaunch.home(app).get();
        rows(home);
        // findPager searches the banner's whole subtree. Child 0 of the pager is the first banner,
        // which points at hospital h1001.
        ViewPager pager = findPager((ViewGroup) home.findViewById(R.id.banner));
        shadowOf(app).clearNextStartedActivities();
        pager.getChildAt(0).performClick();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(HospitalDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("h1001", opened.getStringExtra("hospital_id"));
        // The read is reported to the server separately from opening the target, so its count is
        // polled.
        assertTrue(StubServerSupport.idleUntil(() -> StubData.count("advertising_read") == 1));
    }

    @Test
    public void pushedNewsPopsUpAndIsMarkedReadWhenClosed() throws Exception {
        // get() is not needed here: the test only watches the application for the popup that
        // pushed news opens.
        AppLaunch.home(app);
        StubServerSupport.idleUntil(() -> shadowOf(app).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(com.calvera.news.R.id.img_news_push_image_close).performClick();
        // Closing the popup marks news n2 read on the stub and raises its readNum to 65.
        assertTrue(StubServerSupport.idleUntil(() -> "true".equals(StubData.get("news", "n2", "read"))));
        assertEquals("65", StubData.get("news", "n2", "readNum"));
    }

    /**
     * The home page's rows, once the banner and news rows have arrived (or the banner query has
     * failed).
     */
    private static EntryRecycleAdapter rows(HomeActivity home) {
        StubServerSupport.idleUntil(() -> {
            RecyclerView list = home.findViewById(R.id.list_home);
            if (list == null || list.getAdapter() == null) {
                return false;
            }
            List<TypedItem> items = ((EntryRecycleAdapter) list.getAdapter()).items;
            // Loading counts as done only when a third row exists and has item type 1092. The size
            // check keeps get(2) from throwing on a shorter list.
            return items != null && items.size() > 2 && items.get(2).getItemType() == 1092;
        });
        // The result of the wait is not checked; the list is looked up again after it.
        RecyclerView list = home.findViewById(R.id.list_home);
        return (EntryRecycleAdapter) list.getAdapter();
    }

    private static List<String> tabTitles(HomeActivity home) {
        List<String> titles = new ArrayList<>();
        // Titles are collected in the TabWidget's child order, which is the order the assertions
        // compare against.
        for (int i = 0; i < home.tabHost.getTabWidget().getTabCount(); i++) {
            titles.add(text(home.tabHost.getTabWidget().getChildTabViewAt(i), R.id.tab_title));
        }
        return titles;
    }

    private static Fragment currentTab(HomeActivity home) {
        // Fragments are added under their tab's tag, so the current tag finds the shown tab's
        // fragment. The result is null until that fragment is added.
        return home.getSupportFragmentManager().findFragmentByTag(home.tabHost.getCurrentTabTag());
    }

    private static String text(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Searches depth first in child order and returns the first ViewPager found, or null when the
     * subtree has none.
     */
    private static ViewPager findPager(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewPager) {
                return (ViewPager) child;
            }
            if (child instanceof ViewGroup) {
                ViewPager found = findPager((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
