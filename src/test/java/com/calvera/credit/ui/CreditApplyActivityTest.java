/*
 * Checks who may open the credit claim form and the order in which its submit reports missing
 * fields: type, then amount, then gain date, then source. Each test starts a fresh app process
 * through AppLaunch and ends it after pending work settles. The type is picked on a project list
 * started for a result and handed back by hand, the amount is typed into the application's latest
 * popup window, and the date is taken from the picker's default. Submission is the title bar's
 * right-hand control, so titleRight waits out its tap guard before every tap.
 */
package com.calvera.credit.ui;

import static com.calvera.testing.Screens.app;
import static com.calvera.testing.Screens.click;
import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.Screens.tap;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import com.calvera.baseresource.AppRouteUris;
import com.calvera.credit.R;
import com.calvera.testing.AppLaunch;
import com.calvera.testing.Screens;
import com.calvera.testing.XinxiangTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The claim form, opened through its address: who may claim and the fields it checks in turn.
 */
@RunWith(XinxiangTestRunner.class)
public class CreditApplyActivityTest {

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
    public void aPlainUserIsTurnedAway() throws Exception {
        AppLaunch.signedInHome(app(), "13800000001");
        Activity apply = Screens.open(AppRouteUris.CREDIT_APPLY);
        // A user who is not medical staff gets a toast and the form finishes at once.
        assertTrue(apply.isFinishing());
        assertEquals("只有医务人员才可以进入学分管理模块", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fieldsAreCheckedInTurn() throws Exception {
        AppLaunch.signedInHome(app(), "13800000002");
        CreditApplyActivity apply = Screens.open(AppRouteUris.CREDIT_APPLY);
        submitExpecting(apply, "请先选择学分类型");

        click(apply, R.id.credit_apply_type);
        ShadowActivity.IntentForResult asked = shadowOf(apply).getNextStartedActivityForResult();
        CreditProjectListActivity types = Robolectric.buildActivity(CreditProjectListActivity.class, asked.intent).setup().get();
        assertTrue(idleUntil(() -> shows(types, "市级继续医学教育项目")));
        // Confirming the project list with nothing selected is refused with a toast.
        titleRight(types);
        assertEquals("请选择项目类型", ShadowToast.getTextOfLatestToast());
        tap(types, "市级继续医学教育项目");
        titleRight(types);
        // The chosen type only reaches the form when the list's result is handed back by hand.
        shadowOf(apply).receiveResult(asked.intent, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        submitExpecting(apply, "请输入学分");

        click(apply, R.id.credit_apply_amount);
        View popup = shadowOf(app()).getLatestPopupWindow().getContentView();
        ((TextView) popup.findViewById(com.calvera.baseresource.R.id.et_account_nickname)).append("4");
        // The popup's OK button copies the typed amount into the form.
        popup.findViewById(com.calvera.baseresource.R.id.tv_account_nickname_ok).performClick();
        submitExpecting(apply, "请选择获得学分时间");

        click(apply, R.id.credit_apply_gain_date);
        // The date picker's default date is accepted.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");

        // A source of only spaces counts as empty, so the submit still asks for it.
        Screens.type(apply, R.id.credit_edt_gain_src, "   ");
        submitExpecting(apply, "请输入学分来源");
        // A refused submit leaves the form open.
        assertFalse(apply.isFinishing());
    }

    @Test
    public void aDecimalAmountTypedAsStyledTextIsKept() throws Exception {
        AppLaunch.signedInHome(app(), "13800000002");
        CreditApplyActivity apply = Screens.open(AppRouteUris.CREDIT_APPLY);
        click(apply, R.id.credit_apply_amount);
        View popup = shadowOf(app()).getLatestPopupWindow().getContentView();
        TextView field = popup.findViewById(com.calvera.baseresource.R.id.et_account_nickname);
        field.append("1");
        // a keyboard commits the point as styled text, not as a plain String
        field.append(new SpannableString("."));
        field.append("5");
        popup.findViewById(com.calvera.baseresource.R.id.tv_account_nickname_ok).performClick();
        // Typing 1, a styled point and 5 must be kept as 1.5, shown with two decimals as 1.50.
        assertTrue(shows(apply, "1.50学分"));
    }

    private static void submitExpecting(CreditApplyActivity apply, String message) {
        titleRight(apply);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Taps the title bar's right-hand text, which takes one tap in 400 ms.
     */
    private static void titleRight(Activity screen) {
        // Without the wait, a tap within the guard period would be ignored and the previous toast
        // would be read again.
        Screens.waitOutTapGuard();
        click(screen, com.calvera.baseresource.R.id.base_fl_title_right);
    }
}
