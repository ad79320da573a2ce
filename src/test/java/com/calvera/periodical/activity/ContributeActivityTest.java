/*
 * Reaches a journal's page through the home magazine entry, then uses the page's popup menu to
 * test contributing. A signed-in user gets the open campaign's details and a share dialog holding
 * the upload link, built from the API base, the campaign id and the user id. The records screen
 * lists the user's papers and opens one in the web view. A signed-out user is sent to login, and
 * once signed in, a closed campaign toasts instead of creating the share dialog. The two static
 * helpers are also used by the review test in the same package.
 */
package com.calvera.periodical.activity;

import static com.calvera.testing.Screens.app;
import static com.calvera.testing.Screens.click;
import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.Screens.tap;
import static com.calvera.testing.Screens.text;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.calvera.periodical.R;
import com.calvera.testing.AppLaunch;
import com.calvera.testing.Screens;
import com.calvera.testing.StubServerSupport;
import com.calvera.user.ui.common.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Contributing to a journal from its menu: the campaign's sending link, and the signed-in user's
 * papers.
 */
@RunWith(RobolectricTestRunner.class)
public class ContributeActivityTest {

    @Before
    public void startServer() throws Exception {
        StubServerSupport.start(app());
    }

    @After
    public void stopServer() {
        Screens.settle();
        AppLaunch.end();
    }

    @Test
    public void campaignGivesItsSendingLinkAndMyPapersAreListed() {
        Screens.signIn("13800000001");
        IssueActivity issues = journal("镇江医学");
        menu(issues, "我要投稿");
        ContributeActivity contribute = Screens.follow();
        assertTrue(idleUntil(() -> "《镇江医学》2026年征稿".equals(text(contribute, R.id.tv_title_contribute))));
        assertEquals("欢迎投寄临床研究与经验交流稿件。", text(contribute, R.id.tv_intro));

        click(contribute, R.id.btn_contribute_link);
        // shareHelper is read as a field; the second test expects it to stay null when the
        // campaign is closed.
        assertTrue(idleUntil(() -> contribute.shareHelper != null && contribute.shareHelper.isShowing()));
        View dialog = contribute.shareHelper.getContentView();
        // The expected link is the API base from resources plus the upload path, with contributeId
        // ct1 and the signed-in account's userId 10001.
        assertEquals(app().getString(com.calvera.R.string.app_api) + "/contribute/upload?contributeId=ct1&userId=10001",
                ((TextView) dialog.findViewById(com.calvera.baseresource.R.id.base_tv_share_content)).getText().toString());

        menu(issues, "投稿记录");
        ContributeRecodeActivity records = Screens.follow();
        assertTrue(idleUntil(() -> shows(records, "社区高血压随访研究.doc") && shows(records, "基层用药安全调查.doc")));
        assertTrue(shows(records, "张明、王芳") && shows(records, "1.50MB") && shows(records, "20.00KB"));
        // the first paper's document row opens it for reading
        click(records, R.id.rl_word);
        WordWebViewActivity word = Screens.follow();
        // The web view loads a viewer URL ending in src= plus the Uri-encoded document address, so
        // the expected suffix is encoded the same way.
        assertTrue(shadowOf((android.webkit.WebView) word.findViewById(R.id.webView)).getLastLoadedUrl()
                .endsWith("src=" + Uri.encode(app().getString(com.calvera.R.string.app_api) + "/images/paper_1.doc")));
    }

    @Test
    public void signedOutUserIsSentToLoginAndAClosedCampaignGivesNoLink() {
        IssueActivity visitor = journal("基层卫生");
        menu(visitor, "我要投稿");
        assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
        assertTrue(Screens.peekStarted(LoginActivity.class));
        // started() takes the login launch that the peek above only checked.
        Screens.started();

        Screens.signIn("13800000001");
        IssueActivity issues = journal("基层卫生");
        menu(issues, "我要投稿");
        ContributeActivity contribute = Screens.follow();
        assertTrue(idleUntil(() -> "《基层卫生》2025年征稿".equals(text(contribute, R.id.tv_title_contribute))));
        click(contribute, R.id.btn_contribute_link);
        assertTrue(idleUntil(() -> "投稿活动已停止接收".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(null, contribute.shareHelper);
    }

    /**
     * The journal's page, opened from the journals of the home page's entry.
     */
    static IssueActivity journal(String title) {
        // Opens the journals list from the home entry, waits for the title and taps it; follow
        // returns the launched issue page.
        PeriodicalActivity journals = Screens.openEntry("secondly_entry", "magazine");
        assertTrue(idleUntil(() -> shows(journals, title)));
        tap(journals, title);
        return Screens.follow();
    }

    /**
     * Chooses an item of the journal's menu (the title bar's right button).
     */
    static void menu(IssueActivity issues, String item) {
        // The right click shows the menu as a popup window, which is found as the application's
        // latest popup.
        issues.onRightClick();
        tap(shadowOf(app()).getLatestPopupWindow().getContentView(), item);
    }
}
