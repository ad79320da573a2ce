/*
 * Robolectric tests cover the regulation screen opened from the home entry. It has a tab for each
 * kind of regulation, and a row opens the article detail, which counts a read in the stub data.
 * The title bar's right button leads through SearchActivity to a result list that keeps only
 * titles containing the keyword. A stub server runs for each test, and the app is ended
 * afterwards.
 */
package com.calvera.policy.activity;

import static com.calvera.testing.Screens.app;
import static com.calvera.testing.Screens.click;
import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.Screens.tap;
import static com.calvera.testing.Screens.text;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.view.inputmethod.EditorInfo;

import com.calvera.baseresource.common.SearchActivity;
import com.calvera.policy.R;
import com.calvera.testing.AppLaunch;
import com.calvera.testing.Screens;
import com.calvera.testing.StubServerSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubData;

/**
 * National and local regulations from the home page's "policy_and_regulation" entry: a
 * regulation read, and the search.
 */
@RunWith(RobolectricTestRunner.class)
public class PolicyMainActivityTest {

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
    public void regulationsOfEachKindAreListedAndOneIsRead() {
        PolicyMainActivity policy = Screens.openEntry("secondly_entry", "policy_and_regulation");
        // Both titles belong to the first tab, which is shown first, and they load in the
        // background.
        assertTrue(idleUntil(() -> shows(policy, "医疗机构管理条例") && shows(policy, "执业医师法")));
        // the second tab, as a tap on it chooses it
        ((TabLayout) policy.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Choosing the second tab loads the local regulations, so the test waits for one of them.
        assertTrue(idleUntil(() -> shows(policy, "江苏省医疗纠纷预防与处理办法")));
        tap(policy, "医疗机构管理条例");

        ArticleDetailActivity detail = Screens.follow();
        // The detail fills its title after its own request, so the test polls until the title
        // matches.
        assertTrue(idleUntil(() -> "医疗机构管理条例".equals(text(detail, R.id.tv_article_detail_title))));
        assertEquals("国家法规", text(detail, R.id.tv_article_detail_channel));
        // The stub record w1 stores its read count as text, and the test waits until opening the
        // article has brought it to "301".
        assertTrue(idleUntil(() -> "301".equals(StubData.get("web_article", "w1", "readNum"))));
    }

    @Test
    public void searchListsTheRegulationsWhoseTitleHasTheKeyword() {
        PolicyMainActivity policy = Screens.openEntry("secondly_entry", "policy_and_regulation");
        // The right frame of the title bar opens the shared search screen.
        click(policy, com.calvera.baseresource.R.id.base_fl_title_right);
        SearchActivity search = Screens.follow();
        search.keywordsInput.setText("医疗");
        // Firing the IME search action on the input submits the keyword, as the keyboard's search
        // key would.
        search.keywordsInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        ArticleResultActivity result = Screens.follow();
        // The result screen's title quotes the keyword.
        assertEquals("搜索\"医疗\"", result.getTitle().toString());
        assertTrue(idleUntil(() -> shows(result, "医疗机构管理条例") && shows(result, "江苏省医疗纠纷预防与处理办法")));
        // This is checked after the awaited results, so a title without "医疗" has been left out
        // rather than merely not loaded yet.
        assertFalse(shows(result, "执业医师法"));
    }
}
