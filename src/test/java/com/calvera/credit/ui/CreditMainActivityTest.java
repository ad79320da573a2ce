/*
 * Follows the doctor's credit account: totals and trades per credit type, the filter screen's year
 * and type, and a new claim that then appears among the claims. Every test signs in on a fresh
 * home screen and reaches the account through the Me tab. The filter runs as a screen started for
 * a result: openFilter builds it from the intent the account queued, the test sets a year or type,
 * and confirm() hands its result back through receiveResult. The type is set by calling the
 * filter's private updateType by reflection, and a second filter open waits out the title bar's
 * tap guard.
 */
package com.calvera.credit.ui;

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
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.calvera.baseresource.view.dialog.date.WheelView;
import com.calvera.credit.R;
import com.calvera.testing.AppLaunch;
import com.calvera.testing.Screens;
import com.calvera.testing.XinxiangTestRunner;

import java.lang.reflect.Method;
import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The doctor's credit account, reached as the xinxiang app reaches it: the Me tab's 学分管理.
 */
@RunWith(XinxiangTestRunner.class)
@Config(qualifiers = "h1200dp")
public class CreditMainActivityTest {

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
    public void accountAndTradesByTypeAndFilteredYear() throws Exception {
        CreditMainActivity credit = openCredit();
        // The account loads from the server, so the total and the trades of the first type are
        // polled for.
        assertTrue(idleUntil(() -> "12.5".equals(text(credit, R.id.credit_tv_main_num))
                && shows(credit, "参加心血管学术年会") && shows(credit, "-1.5")));
        assertEquals("一类学分", text(credit, R.id.credit_tv_main_type));
        // The year shown by default is the current year of the test machine's clock.
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), text(credit, R.id.credit_tv_main_year));

        click(credit, R.id.credit_tv_main_type_2);
        // Switching to the second type reloads its total and trades.
        assertTrue(idleUntil(() -> "8.0".equals(text(credit, R.id.credit_tv_main_num)) && shows(credit, "院内业务学习")));
        assertEquals("二类学分", text(credit, R.id.credit_tv_main_type));
        // Going back to the first type means the year filter below is checked against that type's
        // totals.
        click(credit, R.id.credit_tv_main_type_1);

        // the filter's year 2024
        CreditFilterActivity filter = openFilter(credit);
        chooseYear(filter, 2024);
        assertTrue(shows(filter, "2024年"));
        confirm(credit, filter);
        assertTrue(filter.isFinishing());

        // For the first type in 2024 the total is 20.0, and the current year's trades are gone.
        assertTrue(idleUntil(() -> "20.0".equals(text(credit, R.id.credit_tv_main_num)) && shows(credit, "全国心血管介入培训班")));
        assertEquals("2024", text(credit, R.id.credit_tv_main_year));
        assertFalse(shows(credit, "参加心血管学术年会"));

        // the filter's type 二类学分 (the type row has no chooser of its own), past the title bar's tap guard
        Screens.waitOutTapGuard();
        filter = openFilter(credit);
        // The string two selects the second credit type.
        chooseType(filter, "two");
        confirm(credit, filter);
        assertTrue(idleUntil(() -> "二类学分".equals(text(credit, R.id.credit_tv_main_type))));
    }

    @Test
    public void aFilterOfTypeAloneKeepsTheYearChosenBefore() throws Exception {
        CreditMainActivity credit = openCredit();
        assertTrue(idleUntil(() -> shows(credit, "参加心血管学术年会")));
        CreditFilterActivity filter = openFilter(credit);
        chooseYear(filter, 2024);
        confirm(credit, filter);
        assertTrue(idleUntil(() -> shows(credit, "全国心血管介入培训班") && !shows(credit, "参加心血管学术年会")));

        // then only the type 二类学分: the year stays 2024, for the list shown as for the account
        Screens.waitOutTapGuard();
        filter = openFilter(credit);
        chooseType(filter, "two");
        confirm(credit, filter);
        // There is no text to poll for here, so pending work is settled before asserting that the
        // year and the list kept the 2024 filter.
        Screens.settle();
        assertEquals("2024", text(credit, R.id.credit_tv_main_year));
        assertTrue(shows(credit, "全国心血管介入培训班"));
        assertFalse(shows(credit, "参加心血管学术年会"));
    }

    @Test
    public void claimOffSiteCreditAndSeeItAmongTheClaims() throws Exception {
        CreditMainActivity credit = openCredit();
        tap(credit, "录入学分");
        CreditApplyActivity apply = Screens.follow();
        // The form fills the medical title from the signed-in profile.
        assertEquals("主治医师", ((com.calvera.baseresource.view.ItemView) apply.findViewById(R.id.credit_apply_medical_title)).getSecTitle());

        click(apply, R.id.credit_apply_type);
        ShadowActivity.IntentForResult asked = shadowOf(apply).getNextStartedActivityForResult();
        CreditProjectListActivity types = Robolectric.buildActivity(CreditProjectListActivity.class, asked.intent).setup().get();
        assertTrue(idleUntil(() -> shows(types, "省级继续医学教育项目") && shows(types, "市级继续医学教育项目")));
        tap(types, "市级继续医学教育项目");
        click(types, com.calvera.baseresource.R.id.base_fl_title_right);
        // The chosen project only reaches the form when the list's result is handed back by hand.
        shadowOf(apply).receiveResult(asked.intent, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        assertTrue(shows(apply, "市级继续医学教育项目"));

        click(apply, R.id.credit_apply_amount);
        View popup = shadowOf(app()).getLatestPopupWindow().getContentView();
        TextView amount = popup.findViewById(com.calvera.baseresource.R.id.et_account_nickname);
        // Each key is appended separately as a keyboard would, giving the amount 2.5.
        for (String key : new String[]{"2", ".", "5"}) {
            amount.append(key);
        }
        popup.findViewById(com.calvera.baseresource.R.id.tv_account_nickname_ok).performClick();
        click(apply, R.id.credit_apply_gain_date);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Screens.type(apply, R.id.credit_edt_gain_src, "镇江市心血管病诊疗进展学习班");

        // without a proof photo the form asks first
        click(apply, com.calvera.baseresource.R.id.base_fl_title_right);
        // With no proof photo a dialog asks first; choosing to continue submits anyway.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "继续申请");
        // A successful submit finishes the form.
        assertTrue(idleUntil(apply::isFinishing));

        tap(credit, "申请记录");
        Activity claims = Screens.follow();
        // The new claim is listed as waiting with its amount and project level, next to fixture
        // claims already approved and rejected with a reason.
        assertTrue(idleUntil(() -> shows(claims, "镇江市心血管病诊疗进展学习班") && shows(claims, "待审核")
                && shows(claims, "2.5") && shows(claims, "市级项目")));
        assertTrue(shows(claims, "已通过") && shows(claims, "未通过") && shows(claims, "凭证不清晰"));
    }

    private static CreditMainActivity openCredit() throws Exception {
        // The home screen is launched signed in for this account, and its Me tab view is searched
        // for the credit entry.
        View me = AppLaunch.meTab(AppLaunch.signedInHome(app(), "13800000002").get());
        assertTrue(idleUntil(() -> Screens.find(me, "学分管理") != null));
        tap(me, "学分管理");
        return Screens.follow();
    }

    /**
     * Taps the title bar's filter and starts the filter screen that the account asks for.
     */
    private static CreditFilterActivity openFilter(CreditMainActivity credit) {
        click(credit, com.calvera.baseresource.R.id.base_fl_title_right);
        ShadowActivity.IntentForResult asked = shadowOf(credit).getNextStartedActivityForResult();
        // The filter screen is built from the queued intent, as Robolectric does not start it.
        return Robolectric.buildActivity(CreditFilterActivity.class, asked.intent).setup().get();
    }

    /**
     * Picks the year on the filter's date wheel and confirms the picker.
     */
    private static void chooseYear(CreditFilterActivity filter, int year) {
        click(filter, R.id.credit_item_filter_date);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(com.calvera.baseresource.R.id.year_wheelv)).setDefault(year - 1900);
        tap(picker.getWindow().getDecorView(), "确定");
    }

    /**
     * Sets the filter's type as its type row would (the row has no chooser of its own).
     */
    private static void chooseType(CreditFilterActivity filter, String type) throws Exception {
        // getDeclaredMethod finds the private method and setAccessible allows the call; if the
        // method itself throws, invoke wraps the exception in an InvocationTargetException.
        Method updateType = CreditFilterActivity.class.getDeclaredMethod("updateType", String.class);
        updateType.setAccessible(true);
        updateType.invoke(filter, type);
    }

    /**
     * Confirms the filter and hands its result back to the account.
     */
    private static void confirm(CreditMainActivity credit, CreditFilterActivity filter) {
        click(filter, R.id.credit_btn_filter_confirm);
        // The filter's own launching intent lets receiveResult match the request the account made.
        shadowOf(credit).receiveResult(filter.getIntent(), shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
    }
}
