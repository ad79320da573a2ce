/*
 * Opens the member card as a signed-in member and checks the society header, the name, member
 * number, role and join date. It then presses renew twice: a third-party wallet payment leaves the
 * stored balance unchanged, and a balance payment takes 100.0 from it. Reopening the card
 * afterwards must show an expiry one year later. The second test points the seeded fee record at
 * another organization id, so the server refuses the renewal, the refusal is toasted and no pay
 * screen starts.
 */
package com.calvera.membership.list;

import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.calvera.baselibrary.data.UserSession;
import com.calvera.cmpt.pay.ui.NativePayActivity;
import com.calvera.membership.MemberScreens;
import com.calvera.membership.list.ui.MemberMeActivity;
import com.calvera.testing.Screens;
import com.calvera.testing.StubServerSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubData;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The member card: one page per society of the member, and its renewal paid on the pay screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberMeActivityTest {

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
    public void memberSeesTheCardAndRenewsAWalletComesBackUnpaidTheBalancePaysAtOnce() {
        Screens.signIn("13800000032");
        MemberMeActivity card = Screens.open("calvera://biz/membership/info");
        assertTrue(idleUntil(() -> shows(card, "镇江市医学会电子会员证") && shows(card, "周涛")));
        assertTrue(shows(card, "会员编号：ZJ2024001") && shows(card, "理事") && shows(card, "2024-01-01"));

        MemberScreens.press(card, "续费");
        // Renewal first waits until a launch of the pay screen is seen, and only then chooses the
        // payment method on the card.
        assertTrue(idleUntil(() -> Screens.peekStarted(NativePayActivity.class)));
        MemberScreens.pay(card, "支付宝支付");
        // Still 500.0, because the wallet payment did not change the stored balance.
        assertEquals(500.0, UserSession.getUser(app).getAccountRMB().getBalance().getAvaiableAmount(), 0.001);

        MemberScreens.press(card, "续费");
        assertTrue(idleUntil(() -> Screens.peekStarted(NativePayActivity.class)));
        MemberScreens.pay(card, "余额支付");
        // One balance renewal takes the stored balance from 500.0 to 400.0, a debit of 100.0.
        assertEquals(400.0, UserSession.getUser(app).getAccountRMB().getBalance().getAvaiableAmount(), 0.001);
        // the paid renewal adds a year to the seeded expiry
        MemberMeActivity renewed = Screens.open("calvera://biz/membership/info");
        // The 365L makes the product long: 365*24*3600*1000 is 31,536,000,000 ms, which would
        // overflow int. This 365-day year is added to the seeded expiry and formatted as
        // yyyy-MM-dd in the default time zone.
        String expiry = new SimpleDateFormat("yyyy-MM-dd").format(new Date(4102372800000L + 365L * 24 * 3600 * 1000));
        assertTrue(idleUntil(() -> shows(renewed, expiry)));
    }

    @Test
    public void aRenewalTheServerRefusesShowsItsMessage() {
        // Rewrites the organizationId of the seeded fee row f1 to s9 before signing in, so the
        // renewal is requested for an organization the server answers with the message checked
        // below.
        StubData.set("society_member_fee", "f1", "organizationId", "s9");
        Screens.signIn("13800000032");
        MemberMeActivity card = Screens.open("calvera://biz/membership/info");
        assertTrue(idleUntil(() -> shows(card, "周涛")));
        MemberScreens.press(card, "续费");
        assertTrue(idleUntil(() -> "学会未设置会费".equals(ShadowToast.getTextOfLatestToast())));
        // The refusal stops before any pay screen is launched.
        assertFalse(Screens.peekStarted(NativePayActivity.class));
    }
}
