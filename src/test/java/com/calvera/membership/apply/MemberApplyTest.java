/*
 * Walks the membership application through its screens against the server StubServerSupport
 * starts, with a fresh app process launched before each test. The main path goes from the society
 * page through the person, work and final forms to the progress screen, and then checks the
 * records the server stored; the other tests enter at one form by building its activity directly
 * with a "COMMAND" extra, to check a refusal. The fee test starts from the membership hub and pays
 * twice, first by a wallet channel and then by balance, through MemberScreens.pay. fillWork is
 * shared by the work-form tests and answers each picker in the order the form asks.
 */
package com.calvera.membership.apply;

import static com.calvera.membership.MemberScreens.date;
import static com.calvera.membership.MemberScreens.edit;
import static com.calvera.membership.MemberScreens.pick;
import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.Screens.tap;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.calvera.baselibrary.data.UserSession;
import com.calvera.baselibrary.model.base.entity.City;
import com.calvera.baselibrary.model.base.entity.Province;
import com.calvera.baselibrary.model.hospital.entity.AdministrativeOffice;
import com.calvera.baselibrary.model.hospital.entity.Hospital;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.common.image_selector.ImageSelectorActivity;
import com.calvera.membership.MemberScreens;
import com.calvera.membership.R;
import com.calvera.membership.apply.ui.MemberApplyCheckActivity;
import com.calvera.membership.apply.ui.MemberApplyCommandActivity;
import com.calvera.membership.apply.ui.MemberApplyCommandFinalActivity;
import com.calvera.membership.apply.ui.MemberApplyCommandNextActivity;
import com.calvera.membership.apply.ui.MemberApplyMainActivity;
import com.calvera.membership.list.ui.MemberMeActivity;
import com.calvera.membership.list.ui.MemberPayDetailActivity;
import com.calvera.membership.main.MemberMainActivity;
import com.calvera.testing.AppLaunch;
import com.calvera.testing.Screens;
import com.calvera.user.ui.hospital.DoctorCityActivity;
import com.calvera.user.ui.hospital.DoctorHospitalActivity;
import com.calvera.testing.StubServerSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Applying for membership: the society's page, the three forms of the application and the
 * application's progress it ends on.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberApplyTest {

    @Test
    public void theFormRefusesAWrongIdCardAndStopsAtTheFirstEmptyField() {
        Screens.signIn("13800000001");
        MemberApplyMainActivity society = Screens.open("calvera://biz/membership/apply_edit");
        assertTrue(idleUntil(() -> shows(society, "会员福利")));
        Screens.settle();
        MemberScreens.press(society, "申请会员");
        MemberApplyCommandActivity person = Screens.follow();
        // The ID entered here differs from the one the full-form test accepts only in its last
        // digit, and the form answers it with a toast at once rather than waiting for "下一步".
        tap(person, "身份证号");
        edit("321102198505011234");
        assertEquals("请输入正确的身份证号码！", ShadowToast.getTextOfLatestToast());
        tap(person, "下一步");
        // The avatar is the first field checked, so with nothing filled the toast names the avatar
        // and no page is started.
        assertEquals(app.getString(R.string.member_apply_head_icon_hint), ShadowToast.getTextOfLatestToast());
        assertEquals(null, Screens.started());
    }

    @Test
    public void aMemberOfTheChosenSocietyIsToldToChooseAnother() {
        Screens.signIn("13800000032");
        // Built directly with an empty JSON "COMMAND", so the work form is reached without the
        // person form; the signed-in number is one whose account is already a member of the
        // society fillWork picks.
        MemberApplyCommandNextActivity work = Robolectric.buildActivity(MemberApplyCommandNextActivity.class,
                new Intent(app, MemberApplyCommandNextActivity.class).putExtra("COMMAND", "{}")).setup().get();
        fillWork(work);
        tap(work, "下一步");
        assertTrue(idleUntil(() -> "您已经是该学会会员，请选择其他学会".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(null, Screens.started());
    }

    @Test
    public void approvedApplicantPaysTheFeeAWalletComesBackUnpaidTheBalancePaysAtOnce() {
        Screens.signIn("13800000041");
        MemberMainActivity hub = Screens.open("calvera://biz/membership/main");
        assertTrue(idleUntil(() -> shows(hub, "我的会员")));
        Screens.settle();
        // an applicant's taps all lead to the application's progress
        tap(hub, "我的会员");
        MemberApplyCheckActivity progress = Screens.follow();
        assertTrue(idleUntil(() -> shows(progress, "审核通过，缴纳会员费用")));
        // MemberScreens.press matches only a shown, clickable text with a click listener, because
        // the progress screen may also show "缴费" in text that is not the button.
        MemberScreens.press(progress, "缴费");

        MemberPayDetailActivity fee = Screens.follow();
        assertTrue(idleUntil(() -> shows(fee, "会费：100.00元")));
        MemberScreens.press(fee, "立即缴费");
        // The wallet channel goes through the PaymentActivity branch of MemberScreens.pay, and the
        // fee screen reports a failed payment and starts the progress screen again.
        MemberScreens.pay(fee, "支付宝支付");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("支付失败"));
        assertEquals(MemberApplyCheckActivity.class.getName(), Screens.started().getComponent().getClassName());

        // The same fee screen is used for the second attempt; with the balance channel the pay
        // screen finishes by itself, so MemberScreens.pay skips the PaymentActivity branch.
        MemberScreens.press(fee, "立即缴费");
        MemberScreens.pay(fee, "余额支付");
        assertEquals("支付成功!", ShadowToast.getTextOfLatestToast());
        MemberMeActivity card = Screens.follow();
        assertTrue(idleUntil(() -> shows(card, "镇江市医学会电子会员证") && shows(card, "吴刚")));
        // After the 100.00 fee the account's available amount must read 200.0, compared with a
        // tolerance of 0.001 because it is a double.
        assertEquals(200.0, UserSession.getUser(app).getAccountRMB().getBalance().getAvaiableAmount(), 0.001);
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void aVisitorsRefusedApplicationFreesTheScreenAfterItsPicturesAreUp() throws Exception {
        // No signIn call precedes this test, so the application is sent without a login;
        // "applyOrgId" s1 is the society it is sent for.
        MemberApplyCommandFinalActivity last = Robolectric.buildActivity(MemberApplyCommandFinalActivity.class,
                new Intent(app, MemberApplyCommandFinalActivity.class).putExtra("COMMAND", "{\"applyOrgId\":\"s1\"}")).setup().get();
        ((View) last.findViewById(R.id.item_img_add).getParent()).performClick();
        // The image selector's request is taken off the queue and answered with a one-item
        // "select_result" list holding the path of the file MemberScreens.picture writes.
        shadowOf(last).receiveResult(MemberScreens.requested(last, ImageSelectorActivity.class), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(MemberScreens.picture().getPath()))));
        tap(last, "提交申请");
        // the pictures go up without a login; the application is refused
        assertTrue(idleUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast())));
        // Exactly one image record proves the picture was uploaded once before the application
        // itself was refused.
        assertEquals(1, StubData.count("image"));
        // The latest dialog no longer showing is what the test name means by freeing the screen
        // after the refusal.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Fills the work page of the application: its pickers, popups and the society to join.
     */
    private static void fillWork(MemberApplyCommandNextActivity work) {
        tap(work, "参加工作时间");
        // MemberScreens.date turns the month into the picker's zero-based month, so 7 is set as 6
        // and the listener gets year 2008, month 6, day 1.
        date(2008, 7, 1);
        tap(work, "工作单位");
        // The city page's request must be taken off the queue and answered before the hospital
        // page is looked for: the hospital request is only expected after the city answer comes
        // back.
        Intent cityPage = MemberScreens.requested(work, DoctorCityActivity.class);
        // The province and city are sent as JSON under "PROVINCE_KEY" and "city_data", each built
        // by named with its id and name.
        shadowOf(work).receiveResult(cityPage, Activity.RESULT_OK, new Intent()
                .putExtra("PROVINCE_KEY", JsonUtils.toJson(named(new Province(), "320000", "江苏省")))
                .putExtra("city_data", JsonUtils.toJson(named(new City(), "321100", "镇江市"))));
        Intent hospitalPage = MemberScreens.requested(work, DoctorHospitalActivity.class);
        Hospital hospital = new Hospital();
        hospital.setId("h1001");
        hospital.setName("镇江市第一人民医院");
        // The hospital comes back as JSON under "hospital_data", after which the form moves on to
        // the office.
        shadowOf(work).receiveResult(hospitalPage, Activity.RESULT_OK, new Intent().putExtra("hospital_data", JsonUtils.toJson(hospital)));
        // the office picker belongs to the doctor module; its answer is handed to the form as it returns
        AdministrativeOffice office = new AdministrativeOffice();
        office.setId("o1");
        office.setName("心内科");
        shadowOf(work).callOnActivityResult(50, Activity.RESULT_OK, new Intent().putExtra("office_child", JsonUtils.toJson(office)));
        tap(work, "执业类别");
        // MemberScreens.pick waits until the list popup opened by the tap is showing before it
        // looks for the row.
        pick("医师");
        tap(work, "职称");
        pick("主治医师");
        tap(work, "单位职务");
        edit("医师");
        tap(work, "执业证书编号");
        edit("110320000009");
        tap(work, "医师资格证编号");
        edit("210320000009");
        // The society is picked last, after every other field of the form is filled.
        tap(work, "申请加入学会");
        pick("镇江市医学会");
    }

    /**
     * Any object that is not a Province is treated as a City, so a third type would fail with a
     * ClassCastException.
     */
    private static <T> T named(T place, String id, String name) {
        if (place instanceof Province) {
            ((Province) place).setId(id);
            ((Province) place).setName(name);
        } else {
            ((City) place).setId(id);
            ((City) place).setName(name);
        }
        return place;
    }

    /**
     * One application object is shared by every test, and each test's setup starts a new process
     * and launches it again.
     */
    private static final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startApp() throws Exception {
        AppLaunch.newProcess();
        StubServerSupport.start(app);
        // start-up sets the folder a picked photo is compressed into before its upload
        AppLaunch.launch(app);
        // Activities started while the app launches are cleared, so checks such as
        // Screens.started() returning null see only what the test's own taps started.
        shadowOf(app).clearNextStartedActivities();
    }

    @After
    public void endApp() {
        Screens.settle();
        AppLaunch.end();
    }

    @Test
    public void nonMemberFillsTheFormsAndTheApplicationWaitsForReview() throws Exception {
        Screens.signIn("13800000001");
        MemberApplyMainActivity society = Screens.open("calvera://biz/membership/apply_edit");
        assertTrue(idleUntil(() -> shows(society, "会员福利") && shows(society, "会员章程")));
        Screens.settle();
        MemberScreens.press(society, "申请会员");

        MemberApplyCommandActivity person = Screens.follow();
        tap(person, "头像");
        // Tapping the avatar opens a dialog, and "相册" inside it triggers the picture request that
        // MemberScreens.photo answers with a small PNG.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "相册");
        MemberScreens.photo(person);
        assertTrue(idleUntil(() -> "头像已上传，请确认提交".equals(ShadowToast.getTextOfLatestToast())));
        tap(person, "姓名");
        edit("张明");
        tap(person, "性别");
        // The sex popup has its own button for each choice, so the male one is clicked directly
        // instead of going through pick.
        MemberScreens.popup().getContentView().findViewById(R.id.tv_sex_male).performClick();
        tap(person, "民族");
        pick("汉族");
        tap(person, "身份证号");
        edit("321102198505011232");
        tap(person, "出生日期");
        // Month 5 reaches the date picker as 4, following the same zero-based shift as in
        // fillWork.
        date(1985, 5, 1);
        tap(person, "籍贯");
        // The city picker is confirmed with whatever it selects by default; the test does not
        // choose a place.
        MemberScreens.popup().getContentView().findViewById(R.id.tv_city_picker_confirm).performClick();
        tap(person, "联系电话");
        edit("13800000001");
        tap(person, "毕业学校");
        edit("南京医科大学");
        tap(person, "学历");
        pick("本科");
        tap(person, "所学专业");
        edit("临床医学");
        tap(person, "下一步");

        MemberApplyCommandNextActivity work = Screens.follow();
        fillWork(work);
        tap(work, "下一步");
        // The server answer to the work form comes after idling, so the test waits until the final
        // form has been started before following it.
        assertTrue(idleUntil(() -> Screens.peekStarted(MemberApplyCommandFinalActivity.class)));

        MemberApplyCommandFinalActivity last = Screens.follow();
        // The fields come back in layout order, so indexes 0, 1 and 2 are the form's three
        // free-text fields from top to bottom.
        List<EditText> texts = MemberScreens.fields(last.getWindow().getDecorView());
        texts.get(0).setText("2008年至今在心内科工作");
        texts.get(1).setText("发表论文2篇");
        texts.get(2).setText("高血压");
        tap(last, "提交申请");
        assertTrue(idleUntil(() -> Screens.peekStarted(MemberApplyCheckActivity.class)));

        MemberApplyCheckActivity progress = Screens.follow();
        assertTrue(idleUntil(() -> shows(progress, "提交会员申请资料") && shows(progress, "相关部门审核")));
        // The join record is stored under userId 10001, and the auth record under the ID number
        // typed on the person form.
        assertTrue(StubData.has("society_apply_join_record", "userId", "10001"));
        assertTrue(StubData.has("medical_worker_auth_apply_record", "idCard", "321102198505011232"));
    }
}
