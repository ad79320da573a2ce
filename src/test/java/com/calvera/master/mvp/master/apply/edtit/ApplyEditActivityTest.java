/*
 * Walks the master application through its three stacked steps. Each step first refuses 下一步 with a
 * toast for a missing row, then has its rows filled through the helpers and moves on. Step one's
 * rows are filled in several ways: text through a popup editor, dates through a dialog, sex
 * through a dialog choice, and the head picture through a faked album result that the app uploads.
 * Step two's workplace comes from the organisation search screen, which is built by hand and whose
 * result is fed back. After submit, the stub store holds the record, and a second tap on the entry
 * skips the introduction.
 */
package com.calvera.master.mvp.master.apply.edtit;

import static com.calvera.testing.Screens.app;
import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.Screens.tap;
import static com.calvera.testing.Screens.type;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvera.master.R;
import com.calvera.master.mvp.main.MasterMainActivity;
import com.calvera.master.mvp.main.MasterMainActivityTest;
import com.calvera.master.mvp.master.apply.edtit.result.ApplyEditResultActivity;
import com.calvera.testing.AppLaunch;
import com.calvera.testing.Screens;
import com.calvera.user.ui.hospital.OrganizationSearchActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubData;

/**
 * The application to be a master, from the main screen's 申请成为导师 entry: three steps of the
 * applicant's details, then the application is submitted for review.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1024dp")
public class ApplyEditActivityTest {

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
    public void aUserReadsTheIntroductionOnceAndAppliesInThreeSteps() throws Exception {
        MasterMainActivity main = MasterMainActivityTest.open("13800000001").get();
        assertTrue(idleUntil(() -> shows(main, "申请成为导师")));
        tap(main, "申请成为导师");
        // The introduction is a popup window, not a dialog. Its confirm view is what opens the
        // edit screen.
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.master_tv_dialog_confirm).performClick();
        ApplyEditActivity edit = Screens.follow();
        assertTrue(idleUntil(() -> shows(edit, "第一步：基本信息填写") && shows(edit, "专业")));

        // step one: the rows are checked in order, the head picture first
        View first = top(edit);
        tap(first, "下一步");
        // Every row is still empty, yet the toast names the head picture, so the head row is the
        // first one checked.
        assertEquals("请上传头像", ShadowToast.getTextOfLatestToast());
        uploadHead(edit, first);
        fill(first, "姓名", "张明");
        tap(first, "性别");
        // The sex choice is made by clicking the male view of the latest dialog, found by its id.
        ShadowDialog.getLatestDialog().findViewById(R.id.base_tv_sex_male).performClick();
        fill(first, "民族", "汉族");
        fill(first, "身份证号", "321102198001011239");
        pickDate(first, "出生年月");
        fill(first, "出生地", "江苏镇江");
        fill(first, "家庭住址", "镇江市京口区中山东路1号");
        fill(first, "手机号", "13800000001");
        fill(first, "电子邮箱", "zhangming@example.com");
        fill(first, "微信号", "zhangming80");
        fill(first, "毕业学校", "南京中医药大学");
        pickDate(first, "毕业时间");
        fill(first, "学历", "本科");
        fill(first, "学位", "学士");
        fill(first, "专业", "针灸推拿学");
        tap(first, "下一步");

        // step two, over step one: the workplace is picked from the organisation search
        assertTrue(idleUntil(() -> shows(edit, "第二步：工作信息填写")));
        View second = top(edit);
        tap(second, "下一步");
        // Step two's first missing row is the workplace, which cannot be typed and is only picked.
        assertEquals("请选择工作单位", ShadowToast.getTextOfLatestToast());
        tap(second, "工作单位");
        // The search screen is not run by the edit screen's start call. It is built from the
        // recorded intent, used, and then its result intent is handed back to the edit screen by
        // hand.
        ShadowActivity.IntentForResult search = shadowOf(edit).getNextStartedActivityForResult();
        OrganizationSearchActivity picker = Robolectric.buildActivity(OrganizationSearchActivity.class, search.intent).setup().get();
        type(picker, R.id.edt_hospital_name, "京口区人民");
        assertTrue(idleUntil(() -> shows(picker, "京口区人民医院")));
        tap(picker, "京口区人民医院");
        // Delivering RESULT_OK with the picker's own result intent is what puts the picked
        // organisation into step two.
        shadowOf(edit).receiveResult(search.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        fill(second, "职称", "主治医师");
        fill(second, "职务", "科主任");
        fill(second, "科室", "针灸科");
        tap(second, "下一步");

        // step three: free text, submitted for review
        assertTrue(idleUntil(() -> shows(edit, "第三步：其他信息填写")));
        View third = top(edit);
        write(third, "主要工作简历", "从事针灸临床十二年。");
        write(third, "主要学术成就（包括代表著作、主要研究成果）", "主持市级课题一项。");
        write(third, "专业擅长", "针灸治疗面瘫");
        tap(third, "提交");
        assertTrue(idleUntil(() -> Screens.peekStarted(ApplyEditResultActivity.class)));
        ApplyEditResultActivity result = Screens.follow();
        assertEquals("申请为导师", result.getTitle().toString());
        // The edit screen finishes itself once the result screen is started.
        assertTrue(edit.isFinishing());
        // Records are matched by table, field and value with no record id, so the checks hold
        // whatever id the new record was given.
        assertTrue(StubData.has("apply_auth_master_record", "skillIntro", "针灸治疗面瘫"));
        assertTrue(StubData.has("apply_auth_master_record", "hospitalName", "京口区人民医院"));
        assertTrue(StubData.has("apply_auth_master_record", "status", "waiting"));

        // the introduction comes before the first application only
        tap(main, "申请成为导师");
        // On the second tap the edit screen is started straight away, with no introduction popup
        // to confirm first.
        assertTrue(Screens.peekStarted(ApplyEditActivity.class));
    }

    /**
     * The view of the step on top: the steps are stacked in one container, each over the last.
     */
    private static View top(ApplyEditActivity edit) {
        List<Fragment> steps = edit.getSupportFragmentManager().getFragments();
        return steps.get(steps.size() - 1).getView();
    }

    /**
     * Picks a picture from the album for the head row, which uploads it.
     */
    private static void uploadHead(ApplyEditActivity edit, View step) throws Exception {
        // A real 200 by 200 PNG is written to the cache directory, so the Uri returned as the
        // album's answer points at a readable image.
        File photo = new File(app().getCacheDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        tap(step, "头像");
        // In the head row's dialog, the view with the female id is the one clicked. The next
        // started activity for result is then taken as the album request.
        ShadowDialog.getLatestDialog().findViewById(R.id.base_tv_sex_female).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(edit).getNextStartedActivityForResult();
        // The album's answer is faked as a RESULT_OK intent whose data is the file's Uri.
        shadowOf(edit).receiveResult(capture.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Waits until the stub store holds exactly one image. A second stored image would make
        // this count fail.
        assertTrue(idleUntil(() -> StubData.count("image") == 1));
    }

    /**
     * Taps the row and confirms the text typed in the editor it opens.
     */
    private static void fill(View step, String row, String value) {
        tap(step, row);
        // The editor is taken to be the latest popup window. The value is typed into its text box
        // and confirmed with its OK view.
        View editor = shadowOf(app()).getLatestPopupWindow().getContentView();
        type(editor, R.id.et_account_nickname, value);
        editor.findViewById(R.id.tv_account_nickname_ok).performClick();
        // The next row is tapped only after this value shows in the step, so each popup is
        // finished before the next one opens.
        assertTrue(idleUntil(() -> Screens.find(step, value) != null));
    }

    /**
     * Confirms the date the picker of the row starts with (today).
     */
    private static void pickDate(View step, String row) {
        tap(step, row);
        // The dialog's decor view is searched for 确定, and the date is left as the picker starts.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
    }

    /**
     * Types into the text box of the step-three row with the title.
     */
    private static void write(View step, String row, String text) {
        // Step three's rows hold their own text boxes, so the text is set directly, without the
        // popup editor used in step one.
        ViewGroup item = (ViewGroup) Screens.find(step, row).getParent();
        ((TextView) item.findViewById(R.id.edt_master_input_content)).setText(text);
    }
}
