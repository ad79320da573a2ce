package com.calvera.user.ui.pay;

import static com.calvera.testing.Screens.app;
import static com.calvera.testing.Screens.click;
import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.Screens.tap;
import static com.calvera.testing.Screens.text;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.calvera.baseresource.AppRouteUris;
import com.calvera.cmpt.pay.ui.NativePayActivity;
import com.calvera.testing.Screens;
import com.calvera.testing.StubServerSupport;
import com.calvera.user.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Bills, gifts given and the pay terms, reached from the "Me" menu's entries.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountBillActivityTest {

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
    public void billListsTheAccountsTradesAndFiltersIncome() {
        Screens.signIn("13800000001");
        AccountBillActivity bill = Screens.openEntry("user_entry", "my_account_pay");
        assertTrue(idleUntil(() -> shows(bill, "账户充值") && shows(bill, "+100.0") && shows(bill, "会议报名费") && shows(bill, "-30.0")));

        click(bill, R.id.base_fl_title_right);
        Intent filtering = shadowOf(bill).getNextStartedActivityForResult().intent;
        BillFilterActivity filter = Robolectric.buildActivity(BillFilterActivity.class, filtering).setup().get();
        click(filter, R.id.tv_filter_income);
        click(filter, R.id.tv_filter_ensure);
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());

        shadowOf(bill).receiveResult(filtering, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        assertTrue(idleUntil(() -> !shows(bill, "会议报名费")));
        assertTrue(shows(bill, "账户充值"));
    }

    @Test
    public void userWithoutAnAccountIsTold() {
        Screens.signIn("13800000004");
        Screens.openEntry("user_entry", "my_account_pay");
        assertEquals("暂无账户信息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void giftsGivenShowTheirTotalAndAnUnpaidOneOpensThePayScreen() {
        Screens.signIn("13800000001");
        AccountDonateRecActivity gifts = Screens.openEntry("user_entry", "my_presenter");
        assertTrue(idleUntil(() -> shows(gifts, "待付款5.0元") && shows(gifts, "感谢李医生的耐心解答！")));
        assertEquals("30.00元", text(gifts, R.id.tv_account_donateSum));

        tap(gifts, "待付款5.0元");
        Intent pay = shadowOf(gifts).getNextStartedActivityForResult().intent;
        assertEquals(NativePayActivity.class.getName(), pay.getComponent().getClassName());
    }

    @Test
    public void payTermsShowTheTermsPage() {
        // no screen of the app opens this address (n/n); it is reached through its route
        PayProtocolHtmlActivity terms = Screens.open(AppRouteUris.USER_PAY_PROTOCOL);
        WebView page = terms.findViewById(R.id.webView);
        assertEquals("file:///android_asset/pay_protocol.html", shadowOf(page).getLastLoadedUrl());
        assertFalse(terms.isFinishing());
    }
}
