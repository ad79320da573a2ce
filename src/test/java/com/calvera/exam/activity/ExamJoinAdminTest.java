/*
 * Drives the screens an offline exam's creator uses: the management screen reached from the detail
 * page, the approval screen, the add-staff screen and the code scanner. Each test signs in as a
 * given user and walks the screens by clicking views. Screens launched for a result are built by
 * hand from the captured intent, and their result is passed back with returnResult. Outcomes are
 * checked against toasts, list adapters and the stub server's tables through StubData. The helpers
 * at the bottom find the management screen, the record tab's list and the text of a row.
 */
package com.calvera.exam.activity;

import static com.calvera.exam.ExamScreens.find;
import static com.calvera.exam.ExamScreens.openDetail;
import static com.calvera.exam.ExamScreens.returnResult;
import static com.calvera.exam.ExamScreens.startedForResult;
import static com.calvera.testing.Screens.app;
import static com.calvera.testing.Screens.tap;
import static com.calvera.testing.Screens.text;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.view.pullrefresh.PullToRefreshListView;
import com.calvera.exam.R;
import com.calvera.exam.fragment.ExamJoinAdminLeftFragment;
import com.calvera.exam.model.entity.OfflineExamApplyRecord;
import com.calvera.testing.AppLaunch;
import com.calvera.testing.Screens;
import com.calvera.testing.StubServerSupport;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubData;

