/*
 * Signs in through the Me tab and checks what the tab shows for each kind of account. A visitor
 * sees the login prompt. A signed-in user sees the name, the points and a menu, whose entries are
 * read off the RecyclerView pages of the menu pager. A member also gets a label that opens a
 * second menu page. The h1600dp qualifier keeps every menu row laid out as a child view, which
 * menu and row rely on because they only see attached children.
 */
package com.calvera.home.ui.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calvera.home.R;
import com.calvera.home.ui.HomeActivity;
import com.calvera.testing.AppLaunch;
import com.calvera.testing.Screens;
import com.calvera.testing.StubServerSupport;
import com.calvera.user.ui.common.MyFavouriteActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The "Me" tab: the login prompt for a visitor, the signed-in user's overview and the menu of
 * their role from the config's menu entries (the screen tall enough for the whole menu).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class AccountFragmentTest {

    private Application app;

    @Before
    public void setUp() {
        AppLaunch.newProcess();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        Screens.settle();
        AppLaunch.end();
    }

    @Test
    public void visitorSignsInFromTheTabAndGetsTheOverviewAndUserMenu() throws Exception {
        View me = AppLaunch.meTab(AppLaunch.home(app).get());
        assertEquals(View.VISIBLE, me.findViewById(R.id.home_tv_login_register).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.tv_account_head_name).getVisibility());

        // The tap opens the login, and AppLaunch.logIn completes it. The tab is then read from the
        // new HomeActivity, because the old view no longer reflects the session.
        me.findViewById(R.id.home_account_login_container).performClick();
        AppLaunch.logIn("13800000001");
        me = AppLaunch.meTab(AppLaunch.next(HomeActivity.class).get());
        assertEquals("13800000001", text(me, R.id.tv_account_head_name));
        assertEquals("我的积分:25.0分", text(me, R.id.home_tv_account_head_point));
        // This account is a plain user, so the member label stays hidden; 13800000101 in the next
        // test is the member.
        assertEquals(View.GONE, me.findViewById(R.id.home_container_account_label).getVisibility());
        assertEquals("[个人资料, 我的收藏, 我的钱包, 我的会议, 我的任务, 设置, 我的咨询, 我的心意, 我的课程, 我的康复课程, 申请学生, 我的帖子]", menu(me, 0).toString());
        // the row of 我的康复课程 recycled for 我的任务 drops its 继续教育
        RecyclerView list = list(me, 0);
        RecyclerView.ViewHolder recycled = list.getChildViewHolder(row(me, 0, "我的康复课程"));
        // Binds the 我的康复课程 holder at the adapter position of 我的任务, which reproduces recycling
        // without scrolling.
        list.getAdapter().onBindViewHolder(recycled, list.getChildAdapterPosition(row(me, 0, "我的任务")));
        assertEquals("", text(recycled.itemView, R.id.tv_account_item_text_sec));

        row(me, 0, "我的收藏").performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MyFavouriteActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void memberGetsASecondPageWithTheMemberMenu() throws Exception {
        View me = AppLaunch.meTab(AppLaunch.home(app).get());
        me.findViewById(R.id.home_account_login_container).performClick();
        AppLaunch.logIn("13800000101");
        me = AppLaunch.meTab(AppLaunch.next(HomeActivity.class).get());
        assertEquals(View.VISIBLE, me.findViewById(R.id.home_container_account_label).getVisibility());
        assertEquals("我是会员", text(me, R.id.tv_account_label_doctor));
        assertEquals("我的积分:120.0分", text(me, R.id.home_tv_account_head_point));

        // Tapping the member label brings up page 1, whose menu loads asynchronously.
        me.findViewById(R.id.tv_account_label_doctor).performClick();
        // me was reassigned above, so the lambda needs this effectively final copy.
        View page = me;
        StubServerSupport.idleUntil(() -> menu(page, 1).size() == 2);
        assertEquals("[我的会籍, 会员收藏]", menu(me, 1).toString());
    }

    /**
     * The entry names shown on a page of the menu pager.
     */
    private static List<String> menu(View me, int page) {
        List<String> names = new ArrayList<>();
        RecyclerView list = list(me, page);
        // A page that is not attached yields an empty list rather than an exception. Children
        // without the name view are skipped.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_account_item_text);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    private static View row(View me, int page, String name) {
        RecyclerView list = list(me, page);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.tv_account_item_text);
            if (text != null && name.equals(text.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        // Failing with the row's name shows which entry was missing.
        throw new AssertionError("no menu row " + name);
    }

    private static RecyclerView list(View me, int page) {
        ViewPager pager = me.findViewById(R.id.home_vp_account_content);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // Pager children are not kept in page order, so a page is found by its left edge. With
            // a width of 720, page 1 sits at left 720.
            if (child instanceof RecyclerView && child.getLeft() == page * pager.getWidth()) {
                return (RecyclerView) child;
            }
        }
        return null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
