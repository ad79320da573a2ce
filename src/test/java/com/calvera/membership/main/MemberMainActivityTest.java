/*
 * Opens the membership hub, either from the home entry or by its route, and checks where taps lead
 * for each member status. The first test waits for the eight-tile menu from the server, reads
 * badge counts at fixed tile positions, and checks that 我的会员 starts the card with society id s1.
 * The second signs in three accounts in turn: a non-member is offered the application, an expired
 * member's dialog appears and only the fee tile navigates, and an applying member's plan tile
 * opens the application check. The two helpers read a tile's badge and look for text in the latest
 * dialog.
 */
package com.calvera.membership.main;

import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvera.membership.R;
import com.calvera.testing.Screens;
import com.calvera.testing.StubServerSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The membership hub, from the home page's 学会会员 entry: its menu from the server with the
 * badges of plans, notices and applications, and the member status that decides where a tap goes.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberMainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        StubServerSupport.start(app);
    }

    @After
    public void stopServer() {
        Screens.settle();
        StubServerSupport.stop();
    }

    @Test
    public void memberSeesTheMenuWithBadgesAndOpensTheCardOfTheSociety() {
        Screens.signIn("13800000032");
        MemberMainActivity hub = Screens.openEntry("secondly_entry", "membership");
        RecyclerView menu = hub.findViewById(R.id.member_list_main);
        // Positions 3 to 5 below assume exactly this order of eight tiles, so a change to the
        // server's menu moves the badges.
        assertTrue(idleUntil(() -> menu.getChildCount() == 8 && shows(hub, "入会缴费")));
        // one plan not started, two notices not read, no application of this user open
        assertTrue(idleUntil(() -> "1".equals(badge(menu, 3)) && "2".equals(badge(menu, 4))));
        // The badge text is the string 0 rather than empty when nothing is open; it is read
        // without waiting because the two badges above have already arrived.
        assertEquals("0", badge(menu, 5));

        Screens.tap(hub, "我的会员");
        Intent card = Screens.started();
        assertEquals("com.calvera.membership.list.ui.MemberMeActivity", card.getComponent().getClassName());
        // The card learns which society to show through the ORG_ID extra.
        assertEquals("s1", card.getStringExtra("ORG_ID"));
    }

    @Test
    public void statusDecidesWhereATapLeads() {
        Screens.signIn("13800000001");
        MemberMainActivity hub = Screens.open("calvera://biz/membership/main");
        assertTrue(idleUntil(() -> dialogShows(app.getString(R.string.member_status_dialog_content_is_not_member))));
        // The button is searched in the dialog's decor view, because dialog views are not part of
        // the activity's view hierarchy.
        Screens.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "申请会员");
        assertEquals("com.calvera.membership.apply.ui.MemberApplyMainActivity", Screens.started().getComponent().getClassName());

        Screens.signIn("13800000101");
        MemberMainActivity expired = Screens.open("calvera://biz/membership/main");
        assertTrue(idleUntil(() -> dialogShows(app.getString(R.string.member_status_dialog_content_member_expired))));
        assertTrue(idleUntil(() -> shows(expired, "入会缴费")));
        Screens.tap(expired, "我的会员");
        // For an expired member the card tile launches nothing, so started() returns null.
        assertEquals(null, Screens.started());
        Screens.tap(expired, "入会缴费");
        assertEquals("com.calvera.membership.list.ui.MemberFeeManageActivity", Screens.started().getComponent().getClassName());

        Screens.signIn("13800000031");
        MemberMainActivity applying = Screens.open("calvera://biz/membership/main");
        assertTrue(idleUntil(() -> shows(applying, "计划管理")));
        // Lets the status load finish first, since the destination of the tap depends on it.
        Screens.settle();
        Screens.tap(applying, "计划管理");
        assertEquals("com.calvera.membership.apply.ui.MemberApplyCheckActivity", Screens.started().getComponent().getClassName());
    }

    /**
     * The badge of the menu tile at the position (the tile's third view).
     */
    private static String badge(RecyclerView menu, int position) {
        // Casts child 2 of the tile to a TextView. RecyclerView.getChildAt returns null for a
        // position that is not laid out, which makes this throw, and a changed tile layout makes
        // the cast fail.
        return ((TextView) ((ViewGroup) menu.getChildAt(position)).getChildAt(2)).getText().toString();
    }

    private static boolean dialogShows(String text) {
        // True only when a latest dialog exists, is still showing and contains a view with the
        // text; a dismissed dialog stays the latest but fails isShowing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && Screens.find(dialog.getWindow().getDecorView(), text) != null;
    }
}