/**
 * An offline exam's creator runs it from its detail page: reviews the applications, manages the
 * staff and signs candidates in by scanning their codes.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamJoinAdminTest {

    /**
     * The exam's title as the list and detail page show it; openDetail and openAdmin find the exam
     * by this text.
     */
    private static final String EXAM = "2025年护士执业资格考试（镇江考点）";

    @Before
    public void setUp() throws Exception {
        AppLaunch.newProcess();
        StubServerSupport.start(app());
    }

    @After
    public void tearDown() {
        Screens.settle();
        AppLaunch.end();
    }

    @Test
    public void theCreatorApprovesAWaitingApplicationFromTheRecordTab() {
        Screens.signIn("13800000202");
        // The signed-in user must be the exam's creator, because openAdmin asserts the manager
        // button is shown before tapping it.
        ExamJoinAdminActivity admin = openAdmin();
        // recordList waits until the record tab's first page has a view, so the adapter below is
        // never read before the fragment exists.
        ListView all = recordList(admin);
        // The rows load from the stub server, so the count is polled rather than read once.
        assertTrue(idleUntil(() -> all.getAdapter().getCount() == 4));
        // The tab labels carry the server's totals: three applications in all, one of them still
        // waiting.
        assertEquals("全部(3)", text(admin, R.id.whole));
        assertEquals("待审核(1)", text(admin, R.id.pendingaudit));
        assertEquals("郭峰  13800000204", rowText(all, 0, R.id.title));
        assertEquals("待审核", rowText(all, 0, R.id.result));

        // Clicking the first row opens that application's approval screen, which Screens.follow
        // builds from the started intent.
        all.performItemClick(null, 0, 0);
        ExamJoinApprovalActivity approval = Screens.follow();
        assertEquals("320102199001011234", text(approval, R.id.tv_id_card));
        // turning down asks for a reason first
        approval.findViewById(R.id.not).performClick();
        assertEquals("请填写不通过理由！", ShadowToast.getTextOfLatestToast());
        assertTrue(approval.findViewById(R.id.tvConditionTitle).isEnabled());

        approval.findViewById(R.id.adopt).performClick();
        // Approving finishes the screen only after the server accepts, so waiting on isFinishing
        // also waits for the request.
        assertTrue(idleUntil(approval::isFinishing));
        // Approval has two effects in the stub data: the application becomes "approved" and a join
        // record pointing at it is created.
        assertEquals("approved", StubData.get("offline_exam_apply_record", "ar_1", "status"));
        assertTrue(StubData.has("offline_exam_join_record", "offlineExamApplyRecordId", "ar_1"));
    }

    @Test
    public void reviewingNeedsToBeTheExamsStaff() {
        Screens.signIn("13800000203");
        OfflineExamApplyRecord record = new OfflineExamApplyRecord();
        record.setId("ar_1");
        record.setStatus("wait");
        // The approval screen reads its application from the "examRecode" extra as JSON, so
        // building a record with only an id and a "wait" status is enough to open it without the
        // list.
        Intent intent = new Intent(app(), ExamJoinApprovalActivity.class).putExtra("examRecode", JsonUtils.toJson(record));
        ExamJoinApprovalActivity approval = Robolectric.buildActivity(ExamJoinApprovalActivity.class, intent).setup().get();
        approval.findViewById(R.id.adopt).performClick();
        // The signed-in user is not on this exam's staff, so the server refuses the approval and
        // the screen shows the permission toast.
        assertTrue(idleUntil(() -> "权限不够，审核失败！".equals(ShadowToast.getTextOfLatestToast())));
        // On refusal the screen stays open and the stored status keeps its "wait" value.
        assertFalse(approval.isFinishing());
        assertEquals("wait", StubData.get("offline_exam_apply_record", "ar_1", "status"));
    }

    @Test
    public void staffAreAddedByMobileOnceAndRemoved() {
        Screens.signIn("13800000202");
        ExamJoinAdminActivity admin = openAdmin();
        admin.findViewById(R.id.personnel).performClick();
        // The staff list exists only once the personnel tab has been opened, so the test waits for
        // the view before looking it up.
        assertTrue(idleUntil(() -> admin.findViewById(R.id.adminListView) != null));
        ListView staff = admin.findViewById(R.id.adminListView);
        // One staff member is listed before anyone is added.
        assertTrue(idleUntil(() -> staff.getAdapter().getCount() == 1));

        admin.findViewById(R.id.addPerson).performClick();
        // The add screen is started for a result; the test builds it from the captured intent so
        // that its result can later be returned to the admin screen.
        ShadowActivity.IntentForResult started = startedForResult(admin, ExamJoinAddPersonActivity.class);
        ExamJoinAddPersonActivity add = Robolectric.buildActivity(ExamJoinAddPersonActivity.class, started.intent).setup().get();
        // The checks run in order: an empty number, then a number that is too short, then a number
        // already on the staff, and finally a new number that is accepted.
        confirm(add);
        assertEquals("请输入号码！", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.input)).setText("1380000");
        confirm(add);
        assertEquals("请输入正确的手机号！", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.input)).setText("13800000001");
        confirm(add);
        // The duplicate check needs a server round trip, so its toast is polled rather than read
        // at once.
        assertTrue(idleUntil(() -> "该工作人员已存在！".equals(ShadowToast.getTextOfLatestToast())));
        ((EditText) add.findViewById(R.id.input)).setText("13800000203");
        confirm(add);
        assertTrue(idleUntil(add::isFinishing));
        // Passing the add screen's result back makes the admin screen reload its staff, which
        // grows from one row to two.
        returnResult(admin, add);
        assertTrue(idleUntil(() -> staff.getAdapter().getCount() == 2));
        assertEquals("郑丽", rowText(staff, 1, R.id.name));

        // getView with no convertView builds a fresh row bound to position 1, so clicking its
        // delete button removes the member just added.
        staff.getAdapter().getView(1, null, staff).findViewById(R.id.delete).performClick();
        assertTrue(idleUntil(() -> staff.getAdapter().getCount() == 1));
        // Removal is checked in the stub table too, not only in the list.
        assertFalse(StubData.has("offline_exam_manager", "mobile", "13800000203"));
    }

    @Test
    public void scanningACandidatesCodeSignsThemInAndShowsWhoTheyAre() {
        Screens.signIn("13800000202");
        ExamJoinDetailActivity detail = openDetail(EXAM, "签到扫描");
        detail.findViewById(R.id.btn_con_sign).performClick();
        ShadowActivity.IntentForResult started = startedForResult(detail, ExamJoinMipcaActivityCapture.class);
        ExamJoinMipcaActivityCapture scanner = Robolectric.buildActivity(ExamJoinMipcaActivityCapture.class, started.intent).setup().get();
        // 张明's code carries his join record's id
        scanner.handleScanResult(new Result("jr_2", null, null, BarcodeFormat.QR_CODE));
        assertTrue(idleUntil(scanner::isFinishing));
        returnResult(detail, scanner);
        // The dialog is created only when the scanner's result comes back, so the test waits for
        // the field to be non-null as well as showing.
        assertTrue(idleUntil(() -> detail.signInInfoDialog != null && detail.signInInfoDialog.isShowing()));
        assertTrue(idleUntil(() -> find(detail.signInInfoDialog.getWindow().getDecorView(), "张明") != null));
        // Signing in writes a sign-in record keyed by the scanned join record's id.
        assertTrue(StubData.has("offline_exam_sign_in_record", "offlineExamJoinRecordId", "jr_2"));

        // a code of no candidate of this exam signs no one in
        ExamJoinMipcaActivityCapture again = Robolectric.buildActivity(ExamJoinMipcaActivityCapture.class, started.intent).setup().get();
        // A second scanner is built from the same captured intent, so it returns its result as the
        // first one did; the id it scans has no join record for this exam.
        again.handleScanResult(new Result("jr_5", null, null, BarcodeFormat.QR_CODE));
        assertTrue(idleUntil(again::isFinishing));
        // A failed sign-in still finishes the scanner, and the failure is reported by toast.
        assertEquals("签到失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backingOutOfTheScannerLeavesTheDetailPageAsItWas() {
        Screens.signIn("13800000202");
        ExamJoinDetailActivity detail = openDetail(EXAM, "签到扫描");
        detail.findViewById(R.id.btn_con_sign).performClick();
        ShadowActivity.IntentForResult started = startedForResult(detail, ExamJoinMipcaActivityCapture.class);
        ExamJoinMipcaActivityCapture scanner = Robolectric.buildActivity(ExamJoinMipcaActivityCapture.class, started.intent).setup().get();
        // Backing out finishes the scanner without a scan, so the result returned to the detail
        // page carries nothing to show.
        scanner.onBackPressed();
        returnResult(detail, scanner);
        // No sign-in dialog is ever created, and the detail page stays open.
        assertNull(detail.signInInfoDialog);
        assertFalse(detail.isFinishing());
    }

    /**
     * Taps the title bar's "确定添加", which takes one tap in 400 ms.
     */
    private static void confirm(ExamJoinAddPersonActivity add) {
        // Waiting out the guard first keeps a confirm that follows another one from being
        // swallowed by the 400 ms limit.
        Screens.waitOutTapGuard();
        tap(add, "确定添加");
    }

    /**
     * The exam's management, opened by its creator from the detail page's manager button.
     */
    private static ExamJoinAdminActivity openAdmin() {
        ExamJoinDetailActivity detail = openDetail(EXAM, "签到扫描");
        // Fails early, with a clear cause, if the signed-in user is not shown the manager button.
        assertTrue(detail.findViewById(R.id.btn_con_manager).isShown());
        detail.findViewById(R.id.btn_con_manager).performClick();
        return Screens.follow();
    }

    /**
     * The list of the record tab's first page ("全部").
     */
    private static ListView recordList(ExamJoinAdminActivity admin) {
        // The record page is a child fragment that appears later, and its view later still, so the
        // test waits for both before reading the list.
        assertTrue(idleUntil(() -> recordPage(admin) != null && recordPage(admin).getView() != null));
        // The pull-to-refresh wrapper is not itself a ListView; getRefreshableView returns the
        // list that holds the adapter.
        PullToRefreshListView list = recordPage(admin).getView().findViewById(R.id.container_conference_record);
        return list.getRefreshableView();
    }

    /**
     * Returns the first child fragment of the left fragment once that fragment has children, or
     * null while none is attached.
     */
    private static Fragment recordPage(ExamJoinAdminActivity admin) {
        for (Fragment fragment : admin.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ExamJoinAdminLeftFragment && !fragment.getChildFragmentManager().getFragments().isEmpty()) {
                return fragment.getChildFragmentManager().getFragments().get(0);
            }
        }
        return null;
    }

    private static String rowText(ListView list, int position, int id) {
        // Builds the row straight from the adapter, so the text is what the adapter binds, whether
        // or not the row is on screen.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }
}
