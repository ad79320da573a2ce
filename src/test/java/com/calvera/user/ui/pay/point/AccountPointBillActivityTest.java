/*
 * Checks the points bill of user 13800000001, who is signed in before each test against the server
 * StubServerSupport starts. The screen is opened by its route. The test waits for an earning row
 * and a spending row, then picks 支出 from the title-right popup so that only spending rows stay.
 * Finally it follows the rules link and waits for the rules text.
 */
package com.calvera.user.ui.pay.point;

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
public class AccountPointBillActivityTest {

    @Before
    public void signIn() throws Exception {
        StubServerSupport.start(app());
        Screens.signIn("13800000001");
    }

    @After
    public void stopServer() {
        Screens.settle();
        StubServerSupport.stop();
    }

    @Test
    public void pointsShowWithTheirTradesFilterAndRules() {
        AccountPointBillActivity bill = Screens.open(AppRouteUris.USER_PAY_POINT_BILL);
        // The point total is shown as the screen opens, before the trades list has loaded.
        assertEquals("25.0", text(bill, R.id.tv_account_point_amount));
        assertTrue(idleUntil(() -> shows(bill, "每日登录") && shows(bill, "+10.0") && shows(bill, "兑换课程") && shows(bill, "-5.0")));

        click(bill, R.id.base_fl_title_right);
        // The filter choices sit in a popup window, taken as the latest one the application shadow
        // recorded.
        tap(shadowOf(app()).getLatestPopupWindow().getContentView(), "支出");
        assertTrue(idleUntil(() -> !shows(bill, "每日登录")));
        assertTrue(shows(bill, "兑换课程"));
        assertFalse(shows(bill, "完善个人资料"));

        click(bill, R.id.tv_account_point_rules);
        PointRulesActivity rules = Screens.follow();
        // The rules arrive from the server as numbered lines joined by newlines; only the start is
        // compared.
        assertTrue(idleUntil(() -> text(rules, R.id.tv_point_rules).startsWith("1、每日首次登录奖励10积分\n2、")));
    }
}
