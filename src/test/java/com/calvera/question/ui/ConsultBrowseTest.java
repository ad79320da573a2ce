/*
 * Robolectric tests cover browsing consultations. The home screen's question_list tab lists them,
 * and a row opens the detail, where the follow toggle adds and removes a collect record in the
 * stub data. The tab's search leads to a filtered list. The asker of q1 replies to a floor through
 * a dialog and praises the doctor's floor. The user entry lists only the signed-in user's own
 * consultations. Each test starts a new process and ends the app afterwards.
 */
package com.calvera.question.ui;

import static com.calvera.testing.Screens.app;
import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.Screens.tap;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.inputmethod.EditorInfo;
import android.widget.TabHost;
import android.widget.TextView;

import com.calvera.baseresource.AppRouteUris;
import com.calvera.baseresource.common.SearchActivity;
import com.calvera.doctor.ui.DoctorWishActivity;
import com.calvera.home.ui.HomeActivity;
import com.calvera.question.R;
import com.calvera.testing.AppLaunch;
import com.calvera.testing.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubData;

/**
 * Browsing free consultations: the home screen's question tab, the search, a consultation's
 * replies, as the asker follows, answers and praises them, and the user's own consultations.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultBrowseTest {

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
    public void questionTabListsConsultationsAndOpensOneToFollowIt() throws Exception {
        HomeActivity home = AppLaunch.home(app()).get();
        // Signing in happens after home is up, and the tab is chosen by its tag rather than by a
        // tap.
        Screens.signIn("13800000001");
        ((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTabByTag("question_list");
        assertTrue(idleUntil(() -> shows(home, "孩子发烧三天怎么办") && shows(home, "腰疼需要做什么检查")));
        tap(home, "孩子发烧三天怎么办");

        ConsultEditListActivity detail = Screens.follow();
        assertTrue(idleUntil(() -> shows(detail, "建议先物理降温，多喝水，请填写下面的问卷。")));
        // These are checked after the awaited reply, so the reply count and the floor label come
        // with the same load.
        assertTrue(shows(detail, "好的，我这就填写") && shows(detail, "2条回复") && shows(detail, "1楼"));
        // The records are counted before the tap, so the check compares against whatever the stub
        // data held at first, plus one.
        int collected = StubData.count("question_collect_record");
        detail.findViewById(R.id.collect_photo).performClick();
        assertTrue(idleUntil(() -> ShadowToast.showedToast("关注成功")));
        assertEquals(collected + 1, StubData.count("question_collect_record"));
        // a second tap takes the collection back
        detail.findViewById(R.id.collect_photo).performClick();
        assertTrue(idleUntil(() -> ShadowToast.showedToast("已取消关注")));
        // After the second tap, the count is back to where it started.
        assertEquals(collected, StubData.count("question_collect_record"));
    }

    @Test
    public void searchFromTheQuestionTabListsTheMatchingConsultations() throws Exception {
        HomeActivity home = AppLaunch.home(app()).get();
        ((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTabByTag("question_list");
        // The tab's search view is looked up only once the tab's content exists, so the test polls
        // for it before clicking.
        assertTrue(idleUntil(() -> home.findViewById(com.calvera.home.R.id.question_tv_title_search) != null));
        home.findViewById(com.calvera.home.R.id.question_tv_title_search).performClick();
        SearchActivity search = Screens.follow();
        search.keywordsInput.setText("血压");
        // The IME search action submits the typed keyword.
        search.keywordsInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        ConsultListActivity results = Screens.follow();
        assertEquals("搜索\"血压\"", results.getTitle().toString());
        assertTrue(idleUntil(() -> shows(results, "高血压饮食注意什么")));
        // This is checked after the awaited match, so a consultation without "血压" has been
        // filtered out rather than merely not loaded yet.
        assertFalse(shows(results, "孩子发烧三天怎么办"));
    }

    /**
     * The h1200dp qualifier on this test runs it on a screen 1200 dp high.
     */
    @Test
    @Config(qualifiers = "h1200dp")
    public void askerAnswersAFloorAndPraisesTheDoctor() throws Exception {
        AppLaunch.home(app());
        Screens.signIn("13800000001");
        // As the signed-in asker, the test opens q1 by its route.
        ConsultEditListActivity detail = Screens.open(AppRouteUris.QUESTION_DETAIL + "?question_id=q1");
        assertTrue(idleUntil(() -> shows(detail, "谢谢医生")));

        detail.findViewById(R.id.img_question_reply).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.submit_ok).performClick();
        // The dialog refuses an empty reply with a toast and stays open.
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
        ((TextView) dialog.findViewById(R.id.edit_content)).setText("体温降下来了");
        dialog.findViewById(R.id.submit_ok).performClick();
        // Once filled, the reply is sent, shown among the floors, and the dialog closes.
        assertTrue(idleUntil(() -> shows(detail, "体温降下来了")));
        assertFalse(dialog.isShowing());

        // the doctor's floor shows its praises; the asker's tap adds one
        TextView praise = (TextView) detail.findViewById(R.id.tv_question_praise_num);
        // The count starts at 1 and reads 2 right after the tap, before any request is awaited.
        assertEquals("1", praise.getText().toString());
        praise.performClick();
        assertEquals("2", praise.getText().toString());
        // The stub data gains exactly one praise record from the single tap.
        assertTrue(idleUntil(() -> StubData.count("question_reply_praise_record") == 1));

        // the doctor's floor offers a gift to the doctor
        tap(detail, "送心意");
        // This only checks that the gift screen was started.
        assertTrue(Screens.peekStarted(DoctorWishActivity.class));
    }

    @Test
    public void myConsultationsListTheUsersOwn() throws Exception {
        AppLaunch.home(app());
        Screens.signIn("13800000001");
        // My consultations opens from the user entry and is titled 我的咨询.
        AccountConsultActivity mine = Screens.openEntry("user_entry", "my_question");
        assertEquals("我的咨询", mine.getTitle().toString());
        assertTrue(idleUntil(() -> shows(mine, "孩子发烧三天怎么办") && shows(mine, "腰疼需要做什么检查")));
        // A consultation asked by someone else is left out of the list.
        assertFalse(shows(mine, "高血压饮食注意什么"));
        tap(mine, "腰疼需要做什么检查");
        ConsultEditListActivity detail = Screens.follow();
        assertTrue(idleUntil(() -> shows(detail, "先拍腰椎片看看，平时注意坐姿。")));
    }
}
