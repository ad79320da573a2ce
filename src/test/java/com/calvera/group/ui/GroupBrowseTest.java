/*
 * Exercises the home screen's 圈子 tab against the stub server in a fresh process per test, on a
 * screen 1600dp high. groupTab signs in and switches the tab host to the group tab; the tests go
 * from there to a group's detail or to the group search screen, whose keywordsInput field and
 * fragments list are used directly. The home screen stays alive beneath, so its search entry is
 * tapped again without going back. The last test checks a route through the RouterHolder log
 * rather than a screen.
 */
package com.calvera.group.ui;

import static com.calvera.testing.Screens.app;
import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.Screens.tap;
import static com.calvera.testing.Screens.text;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentTabHost;

import com.calvera.group.R;
import com.calvera.home.ui.HomeActivity;
import com.calvera.testing.AppLaunch;
import com.calvera.testing.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * The home screen's 圈子 tab: the groups the user follows and the recommended ones, following a
 * group from its detail, and searching groups.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class GroupBrowseTest {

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
    public void theGroupTabListsFollowedAndRecommendedGroupsAndAGroupIsFollowedFromItsDetail() throws Exception {
        HomeActivity home = groupTab("13800000001");
        // 已关注(2) is the count of groups 13800000001 follows; all three names must show before
        // going on.
        assertTrue(idleUntil(() -> shows(home, "已关注(2)") && shows(home, "镇江医师之家") && shows(home, "护理交流")
                && shows(home, "健康生活")));

        tap(home, "健康生活");
        GroupActivity group = Screens.follow();
        // Before the follow, the group reads + 关注 with a count of 0; the tap switches the same
        // screen to 取消关注 and 1.
        assertTrue(idleUntil(() -> shows(group, "+ 关注") && shows(group, "关注:0")));
        tap(group, "+ 关注");
        assertTrue(idleUntil(() -> shows(group, "取消关注") && shows(group, "关注:1")));

        tap(home, "搜索圈子和帖子");
        GroupSearchActivity search = Screens.follow();
        // Setting the text alone runs the search; the result shows 关注:1, the follow made above.
        search.keywordsInput.setText("护理");
        assertTrue(idleUntil(() -> shows(search, "护理交流") && shows(search, "关注:1")));
        // 健康生活 does not match 护理, so it is not listed.
        assertTrue(!shows(search, "健康生活"));
    }

    @Test
    public void clearingThePostSearchHistoryKeepsTheGroupSearchHistory() throws Exception {
        HomeActivity home = groupTab("13800000001");
        assertTrue(idleUntil(() -> shows(home, "护理交流")));
        tap(home, "搜索圈子和帖子");
        GroupSearchActivity search = Screens.follow();
        search.keywordsInput.setText("护理");
        assertTrue(idleUntil(() -> shows(search, "护理交流")));
        // Tapping a result opens it and keeps 护理 in the group search history, which the reopened
        // search shows at the end.
        tap(search, "护理交流");

        // The fragment at index 1 is the post search here; its clear button empties only that
        // history.
        search.fragments.get(1).getView().findViewById(R.id.img_search_clear).performClick();

        tap(home, "搜索圈子和帖子");
        GroupSearchActivity again = Screens.follow();
        // 护理 still shows on a new search screen, so clearing the post history left the group
        // history.
        assertTrue(idleUntil(() -> shows(again, "护理")));
    }

    @Test
    public void theMembersOfAGroupFoundBySearchAreAskedForItsOrganisation() throws Exception {
        HomeActivity home = groupTab("13800000001");
        assertTrue(idleUntil(() -> shows(home, "镇江医师之家")));
        tap(home, "搜索圈子和帖子");
        GroupSearchActivity search = Screens.follow();
        search.keywordsInput.setText("镇江");
        assertTrue(idleUntil(() -> shows(search, "镇江医师之家")));
        // The group found by keyword is opened from the results, not from the tab.
        tap(search, "镇江医师之家");

        GroupActivity group = Screens.follow();
        assertTrue(idleUntil(() -> shows(group, "成员")));
        tap(group, "成员");
        // the members page has no route here; the router names the address it was asked for
        assertTrue(ShadowLog.getLogsForTag("RouterHolder").stream()
                .anyMatch(log -> log.msg.contains("members_in_org?organization_id=org1&")));
    }

    /**
     * Signs the user in from the start and chooses the home screen's 圈子 tab.
     */
    public static HomeActivity groupTab(String mobile) throws Exception {
        HomeActivity home = AppLaunch.signedInHome(app(), mobile).get();
        ((FragmentTabHost) home.findViewById(android.R.id.tabhost)).setCurrentTabByTag("group");
        return home;
    }
}
