/*
 * Applies for medical-worker certification and reads back the resulting records. openApply signs
 * in, closes the form's reminder of earlier applications with its negative button, and waits for
 * the doctor fields. The unit comes from a search activity whose result answer hands back to the
 * form; choices come through popups via choose; free text is typed directly. submit waits out the
 * title button's tap guard before each tap. Other tests reopen a refused record, step through the
 * validation order, and read the major-type picker's result.
 */
package com.calvera.doctor.ui;

import static com.calvera.testing.Screens.app;
import static com.calvera.testing.Screens.click;
import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.Screens.tap;
import static com.calvera.testing.Screens.text;
import static com.calvera.testing.Screens.type;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.calvera.baselibrary.model.base.entity.DoctorMajorType;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.AppRouteUris;
import com.calvera.doctor.R;
import com.calvera.home.ui.HomeActivity;
import com.calvera.testing.AppLaunch;
import com.calvera.testing.Screens;
import com.calvera.user.ui.hospital.OrganizationSearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubData;

/**
 * Applying for medical-worker certification from the home page's 申请认证 entry, and the list and
 * detail of one's applications.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplyEditActivityTest {

    @Before
    public void setUp() {
        AppLaunch.newProcess();
        // Storage is reported as mounted because the head photo is picked and uploaded in this
        // file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void tearDown() {
        Screens.settle();
        AppLaunch.end();
    }

    @Test
    public void newApplicantFillsTheFormWithAPhotoAndTheApplicationWaits() throws Exception {
        ApplyEditActivity apply = openApply("13800000001");
        // The name is filled in from the signed-in user rather than entered.
        assertEquals("张明", apply.nameItem.getText().toString());

        click(apply, R.id.item_apply_edit_hospital);
        OrganizationSearchActivity unit = Screens.follow();
        // A partial name is enough for the search, which is answered by the server, so the test
        // waits for the match.
        type(unit, com.calvera.user.R.id.edt_hospital_name, "京口区人民");
        assertTrue(idleUntil(() -> shows(unit, "京口区人民医院")));
        tap(unit, "京口区人民医院");
        // Robolectric does not deliver an activity result by itself, so the picker's result is
        // passed back to the form by hand.
        answer(apply, unit);

        choose(apply, R.id.item_apply_edit_office, "内科", "神经内科");
        choose(apply, R.id.item_apply_edit_profession, "医师");
        choose(apply, R.id.item_apply_edit_title, "主任医师");
        choose(apply, R.id.item_apply_edit_major_type, "临床");
        type(apply, R.id.edt_apply_edit_schedule, "周五上午");
        type(apply, R.id.edt_apply_edit_skill, "癫痫");
        type(apply, R.id.edt_apply_reason, "在京口区人民医院执业");
        submit(apply);
        // With every row filled, the missing head photo alone blocks the submit.
        assertEquals("请先上传头像！", ShadowToast.getTextOfLatestToast());

        // picked from the album and sent once the user agrees to use the mobile network
        Screens.pickPhoto(apply, R.id.img_apply_photo_head);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the dialog's click before the test polls
        // for the upload toast.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(idleUntil(() -> "头像上传成功".equals(ShadowToast.getTextOfLatestToast())));
        submit(apply);
        // The form finishing is the sign that the server accepted the application.
        assertTrue(idleUntil(apply::isFinishing));
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());

        // The records list is opened by its route, because the form that would lead there has
        // finished.
        ApplyRecordListActivity records = Screens.open(AppRouteUris.DOCTOR_APPLY_RECORD_LIST);
        assertTrue(idleUntil(() -> shows(records, "待审核")));
        tap(records, "待审核");
        ApplyRecordActivity record = Screens.follow();
        // The test polls on the office while the record loads; the other fields are filled by the
        // time it shows.
        assertTrue(idleUntil(() -> "神经内科".equals(record.officeItem.getText().toString())));
        assertEquals("京口区人民医院", record.hospitalItem.getText().toString());
        assertEquals("医师", record.professionItem.getText().toString());
        assertEquals("主任医师", record.titleItem.getText().toString());
        assertEquals("癫痫", text(record, R.id.tv_apply_skill));
        // The chosen major type is checked by name in the server's stored record.
        assertTrue(StubData.has("medical_worker_auth_apply_record", "doctorMajorTypeName", "临床"));
    }

    @Test
    public void aRefusedApplicationReopensFilledInAndTheServerRefusesASecondWaitingOne() throws Exception {
        // This account holds both a refused and a waiting application in the stub data, as the
        // next check shows.
        AppLaunch.signedInHome(app(), "13800000042");
        ApplyRecordListActivity records = Screens.open(AppRouteUris.DOCTOR_APPLY_RECORD_LIST);
        assertTrue(idleUntil(() -> shows(records, "未通过") && shows(records, "待审核")));
        tap(records, "未通过");
        ApplyRecordActivity record = Screens.follow();
        assertTrue(idleUntil(() -> shows(record, "证书照片不清晰，请重新上传")));

        // The title bar button on a refused record opens the form again, filled in.
        click(record, com.calvera.baseresource.R.id.base_fl_title_right);
        ApplyEditActivity apply = Screens.follow();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The reminder is closed first, and the form then shows the refused record's unit, office
        // and title.
        assertTrue(idleUntil(() -> shows(apply, "京口区人民医院") && shows(apply, "神经内科") && shows(apply, "住院医师")));
        assertEquals("头痛、眩晕", text(apply, R.id.edt_apply_edit_skill));
        // the form keeps the record's choices and photo, not its reason
        submit(apply);
        // The reason is not carried over, so it is the first field the submit refuses.
        assertEquals("请填写申请原因!", ShadowToast.getTextOfLatestToast());
        type(apply, R.id.edt_apply_reason, "证书已重新拍摄");
        submit(apply);
        // This time the server refuses, because a waiting application already exists, and the form
        // stays open.
        assertTrue(idleUntil(() -> "您已有待审核的申请，请等待审核结果".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(apply.isFinishing());
    }

    @Test
    public void formAsksForEachChoiceInTurnAndItsReminderLeadsToTheRecords() throws Exception {
        HomeActivity home = AppLaunch.signedInHome(app(), "13800000001").get();
        Screens.tapEntry(home, "to_be_medical_worker");
        ApplyEditActivity apply = Screens.follow();
        submit(apply);
        // On an empty form, the unit is the first thing checked.
        assertEquals("请先选择单位！", ShadowToast.getTextOfLatestToast());
        click(apply, R.id.item_apply_edit_title);
        // The title row will not open before an earlier choice is made, and it names that choice
        // in its toast.
        assertEquals("请先选择专业!", ShadowToast.getTextOfLatestToast());

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The reminder dialog was never closed in this test; its positive button leads to the
        // records list, which starts once the main looper is idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Screens.peekStarted(ApplyRecordListActivity.class));
    }

    @Test
    public void majorTypePickerReturnsTheChosenType() throws Exception {
        // Choosing a major type needs the app's home screen but no sign-in.
        AppLaunch.home(app());
        DoctorMajorTypeActivity picker = Screens.open(AppRouteUris.DOCTOR_FILTER_MAJOR_TYPE);
        assertTrue(idleUntil(() -> shows(picker, "全部专业") && shows(picker, "口腔")));
        tap(picker, "口腔");
        click(picker, com.calvera.baseresource.R.id.base_fl_title_right);
        // Confirming through the title button returns RESULT_OK with the chosen type as JSON under
        // "selected_doctor_major_type".
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        DoctorMajorType chosen = JsonUtils.fromJson(shadowOf(picker).getResultIntent().getStringExtra("selected_doctor_major_type"), DoctorMajorType.class);
        // In the stub data, 口腔's id is mt2.
        assertEquals("mt2", chosen.getId());
    }

    /**
     * Signs in and opens the form from the home page's entry, past its reminder of earlier
     * applications.
     */
    private static ApplyEditActivity openApply(String mobile) throws Exception {
        HomeActivity home = AppLaunch.signedInHome(app(), mobile).get();
        Screens.tapEntry(home, "to_be_medical_worker");
        ApplyEditActivity apply = Screens.follow();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The doctor fields being shown marks the form as loaded and ready to fill.
        assertTrue(idleUntil(() -> apply.findViewById(R.id.llayout_apply_edit_doctor_container).isShown()));
        return apply;
    }

    /**
     * Taps the form's row and, in the picker it pops up once the server's list is in, the items
     * (a parent, then a child), then 完成.
     */
    private static void choose(ApplyEditActivity apply, int row, String... items) {
        click(apply, row);
        // The popup appears only after the server's list arrives, so the test waits until it is
        // showing and holds the 完成 button.
        assertTrue(idleUntil(() -> shadowOf(app()).getLatestPopupWindow().isShowing()
                && shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_apply_popup_complete) != null));
        View popup = shadowOf(app()).getLatestPopupWindow().getContentView();
        for (String item : items) {
            // A child list loads after its parent is tapped, so each item is waited for before it
            // is tapped.
            assertTrue(idleUntil(() -> Screens.find(popup, item) != null));
            tap(popup, item);
        }
        popup.findViewById(R.id.tv_apply_popup_complete).performClick();
        // Only the last item chosen, such as the child office, appears in the form's row.
        assertTrue(shows(apply, items[items.length - 1]));
    }

    /**
     * Taps the title bar's 提交, which takes one tap in 400 ms.
     */
    private static void submit(ApplyEditActivity apply) {
        // Waiting out the guard lets two submits in a row both register instead of the second
        // being swallowed.
        Screens.waitOutTapGuard();
        click(apply, com.calvera.baseresource.R.id.base_fl_title_right);
    }

    /**
     * Hands the picker's answer back to the form.
     */
    private static void answer(Activity host, Activity picker) {
        ShadowActivity.IntentForResult asked = shadowOf(host).getNextStartedActivityForResult();
        // The recorded request is replayed into the form with the picker's result code and intent,
        // as if the picker had returned normally.
        shadowOf(host).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }
}
