/*
 * Drives the user module's account screens through Robolectric. Before each test,
 * StubServerSupport starts a local server for the app. After each test, Screens.settle() runs
 * first and then the server is stopped. Each test signs a user in and opens a screen from a "Me"
 * menu entry or a route. It then waits with idleUntil for the server's rows to show before
 * clicking or tapping. Screens opened for a result, such as the bill filter, are built by hand
 * from the recorded intent, and their result intent is fed back to the bill screen with
 * receiveResult.
 */
package com.calvera.user.ui.pay;

import static com.calvera.testing.Screens.app;
import static com.calvera.testing.Screens.click;
import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.Screens.tap;
import static com.calvera.testing.Screens.text;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.calvera.baseresource.AppRouteUris;
import com.calvera.cmpt.pay.ui.NativePayActivity;
import com.calvera.testing.Dialogs;
import com.calvera.testing.Screens;
import com.calvera.testing.StubServerSupport;
import com.calvera.user.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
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
        // Settles pending work before the server stops, so a request still queued by the last
        // screen does not meet a stopped server.
        Screens.settle();
        StubServerSupport.stop();
    }

    @Test
    public void billListsTheAccountsTradesAndFiltersIncome() {
        Screens.signIn("13800000001");
        AccountBillActivity bill = Screens.openEntry("user_entry", "my_account_pay");
        // The bill loads after the screen opens, so the test waits until one income row (+100.0)
        // and one expense row (-30.0) are both on screen.
        assertTrue(idleUntil(() -> shows(bill, "账户充值") && shows(bill, "+100.0") && shows(bill, "会议报名费") && shows(bill, "-30.0")));

        click(bill, R.id.base_fl_title_right);
        // Robolectric only records an activity started for a result, so the filter screen is built
        // from that recorded intent instead of being launched.
        Intent filtering = shadowOf(bill).getNextStartedActivityForResult().intent;
        BillFilterActivity filter = Robolectric.buildActivity(BillFilterActivity.class, filtering).setup().get();
        click(filter, R.id.tv_filter_income);
        click(filter, R.id.tv_filter_ensure);
        // Choosing income and then confirming must close the filter with RESULT_OK, or the bill
        // screen would ignore its answer.
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());

        // Hands the filter's result intent to the bill screen's result handling, with the same
        // intent that started the filter as the request.
        shadowOf(bill).receiveResult(filtering, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        assertTrue(idleUntil(() -> !shows(bill, "会议报名费")));
        // The income row staying shown proves the list was filtered, not just emptied.
        assertTrue(shows(bill, "账户充值"));
    }

    @Test
    public void aStartDateChosenAfterAResetIsGivenBack() {
        Screens.signIn("13800000001");
        AccountBillActivity bill = Screens.openEntry("user_entry", "my_account_pay");
        click(bill, R.id.base_fl_title_right);
        Intent filtering = shadowOf(bill).getNextStartedActivityForResult().intent;
        BillFilterActivity filter = Robolectric.buildActivity(BillFilterActivity.class, filtering).setup().get();

        // 重置, then only a start date (the picker's day, today) is chosen
        click(filter, R.id.base_fl_title_right);
        // The start-date row opens a date dialog; tapping 确定 in the latest dialog's window accepts
        // the picker's preset day.
        click(filter, R.id.rl_filter_start_date);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        click(filter, R.id.tv_filter_ensure);

        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        // Even after a reset cleared the dates, a start date chosen afterwards must come back as
        // the serializable begin_date extra.
        assertNotNull(shadowOf(filter).getResultIntent().getSerializableExtra("begin_date"));
    }

    @Test
    public void userWithoutAnAccountIsTold() {
        Screens.signIn("13800000004");
        Screens.openEntry("user_entry", "my_account_pay");
        // Signed in as 13800000004, who has no account on the server, the entry shows this toast
        // instead of a bill; the opened screen is not used.
        assertEquals("暂无账户信息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void giftsGivenShowTheirTotalAndAnUnpaidOneOpensThePayScreen() {
        Screens.signIn("13800000001");
        AccountDonateRecActivity gifts = Screens.openEntry("user_entry", "my_presenter");
        assertTrue(idleUntil(() -> shows(gifts, "待付款5.0元") && shows(gifts, "感谢李医生的耐心解答！")));
        // The total is formatted with two decimals, while the rows show one.
        assertEquals("30.00元", text(gifts, R.id.tv_account_donateSum));

        tap(gifts, "待付款5.0元");
        Intent pay = shadowOf(gifts).getNextStartedActivityForResult().intent;
        // Tapping an unpaid gift starts NativePayActivity for a result, checked by the class name
        // of the recorded intent.
        assertEquals(NativePayActivity.class.getName(), pay.getComponent().getClassName());
    }

    @Test
    public void twoGiftsDeletedBeforeTheServerAnswersAreTheOnesThatGo() {
        Screens.signIn("13800000001");
        AccountDonateRecActivity gifts = Screens.openEntry("user_entry", "my_presenter");
        assertTrue(idleUntil(() -> shows(gifts, "待付款5.0元") && shows(gifts, "20.0元") && shows(gifts, "10.0元")));

        // the second deletion is confirmed before the first is answered
        delete(gifts, "待付款5.0元");
        // Both deletions are confirmed back to back, so two delete requests are pending when the
        // first answer arrives.
        delete(gifts, "20.0元");
        ListView list = gifts.findViewById(R.id.lv_account_donateRec);
        // From the three rows shown, one must remain.
        assertTrue(idleUntil(() -> list.getCount() == 1));
        // Settles again so any late answer has run before the remaining row is checked.
        Screens.settle();
        assertTrue(shows(gifts, "10.0元"));
        assertFalse(shows(gifts, "20.0元"));
    }

    /**
     * Long-presses the gift's row and confirms its deletion, letting no answer of the server in.
     */
    private static void delete(AccountDonateRecActivity gifts, String text) {
        Screens.longPress(gifts, text);
        // Runs the pending fragment transaction so the confirmation dialog exists before
        // Dialogs.ok looks for it by its message.
        gifts.getSupportFragmentManager().executePendingTransactions();
        Dialogs.ok("是否删除本条订单?");
    }

    @Test
    public void payTermsShowTheTermsPage() {
        // no screen of the app opens this address (n/n); it is reached through its route
        PayProtocolHtmlActivity terms = Screens.open(AppRouteUris.USER_PAY_PROTOCOL);
        WebView page = terms.findViewById(R.id.webView);
        // The terms come from a page bundled in the app's assets, read back as the WebView's last
        // loaded URL.
        assertEquals("file:///android_asset/pay_protocol.html", shadowOf(page).getLastLoadedUrl());
        // Loading the page must leave the screen open rather than closing it.
        assertFalse(terms.isFinishing());
    }
}
