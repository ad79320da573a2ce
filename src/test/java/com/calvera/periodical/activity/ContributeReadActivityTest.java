/*
 * Signs in as the reviewer before each test, reaches the review list through a journal's menu, and
 * checks both the waiting and the reviewed tab. Replying is refused while the reply is empty; once
 * filled, stub row rc1 moves from wait to replied and stores the text. A pull refresh after both
 * waiting rows are set to replied empties the list, and a reviewed paper shows its reply with the
 * button relabelled. The search page opened from the list finds the reviews of one author.
 */
package com.calvera.periodical.activity;

import static com.calvera.periodical.activity.ContributeActivityTest.journal;
import static com.calvera.periodical.activity.ContributeActivityTest.menu;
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
import com.calvera.baseresource.view.pullrefresh.PullToRefreshListView;
import com.calvera.periodical.R;
import com.calvera.testing.AppLaunch;
import com.calvera.testing.Screens;
import com.calvera.testing.StubServerSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubData;

/**
 * Reviewing the papers given to the signed-in reviewer (the doctor 13800000002), from a journal's
 * menu: replying to one, a reviewed one with its reply, and the search by author.
 */
@RunWith(RobolectricTestRunner.class)
public class ContributeReadActivityTest {

    @Before
    public void signIn() throws Exception {
        StubServerSupport.start(app());
        Screens.signIn("13800000002");
    }

    @After
    public void stopServer() {
        Screens.settle();
        AppLaunch.end();
    }

    @Test
    public void reviewerRepliesToAPaperWaitingForReview() {
        menu(journal("镇江医学"), "稿件审阅");
        ContributeReadActivity review = Screens.follow();
        assertTrue(idleUntil(() -> shows(review, "社区高血压随访研究.doc") && shows(review, "儿童哮喘的家庭护理.doc")));
        tap(review, "社区高血压随访研究.doc");

        ContributeDetailActivity detail = Screens.follow();
        assertEquals("张明", text(detail, R.id.tv_author_name));
        assertEquals("1.50MB", text(detail, R.id.tv_file_size));
        // The button reads 确定评价 for a paper still waiting, while the reviewed paper in the third
        // test shows 修改评价.
        assertEquals("确定评价", text(detail, R.id.btn_contribute_link));
        // an empty reply is not sent
        click(detail, R.id.btn_contribute_link);
        assertEquals("请填写评价！", ShadowToast.getTextOfLatestToast());
        // The stub row is still wait, so the refused reply changed nothing on the server.
        assertEquals("wait", StubData.get("read_contribute", "rc1", "status"));

        Screens.type(detail, R.id.et_reply_content, "数据翔实，同意录用。");
        click(detail, R.id.btn_contribute_link);
        // The detail closes once the reply is accepted, and only then are the toast and stub row
        // checked.
        assertTrue(idleUntil(detail::isFinishing));
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        assertEquals("replied", StubData.get("read_contribute", "rc1", "status"));
        assertEquals("数据翔实，同意录用。", StubData.get("read_contribute", "rc1", "replyContent"));
    }

    @Test
    public void aRefreshWithNoPaperLeftWaitingEmptiesTheList() {
        menu(journal("镇江医学"), "稿件审阅");
        ContributeReadActivity review = Screens.follow();
        assertTrue(idleUntil(() -> shows(review, "社区高血压随访研究.doc") && shows(review, "儿童哮喘的家庭护理.doc")));
        // both papers are reviewed meanwhile, and the waiting list is pulled down again
        StubData.set("read_contribute", "rc1", "status", "replied");
        StubData.set("read_contribute", "rc2", "status", "replied");
        ((PullToRefreshListView) review.findViewById(R.id.lv_contribute_read)).doPullRefreshing(true, 0L);
        // Both rows must disappear, which shows the refresh replaces the list rather than keeping
        // old rows.
        assertTrue(idleUntil(() -> !shows(review, "社区高血压随访研究.doc") && !shows(review, "儿童哮喘的家庭护理.doc")));
    }

    @Test
    public void reviewedPaperShowsItsReplyAndTheSearchFindsPapersByAuthor() {
        menu(journal("镇江医学"), "稿件审阅");
        ContributeReadActivity review = Screens.follow();
        ((TabLayout) review.findViewById(R.id.tab_layout)).getTabAt(1).select();
        assertTrue(idleUntil(() -> shows(review, "基层用药安全调查.doc")));
        tap(review, "基层用药安全调查.doc");
        ContributeDetailActivity detail = Screens.follow();
        assertEquals("修改评价", text(detail, R.id.btn_contribute_link));
        // The saved reply is loaded into the reply field.
        assertEquals("选题有价值，建议补充样本量。", text(detail, R.id.et_reply_content));

        // the search box opens the search page, whose results are the reviews of that author
        click(review, com.calvera.baseresource.R.id.tv_keywords_search);
        SearchActivity search = Screens.follow();
        search.keywordsInput.setText("王芳");
        // Sending the search action to the input submits the keyword the way the keyboard's search
        // key does.
        search.keywordsInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ContributeReadRecodeActivity found = Screens.follow();
        assertTrue(idleUntil(() -> shows(found, "儿童哮喘的家庭护理.doc")));
        // The other author's paper is absent, so the results are limited to that author.
        assertFalse(shows(found, "社区高血压随访研究.doc"));
    }
}
