/*
 * Drives the society's structure, member list, member profile and profile editing screens against
 * the server StubServerSupport starts, in a fresh app process each test. One test walks from the
 * society to a group's members; another opens a member's profile, edits it and sends it, checking
 * the stored record; the rest build a single screen directly to check the search entry, a
 * profession change clearing the title, and a profile reloading on resume.
 * chooseHospitalAndDoctorTitle fills the parts of the edit form that two tests share.
 */
package com.calvera.membership.list;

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
import android.widget.EditText;

import com.calvera.baselibrary.model.hospital.entity.AdministrativeOffice;
import com.calvera.baselibrary.model.organization.entity.Organization;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.membership.MemberScreens;
import com.calvera.membership.R;
import com.calvera.membership.list.ui.MemberArchActivity;
import com.calvera.membership.list.ui.MemberArchGroupActivity;
import com.calvera.membership.list.ui.MemberProfileActivity;
import com.calvera.membership.list.ui.MemberProfileEditActivity;
import com.calvera.testing.AppLaunch;
import com.calvera.testing.Screens;
import com.calvera.testing.StubServerSupport;
import com.calvera.user.ui.hospital.OrganizationSearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubData;

/**
 * The society's structure with its groups, the members of a group or a society, a member's
 * profile and the editing of one's own.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberArchActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startApp() throws Exception {
        AppLaunch.newProcess();
        StubServerSupport.start(app);
        // start-up sets the folder a picked photo is compressed into before its upload
        AppLaunch.launch(app);
        // Clearing the activities launch started keeps Screens.follow and MemberScreens.requested
        // from picking up a start-up screen.
        shadowOf(app).clearNextStartedActivities();
    }

    @After
    public void endApp() {
        Screens.settle();
        AppLaunch.end();
    }

    @Test
    public void memberBrowsesTheGroupsAndTheirMembers() {
        Screens.signIn("13800000032");
        MemberArchActivity structure = Screens.open("calvera://biz/membership/structure");
        // "3人" is the member count shown beside the society before it is expanded.
        assertTrue(idleUntil(() -> shows(structure, "镇江市医学会") && shows(structure, "3人")));
        // Tapping the society expands its groups on the same screen instead of starting a new one.
        tap(structure, "镇江市医学会");
        assertTrue(idleUntil(() -> shows(structure, "内科分会") && shows(structure, "外科分会")));
        // The group rows listen for clicks themselves, so MemberScreens.pressRow climbs from the
        // text to the row that sits directly under the list.
        MemberScreens.pressRow(structure, "内科分会");

        MemberArchGroupActivity group = Screens.follow();
        assertTrue(idleUntil(() -> shows(group, "周涛") && shows(group, "李华")));
        assertTrue(shows(group, "理事"));
    }

    @Test
    public void tappingTheTitleOpensTheSearch() {
        Screens.signIn("13800000032");
        MemberArchActivity structure = Screens.open("calvera://biz/membership/structure");
        // "搜索" is asserted absent first, so the later check shows that the tap on the title is
        // what brings the search up.
        assertFalse(shows(structure, "搜索"));
        tap(structure, "搜索学会");
        assertTrue(idleUntil(() -> shows(structure, "搜索")));
    }

    @Test
    public void memberOpensTheOwnProfileAndSendsItsChanges() throws Exception {
        Screens.signIn("13800000032");
        // Opened by route with "ORG_ID" s1 and "MEMBER_ARCH_GROUP_NO_GROUP" set, which lists the
        // society's members instead of a group's.
        MemberArchGroupActivity members = Screens.open("calvera://biz/membership/list",
                new Intent().putExtra("ORG_ID", "s1").putExtra("MEMBER_ARCH_GROUP_NO_GROUP", true));
        assertTrue(idleUntil(() -> shows(members, "周涛") && shows(members, "陈静")));
        tap(members, "周涛");

        MemberProfileActivity profile = Screens.follow();
        assertTrue(idleUntil(() -> shows(profile, "镇江市第一人民医院") && shows(profile, "心内科 主治医师")));
        tap(profile, "编辑");

        MemberProfileEditActivity edit = Screens.follow();
        chooseHospitalAndDoctorTitle(edit);
        // the office picker belongs to the doctor module; its answer is handed to the form as it returns
        AdministrativeOffice office = new AdministrativeOffice();
        office.setId("o1");
        office.setName("心内科");
        // The office answer is handed over with request code 4098, bypassing the office page
        // entirely.
        shadowOf(edit).callOnActivityResult(4098, Activity.RESULT_OK, new Intent().putExtra("office_child", JsonUtils.toJson(office)));
        tap(edit, "单位职务");
        edit("科主任");
        // Indexes 0 to 2 are the three free-text fields in layout order.
        List<EditText> texts = MemberScreens.fields(edit.getWindow().getDecorView());
        texts.get(0).setText("2004年至今在心内科工作");
        texts.get(1).setText("发表论文5篇");
        texts.get(2).setText("冠心病介入");
        tap(edit, "添加图片");
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "相册");
        MemberScreens.photo(edit);
        // Settling after the photo lets its handling finish before "提交" is pressed.
        Screens.settle();
        MemberScreens.press(edit, "提交");
        assertTrue(idleUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast())));
        // The stored record must carry the duty typed into the text popup above.
        assertTrue(StubData.has("medical_worker_auth_apply_record", "unitDuty", "科主任"));
    }

    @Test
    public void aTitleOfTheFormerProfessionIsAskedAgainAfterTheProfessionChanges() {
        Screens.signIn("13800000032");
        MemberProfileEditActivity edit = Robolectric.buildActivity(MemberProfileEditActivity.class,
                new Intent(app, MemberProfileEditActivity.class).putExtra("DATA_DATA", "{}")).setup().get();
        chooseHospitalAndDoctorTitle(edit);
        tap(edit, "执业类别");
        // Switching the profession after a doctor's title was picked makes the form ask for a
        // title again, so submitting stops on the title hint.
        pick("护士");
        MemberScreens.press(edit, "提交");
        assertEquals(app.getString(R.string.member_list_profileEdit_item_job_hint), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theProfileComingBackToTheFrontLoadsTheSameMemberAgain() {
        Screens.signIn("13800000032");
        ActivityController<MemberProfileActivity> profile = Robolectric.buildActivity(MemberProfileActivity.class,
                new Intent(app, MemberProfileActivity.class).putExtra("DATA_ID", "s1").putExtra("USER_ID", "10032")).setup();
        assertTrue(idleUntil(() -> shows(profile.get(), "心内科 主治医师")));
        // Pausing and resuming the same controller brings the profile back to the front, which
        // loads the same member again.
        profile.pause().resume();
        // Settled rather than waited for, so the text must still be shown once the reload is done.
        Screens.settle();
        assertTrue(shows(profile.get(), "心内科 主治医师"));
    }

    /**
     * Fills in the form's hospital, the profession 医师 and the title 副主任医师.
     */
    private static void chooseHospitalAndDoctorTitle(MemberProfileEditActivity edit) {
        tap(edit, "工作单位");
        Organization hospital = new Organization();
        hospital.setId("h1001");
        hospital.setName("镇江市第一人民医院");
        // The organization search page's request is taken off the queue and answered with the
        // hospital as JSON under "hospital_data".
        shadowOf(edit).receiveResult(MemberScreens.requested(edit, OrganizationSearchActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("hospital_data", JsonUtils.toJson(hospital)));
        tap(edit, "执业类别");
        pick("医师");
        tap(edit, "职称");
        pick("副主任医师");
    }
}
