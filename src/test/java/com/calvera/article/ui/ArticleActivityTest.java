/*
 * Exercises the article screens against the stub server. It covers channel tabs and their lists,
 * and the detail page's menu actions for collect, like and unlike. It also covers the favourites
 * list, keyword search, the HTML page and a missing article. Effects are checked both on screen
 * and in the server's stored records through StubData. Menu actions that change a count require a
 * signed-in user. A visitor gets a login prompt, and the stored count stays unchanged.
 */
package com.calvera.article.ui;

import static com.calvera.testing.Screens.app;
import static com.calvera.testing.Screens.click;
import static com.calvera.testing.Screens.shows;
import static com.calvera.testing.Screens.tap;
import static com.calvera.testing.Screens.text;
import static com.calvera.testing.StubServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;

import com.calvera.article.R;
import com.calvera.baseresource.AppRouteUris;
import com.calvera.baseresource.common.SearchActivity;
import com.calvera.testing.AppLaunch;
import com.calvera.testing.Screens;
import com.calvera.testing.StubServerSupport;
import com.calvera.user.ui.common.LoginActivity;
import com.calvera.user.ui.common.MyFavouriteActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubData;

/**
 * Articles by channel from the home page's "article" entry: an article read, collected and found
 * again among the favourites, and the search.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleActivityTest {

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
    public void channelArticleIsReadCollectedAndListedAmongTheFavourites() {
        // Signed in before the screens open, because collecting and liking need a user.
        Screens.signIn("13800000001");
        ArticleActivity articles = Screens.openEntry("secondly_entry", "article");
        assertEquals("健康资讯", articles.getTitle().toString());
        // one tab a channel, the first channel's articles on the first page
        assertTrue(idleUntil(() -> shows(articles, "冬季如何预防心脑血管疾病")));
        assertTrue(shows(articles, "健康科普") && shows(articles, "医学前沿"));
        assertTrue(shows(articles, "儿童疫苗接种常见问题"));
        tap(articles, "冬季如何预防心脑血管疾病");

        ArticleDetailActivity detail = Screens.follow();
        assertTrue(idleUntil(() -> "冬季如何预防心脑血管疾病".equals(text(detail, R.id.tv_article_detail_title))));
        assertEquals("心内科", text(detail, R.id.tv_article_detail_channel));
        // Opening the detail page makes the server's stored read count for a1 reach 121.
        assertTrue(idleUntil(() -> "121".equals(StubData.get("article", "a1", "readNum"))));

        // The title bar's right button opens the action menu whose items are tapped by their text.
        click(detail, com.calvera.baseresource.R.id.base_fl_title_right);
        tap(detail.actionMenu.getContentView(), "收藏");
        assertTrue(idleUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast())));
        // Collecting raises the stored collect count for a1 to 4.
        assertEquals("4", StubData.get("article", "a1", "collectNum"));
        // the title bar lets one tap through in 400 ms: the menu opened again as its tap does
        detail.onRightClick();
        tap(detail.actionMenu.getContentView(), "点赞");
        assertTrue(idleUntil(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast())));

        // The collected article is looked for in the favourites under the same channel title the
        // article screen shows.
        MyFavouriteActivity favourites = Screens.openEntry("user_entry", "my_collection");
        tap(favourites, "健康资讯");
        assertTrue(idleUntil(() -> shows(favourites, "冬季如何预防心脑血管疾病")));
        // the article as it stands, liked after it was collected
        assertEquals("9", text(favourites, R.id.tv_praise_count));
    }

    @Test
    public void aChannelWithoutANameLeavesTheOtherTabWithItsOwnArticles() {
        // Blanks the name of channel c1 in the server's data before the screen loads.
        StubData.set("article_channel", "c1", "name", "");
        ArticleActivity articles = Screens.openEntry("secondly_entry", "article");
        assertTrue(idleUntil(() -> shows(articles, "微创手术技术新进展")));
        // The named channel keeps its tab, and the blanked channel's article is not shown.
        assertTrue(shows(articles, "医学前沿") && !shows(articles, "冬季如何预防心脑血管疾病"));
    }

    @Test
    public void searchListsTheArticlesWhoseTitleHasTheKeyword() {
        ArticleActivity articles = Screens.openEntry("secondly_entry", "article");
        click(articles, com.calvera.baseresource.R.id.base_fl_title_right);
        SearchActivity search = Screens.follow();
        // The keyword is typed and submitted with the keyboard's search action, as a user would.
        search.keywordsInput.setText("手术");
        search.keywordsInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        ArticleResultActivity result = Screens.follow();
        // The result screen's title quotes the keyword.
        assertEquals("搜索\"手术\"", result.getTitle().toString());
        assertTrue(idleUntil(() -> shows(result, "微创手术技术新进展")));
        // An article whose title lacks the keyword is absent from the results.
        assertTrue(!shows(result, "冬季如何预防心脑血管疾病"));
    }

    @Test
    public void likingNeedsASignedInUserAndIsTakenBackOnASecondChoice() {
        // Opened by route with no user signed in.
        ArticleDetailActivity visitor = Screens.open(AppRouteUris.ARTICLE_DETAIL + "?article_id=a2");
        assertTrue(idleUntil(() -> "儿童疫苗接种常见问题".equals(text(visitor, R.id.tv_article_detail_title))));
        click(visitor, com.calvera.baseresource.R.id.base_fl_title_right);
        tap(visitor.actionMenu.getContentView(), "点赞");
        // A visitor's like is refused with a login prompt, the login screen is started, and the
        // stored like count stays 5.
        assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
        assertTrue(Screens.peekStarted(LoginActivity.class));
        assertEquals("5", StubData.get("article", "a2", "praiseNum"));

        Screens.signIn("13800000001");
        ArticleDetailActivity detail = Screens.open(AppRouteUris.ARTICLE_DETAIL + "?article_id=a2");
        assertTrue(idleUntil(() -> "儿童疫苗接种常见问题".equals(text(detail, R.id.tv_article_detail_title))));
        click(detail, com.calvera.baseresource.R.id.base_fl_title_right);
        tap(detail.actionMenu.getContentView(), "点赞");
        assertTrue(idleUntil(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast())));
        // Signed in, the same choice raises the count from 5 to 6.
        assertEquals("6", StubData.get("article", "a2", "praiseNum"));

        // the title bar lets one tap through in 400 ms: the menu opened again as its tap does
        detail.onRightClick();
        tap(detail.actionMenu.getContentView(), "取消点赞");
        assertTrue(idleUntil(() -> "取消点赞成功".equals(ShadowToast.getTextOfLatestToast())));
        // Choosing unlike takes the count back from 6 to 5.
        assertEquals("5", StubData.get("article", "a2", "praiseNum"));
    }

    @Test
    public void htmlPageShowsTheArticleAndAnArticleNoLongerKeptClosesItsPage() {
        ArticleHtmlActivity html = Screens.open(AppRouteUris.ARTICLE_HTML + "?article_id=a3");
        // The HTML page takes its title from the loaded article.
        assertTrue(idleUntil(() -> "微创手术技术新进展".equals(html.getTitle().toString())));

        // a9 is an id the server does not keep, so the detail page finishes itself after showing
        // its toast.
        ArticleDetailActivity detail = Screens.open(AppRouteUris.ARTICLE_DETAIL + "?article_id=a9");
        assertTrue(idleUntil(detail::isFinishing));
        assertEquals("该资讯已不存在!", ShadowToast.getTextOfLatestToast());
    }
}
