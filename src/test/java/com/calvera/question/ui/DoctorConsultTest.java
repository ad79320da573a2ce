/*
 * Robolectric tests, run by XinxiangTestRunner on a screen 1200 dp high, show a doctor signed in
 * with 13800000002 answering consultations. The first test climbs from the 账号资料 item up to its
 * RecyclerView, so that 我的咨询 is tapped in that menu. It then picks a waiting question and replies,
 * which adds one reply record. The second test chooses a questionnaire template through a list and
 * a preview, passes the results back in turn, and replies with it, which adds one questionnaire
 * record. Each test starts a new process and ends the app afterwards.
 */
package com.calvera.question.ui;

import static com.calvera.testing.Screens.app;
import static com.calvera.testing.Screens.click;
import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.Screens.tap;
import static com.calvera.testing.Screens.type;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calvera.baseresource.AppRouteUris;
import com.calvera.home.ui.HomeActivity;
import com.calvera.question.R;
import com.calvera.testing.AppLaunch;
import com.calvera.testing.Screens;
import com.calvera.testing.XinxiangTestRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubData;

/**
 * A doctor answers consultations from the 我的咨询 entry of the doctor's Me menu in the xinxiang
 * app, which keeps a signed-in doctor's user type.
 */
@RunWith(XinxiangTestRunner.class)
@Config(qualifiers = "h1200dp")
public class DoctorConsultTest {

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
    public void doctorAnswersAWaitingConsultation() throws Exception {
        HomeActivity home = AppLaunch.signedInHome(app(), "13800000002").get();
        // The Me tab's view is where the doctor's menu is searched.
        View me = AppLaunch.meTab(home);
        // the 我的咨询 of the doctor's menu (the one that holds 账号资料), not the user's
        assertTrue(idleUntil(() -> Screens.find(me, "账号资料") != null));
        View menu = Screens.find(me, "账号资料");
        // The test climbs from the item's text up to its enclosing RecyclerView, so the tap below
        // finds 我的咨询 only inside that menu.
        while (!(menu instanceof RecyclerView)) {
            menu = (View) menu.getParent();
        }
        tap(menu, "我的咨询");
        DoctorConsultActivity consult = Screens.follow();
        // waiting: the questions the doctor has not answered yet
        assertTrue(idleUntil(() -> shows(consult, "最近总是失眠")));
        // A question that already has a reply is not in the waiting list.
        assertFalse(shows(consult, "孩子发烧三天怎么办"));
        tap(consult, "最近总是失眠");

        ConsultEditListActivity detail = Screens.follow();
        // The reply records are counted before sending, so the check below is relative.
        int records = StubData.count("question_reply_record");
        assertTrue(idleUntil(() -> shows(detail, "0条回复")));
        click(detail, R.id.img_question_reply_send);
        // An empty reply is refused with a toast.
        assertEquals("请填写回复信息!", ShadowToast.getTextOfLatestToast());
        type(detail, R.id.edt_question_reply_content, "睡前少看手机，坚持一周再看");
        click(detail, R.id.img_question_reply_send);
        // String.valueOf keeps the comparison working while no toast has been shown yet.
        assertTrue(idleUntil(() -> "回复成功!".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        // A successful send empties the input field.
        assertEquals("", Screens.text(detail, R.id.edt_question_reply_content));
        assertTrue(idleUntil(() -> shows(detail, "睡前少看手机，坚持一周再看")));
        // kept as the doctor's reply record, so the question leaves the waiting list
        assertEquals(records + 1, StubData.count("question_reply_record"));
    }

    @Test
    public void doctorSendsAQuestionnaireWithTheReply() throws Exception {
        AppLaunch.signedInHome(app(), "13800000002");
        // q3 has no replies yet, which the test waits for.
        ConsultEditListActivity detail = Screens.open(AppRouteUris.QUESTION_DETAIL + "?question_id=q3");
        assertTrue(idleUntil(() -> shows(detail, "0条回复")));
        // The questionnaire button opens the template list.
        click(detail, R.id.img_question_reply_questionnaire);
        DiagnoseActivity templates = Screens.follow();
        assertTrue(idleUntil(() -> shows(templates, "发热问诊表") && shows(templates, "睡眠情况调查")));
        tap(templates, "睡眠情况调查");
        ShowDiagnoseActivity preview = Screens.follow();
        assertTrue(idleUntil(() -> shows(preview, "每晚睡眠时长")));
        assertEquals("问卷调查", Screens.text(preview, com.calvera.baseresource.R.id.base_tv_title_center));
        assertEquals("提交", Screens.text(preview, com.calvera.baseresource.R.id.base_tv_title_right));
        // the title bar's 提交 (one tap in 400 ms)
        Screens.waitOutTapGuard();
        click(preview, com.calvera.baseresource.R.id.base_fl_title_right);
        // Results are handed back in this order, since the template list passes on what the
        // preview returned to the detail.
        answer(templates, preview);
        answer(detail, templates);
        // The detail announces the chosen template before the reply is sent.
        assertTrue(shows(detail, "您已选中睡眠情况调查"));

        int questionnaires = StubData.count("diagnose_questionnaire");
        type(detail, R.id.edt_question_reply_content, "请先填一下这个问卷");
        click(detail, R.id.img_question_reply_send);
        assertTrue(idleUntil(() -> "回复成功!".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        assertTrue(idleUntil(() -> shows(detail, "请先填一下这个问卷")));
        assertEquals(questionnaires + 1, StubData.count("diagnose_questionnaire"));
        // Sending the reply stores one more questionnaire and clears the notice.
        assertFalse(shows(detail, "您已选中睡眠情况调查"));
    }

    /**
     * Hands the result of the screen that closed back to the screen that asked.
     */
    private static void answer(Activity host, Activity asked) {
        // The host's next started-for-result intent is matched to the asked screen's result code
        // and data, and delivered as its result.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        shadowOf(host).receiveResult(started.intent, shadowOf(asked).getResultCode(), shadowOf(asked).getResultIntent());
    }
}
