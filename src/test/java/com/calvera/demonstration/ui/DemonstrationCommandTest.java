/*
 * Drives a demonstration-base application through Robolectric screens backed by a stub server,
 * from the signed-in home page through the start page, the city list and the unit search. Each
 * test begins with AppLaunch.newProcess in setUp and ends in tearDown with Screens.settle followed
 * by AppLaunch.end. The helpers build on each other: openUnits reaches the unit list, openForm
 * taps a unit and waits for its form, fill chooses the type and enters each contact field through
 * its popup, and submit taps 提交 and confirms its dialog. Results are read from the next started
 * screen, the latest toast, or the records StubData holds.
 */
package com.calvera.demonstration.ui;

import static com.calvera.testing.Screens.app;
import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.Screens.tap;
import static com.calvera.testing.Screens.type;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.calvera.certificate.R;
import com.calvera.home.ui.HomeActivity;
import com.calvera.testing.AppLaunch;
import com.calvera.testing.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import stubserver.StubData;

/**
 * Applying to be a demonstration base from the home page's 申报示范基地 entry: the city, the unit
 * (a member unit's form, a non-member's hint to join a medical association), the form submitted.
 */
@RunWith(RobolectricTestRunner.class)
public class DemonstrationCommandTest {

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
    public void aMemberUnitsApplicationIsSubmittedAndWaits() throws Exception {
        DemonstrationCommandActivity form = openForm("济南市中心医院");
        fill(form);
        submit(form);
        // The success screen starts only after the stub server answers, so this check polls with
        // idleUntil instead of asserting once.
        assertTrue(idleUntil(() -> Screens.peekStarted(CommitCompanySuccessActivity.class)));
        assertTrue(shows(Screens.follow(), "提交成功，请等待审核"));
        // The description typed into R.id.content and the type picked as 示范单位 are checked as
        // stored on the server's record, not just as shown on screen.
        assertTrue(StubData.has("demonstration_apply_record", "unitDescription", "三级甲等综合医院"));
        assertTrue(StubData.has("demonstration_apply_record", "baseType", "unit"));
    }

    @Test
    public void aUnitThatIsNoMemberIsShownTheMedicalAssociationsToJoin() throws Exception {
        CompanySearchActivity units = openUnits();
        // The list that leads to a form for a member unit leads here to a hint screen for a unit
        // that is not a member.
        tap(units, "济南市第四人民医院");
        MemberHintActivity hint = Screens.follow();
        assertTrue(idleUntil(() -> shows(hint, "济南市医学会")));
        // Only the association of the chosen city may be listed, so another city's association
        // must be absent.
        assertFalse(shows(hint, "青岛市医学会"));
    }

    @Test
    public void anEmptyContactIsAskedForAndAUnitWithAnApplicationWaitingIsRefused() throws Exception {
        DemonstrationCommandActivity form = openForm("山东省立医院");
        // Only the type is chosen, so the contact is the first empty field; its toast appears at
        // once and is asserted without polling.
        chooseType(form);
        tap(form, "提交");
        assertEquals("请填写联系人", ShadowToast.getTextOfLatestToast());

        // The same form is then filled completely; the server refuses because this unit already
        // has a waiting application, and no success screen starts.
        fill(form);
        submit(form);
        assertTrue(idleUntil(() -> "该单位已有待处理的申请".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(Screens.peekStarted(CommitCompanySuccessActivity.class));
    }

    @Test
    public void theNextPageOfUnitsFollowsTheFirst() throws Exception {
        CompanySearchActivity units = openUnits();
        // two units a page: the list is loaded again, then its second page below the first, as
        // its refresh and load-more do
        Field pageSize = CompanySearchActivity.class.getDeclaredField("pageSize");
        // pageSize is private, so it is set by reflection, and it must be set before the first
        // loadPage so that both loads use pages of two.
        pageSize.setAccessible(true);
        pageSize.setInt(units, 2);
        units.loadPage(1);
        // Loading page 1 replaces the list, giving two units with two to a page.
        assertTrue(idleUntil(() -> units.resultAdapter.getItemCount() == 2));
        units.loadPage(units.pageIndex + 1);
        // A count of 3 after the next page means the second page held one unit, and it was added
        // below the first two rather than replacing them.
        assertTrue(idleUntil(() -> units.resultAdapter.getItemCount() == 3 && shows(units, "山东省立医院")));
    }

    private static CompanySearchActivity openUnits() throws Exception {
        HomeActivity home = AppLaunch.signedInHome(app(), "13800000001").get();
        Screens.tapEntry(home, "apply_for_demonstration_base");
        DemonstrateActivity start = Screens.follow();
        tap(start, "立即申请");
        ChooseCityActivity cities = Screens.follow();
        // The cities come from the server, so the test waits for the list before tapping it.
        assertTrue(idleUntil(() -> shows(cities, "济南市")));
        tap(cities, "济南市");
        CompanySearchActivity units = Screens.follow();
        assertTrue(idleUntil(() -> shows(units, "济南市中心医院")));
        return units;
    }

    /**
     * The form of the member unit, with the unit's member details shown.
     */
    private static DemonstrationCommandActivity openForm(String unit) throws Exception {
        CompanySearchActivity units = openUnits();
        tap(units, unit);
        DemonstrationCommandActivity form = Screens.follow();
        // The form fills from the server after it opens, so the test waits until the unit's name
        // is shown.
        assertTrue(idleUntil(() -> shows(form, unit)));
        return form;
    }

    private static void chooseType(DemonstrationCommandActivity form) {
        tap(form, "申请类型");
        // The type options appear in a popup window rather than in the activity, so the tap goes
        // to the latest popup's content view.
        tap(shadowOf(app()).getLatestPopupWindow().getContentView(), "示范单位");
    }

    private static void fill(DemonstrationCommandActivity form) {
        chooseType(form);
        edit(form, "联系人", "刘洋");
        edit(form, "联系电话", "13912345678");
        edit(form, "邮箱", "liuyang@example.org");
        edit(form, "微信", "liuyang01");
        // The description is typed into the form itself; the contact fields above go through
        // popups.
        type(form, R.id.content, "三级甲等综合医院");
    }

    private static void edit(DemonstrationCommandActivity form, String item, String value) {
        tap(form, item);
        View editor = shadowOf(app()).getLatestPopupWindow().getContentView();
        // Every contact item opens the same popup editor with the nickname ids, so a single id
        // pair serves all four fields.
        type(editor, R.id.et_account_nickname, value);
        editor.findViewById(R.id.tv_account_nickname_ok).performClick();
        // Confirming the popup must copy the value back into the form's row.
        assertTrue(shows(form, value));
    }

    private static void submit(DemonstrationCommandActivity form) {
        // 提交 opens a confirmation AlertDialog, and the application is sent only when its positive
        // button is clicked.
        tap(form, "提交");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
