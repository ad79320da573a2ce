/*
 * Shows one article in detail: onCreate reads the article id and entry name from the launching
 * intent, then queries the article with the logged-in user's id or the visitor id, asking for this
 * user's collect and praise flags as well. On success it fills the title, source, date and HTML
 * body, and then reports a read. The two flags are kept in fields and drive the right-hand
 * title-bar menu built in onRightClick. Each menu option sends a command whose cancel flag is the
 * current flag, and flips that flag only after the server succeeds. Back navigation always reports
 * RESULT_OK to the caller.
 */
package com.calvera.article.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.calvera.article.ArticleUrls;
import com.calvera.article.R;
import com.calvera.article.model.command.CollectArticleCommand;
import com.calvera.article.model.command.PraiseArticleCommand;
import com.calvera.article.model.command.ReadArticleCommand;
import com.calvera.article.model.entity.Article;
import com.calvera.article.model.qo.ArticleQO;
import com.calvera.baselibrary.data.UserSession;
import com.calvera.baselibrary.data.VisitorSession;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.entry.MainEntry;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.baseresource.view.OptionMenuPopup;
import com.calvera.baseresource.HtmlWebViewClient;

import java.text.SimpleDateFormat;

/**
 * Relies on BaseActivity for currentUser, titleBarHelper, the title bar calls and the loading
 * dialog, and all network callbacks here write fields and views of this activity.
 */
public class ArticleDetailActivity extends BaseActivity {

    // 记录资讯ID.
    String articleId;

    // 记录请求收藏状态.
    boolean praiseStatus = false;
    /**
     * Both flags start false and stay false until the query succeeds, so opening the menu before
     * that shows both options as not yet done and sends non-cancel commands.
     */
    boolean collectStatus = false;
    /**
     * Counts successful read reports during this screen's life; it starts at 0 and only ever
     * grows.
     */
    int readCount = 0;

    // 显示界面.
    TextView articleTitleText;
    TextView channelView;
    TextView createTimeView;
    WebView webView;
    /**
     * Created lazily on the first right-button tap and reused afterwards, so its labels and
     * listener are built once.
     */
    OptionMenuPopup actionMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MainEntry mainEntry;
        String mainEntryName;
        try {
            // If parsing throws, or yields null so that getName throws, the catch supplies the
            // default name, so mainEntryName is never left unset.
            mainEntry = JsonUtils.fromJson(getIntent().getStringExtra("entry_data"), MainEntry.class);
            mainEntryName = mainEntry.getName();
        } catch (Exception e) {
            e.printStackTrace();
            mainEntryName = "健康资讯";
        }
        articleId = getIntent().getStringExtra("article_id");
        // Without an id nothing can be queried, so the screen closes before any layout is set, and
        // the return keeps the rest of onCreate from running on a finishing activity.
        if (TextUtils.isEmpty(articleId)) {
            ToastUtils.showToast(this, mainEntryName + "id未知！");
            finish();
            return;
        }
        setContentView(R.layout.activity_article_detail);
        showBackIcon();
        setTitle(mainEntryName);

        // This image is the button that leads to onRightClick and its collect/praise menu.
        setTitleRes(R.drawable.ic_menu_collection);

        ArticleQO articleQO = new ArticleQO();
        articleQO.setId(articleId);
        // Asks for a single article plus this user's collect and praise flags, which fill the
        // fields read by the menu.
        articleQO.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
        articleQO.setFetchCollectStatus(true);
        articleQO.setFetchPraiseStatus(true);
        String userId = "";
        // A logged-in user sends their own id, anyone else sends the visitor id; if that is empty,
        // the query goes out with no login user id at all.
        if (UserSession.isLogin(this)) {
            userId = user.getId();
        } else {
            userId = VisitorSession.getVisitorId(this);
        }
        if (!TextUtils.isEmpty(userId)) {
            articleQO.setLoginUserId(userId);
        }
        PostEngine.requestObject(ArticleUrls.queryUrl, articleQO, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO resultO) {
                Article articleEntity = resultO.getObject(Article.class);
                // A successful reply with no object means the article is gone, so the screen
                // closes instead of showing empty views.
                if (articleEntity == null) {
                    ToastUtils.showToast(ArticleDetailActivity.this, "该资讯已不存在!");
                    finish();
                    return;
                }
                // Copied into the fields that onRightClick reads for both the command's cancel
                // flag and the menu selection.
                collectStatus = articleEntity.getCollectStatus();
                praiseStatus = articleEntity.getPraiseStatus();
                if (articleEntity != null) {
                    String strContent = articleEntity.getContent();
                    String strTitle = articleEntity.getTitle();
                    String strChannel = articleEntity.getSource();
                    String strCreatedDate = "2016-10-21";

                    // Views are looked up only after the reply, so these fields stay null until
                    // the query succeeds; an empty title leaves the layout's own text.
                    articleTitleText = (TextView) findViewById(R.id.tv_article_detail_title);
                    if (!TextUtils.isEmpty(strTitle)) {
                        articleTitleText.setText(strTitle.trim());
                    }

                    channelView = (TextView) findViewById(R.id.tv_article_detail_channel);
                    if (!TextUtils.isEmpty(strChannel)) {
                        channelView.setText(strChannel);
                    }

                    createTimeView = (TextView) findViewById(R.id.tv_article_detail_create_time);
                    // The date shown prefers the last modify date, then the create date, then the
                    // fixed fallback string, each formatted as yyyy-MM-dd.
                    String dateStr = "";
                    if (articleEntity.getLastModifyDate() != null) {
                        dateStr = new SimpleDateFormat("yyyy-MM-dd").format(articleEntity.getLastModifyDate());
                    }
                    if (!TextUtils.isEmpty(dateStr)) {
                        createTimeView.setText(dateStr);
                    } else if (articleEntity.getCreateDate() != null) {
                        dateStr = new SimpleDateFormat("yyyy-MM-dd").format(articleEntity.getCreateDate());
                        createTimeView.setText(dateStr);
                    } else {
                        createTimeView.setText(strCreatedDate);
                    }

                    webView = (WebView) findViewById(R.id.infoWebView);
                    WebSettings webSettings = webView.getSettings();
                    // JavaScript is on for the article HTML, SINGLE_COLUMN fits text to the screen
                    // width, and LOAD_NO_CACHE makes every opening load resources afresh.
                    webSettings.setJavaScriptEnabled(true);
                    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
                    webSettings.setSupportZoom(true);
                    webSettings.setLoadsImagesAutomatically(true);
                    webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                    webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                    webView.requestFocusFromTouch();

                    // Maps screen density to a default zoom: low gives CLOSE, medium gives MEDIUM
                    // and high gives FAR; any other density, such as xhdpi, keeps MEDIUM from the
                    // initialiser.
                    int density = getResources().getDisplayMetrics().densityDpi;
                    WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;
                    switch (density) {
                        case DisplayMetrics.DENSITY_LOW:
                            zoomDensity = WebSettings.ZoomDensity.CLOSE;
                            break;
                        case DisplayMetrics.DENSITY_MEDIUM:
                            zoomDensity = WebSettings.ZoomDensity.MEDIUM;
                            break;
                        case DisplayMetrics.DENSITY_HIGH:
                            zoomDensity = WebSettings.ZoomDensity.FAR;
                            break;
                    }
                    webSettings.setDefaultZoom(zoomDensity);

                    String htmlString = strContent;
                    // The client is set before loading so that it is in place for the first page
                    // load.
                    webView.setWebViewClient(new HtmlWebViewClient());
                    if (!TextUtils.isEmpty(htmlString)) {
                        // With a null base URL, relative links in the content have no page to
                        // resolve against; empty content leaves the WebView blank.
                        webView.loadDataWithBaseURL(null, htmlString, "text/html", "utf-8", null);
                    }

                    //记录阅读次数.
                    ReadArticleCommand command = new ReadArticleCommand();
                    // The read is reported only after the article is shown, so a missing article
                    // is never counted; a failed report only shows a toast and the screen stays
                    // open.
                    command.setArticleId(articleId);
                    PostEngine.requestObject(ArticleUrls.readUrl, command, new NetResponseListener() {
                        @Override
                        public void onSuccess(JSONResultO resultO) {
                            readCount++;
                        }

                        @Override
                        public void onFailed(JSONResultO resultO) {
                            ToastUtils.showToast(ArticleDetailActivity.this, resultO.getMessage());
                        }
                    });
                }
            }

            @Override
            public void onFailed(JSONResultO resultO) {
                // A failed query shows the server message and closes the screen, since nothing
                // else would fill the views.
                ToastUtils.showToast(ArticleDetailActivity.this, resultO.getMessage());
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The result is set before super finishes the activity, so a caller using
        // startActivityForResult always sees OK whether or not anything changed.
        setResult(Activity.RESULT_OK);
        super.onBackPressed();
    }

    @Override
    protected final void onRightClick() {
        // Two icons, selected labels (cancel collect, cancel praise) and unselected labels
        // (collect, praise); index 0 is collect and 1 is praise, matching the option values
        // handled below.
        if (actionMenu == null) {
            actionMenu = new OptionMenuPopup(this,
                    new Integer[]{R.drawable.article_menu_favorite_selector, R.drawable.article_menu_praise_selector},
                    new String[]{"取消收藏", "取消点赞"}, new String[]{"收藏", "点赞"}, false, new OptionMenuPopup.OnOptionSelectListener() {
                @Override
                public void onOptionSelected(int option) {
                    // Both actions need a logged-in user; anyone else has the popup dismissed and
                    // is sent to login.
                    if (!UserSession.isLogin(ArticleDetailActivity.this)) {
                        actionMenu.dismiss();
                        openHomePage();
                        ToastUtils.showToast(ArticleDetailActivity.this, "请先登录！");
                    } else {
                        //收藏或取消收藏.
                        if (option == 0) {

                            CollectArticleCommand command = new CollectArticleCommand();
                            // The cancel flag is the current state: an already collected article
                            // is uncollected by this request, otherwise it is collected.
                            command.setCancel(collectStatus);
                            command.setArticleId(articleId);
                            String userId = "";
                            if (UserSession.isLogin(ArticleDetailActivity.this)) {
                                userId = user.getId();
                            } else {
                                userId = VisitorSession.getVisitorId(ArticleDetailActivity.this);
                            }
                            // An empty user id sends the user to login without making any request.
                            if (TextUtils.isEmpty(userId)) {
                                openHomePage();
                                return;
                            } else {
                                command.setUserId(userId);
                            }

                            // The loading dialog is dismissed in both callbacks, so it never stays
                            // up after a reply.
                            showDefaultLoading();
                            PostEngine.requestObject(ArticleUrls.collectUrl, command, new NetResponseListener() {
                                @Override
                                public void onSuccess(JSONResultO resultO) {
                                    dismissLoading();
                                    if (collectStatus) {
                                        ToastUtils.showToast(ArticleDetailActivity.this, "取消收藏成功");
                                    } else {
                                        ToastUtils.showToast(ArticleDetailActivity.this, "收藏成功");
                                    }
                                    // The flag flips only after success, so a failed request
                                    // leaves both the state and the menu selection unchanged; for
                                    // example, collectStatus true with a successful reply shows
                                    // the cancel toast and then becomes false.
                                    collectStatus = !collectStatus;
                                }

                                @Override
                                public void onFailed(JSONResultO resultO) {
                                    dismissLoading();
                                    ToastUtils.showToast(ArticleDetailActivity.this, resultO.getMessage());
                                }
                            });

                        } else if (option == 1) {

                            PraiseArticleCommand command = new PraiseArticleCommand();
                            // Same pattern as collect: cancel equals the current praiseStatus, and
                            // the flag flips only on success.
                            command.setCancel(praiseStatus);
                            command.setArticleId(articleId);
                            String userId = "";
                            if (UserSession.isLogin(ArticleDetailActivity.this)) {
                                userId = user.getId();
                            } else {
                                userId = VisitorSession.getVisitorId(ArticleDetailActivity.this);
                            }
                            if (TextUtils.isEmpty(userId)) {
                                openHomePage();
                                return;
                            } else {
                                command.setUserId(userId);
                            }

                            showDefaultLoading();
                            PostEngine.requestObject(ArticleUrls.praiseUrl, command, new NetResponseListener() {
                                @Override
                                public void onSuccess(JSONResultO resultO) {
                                    dismissLoading();
                                    if (praiseStatus) {
                                        ToastUtils.showToast(ArticleDetailActivity.this, "取消点赞成功");
                                    } else {
                                        ToastUtils.showToast(ArticleDetailActivity.this, "点赞成功");
                                    }
                                    praiseStatus = !praiseStatus;
                                }

                                @Override
                                public void onFailed(JSONResultO resultO) {
                                    dismissLoading();
                                    ToastUtils.showToast(ArticleDetailActivity.this, resultO.getMessage());
                                }
                            });
                        }
                    }
                }
            });
        }
        // Selection is reapplied each time the popup is shown, so it reflects flags changed by
        // replies since the last opening.
        actionMenu.showAt(titleView.getController().getRightText());
        actionMenu.setItemSelected(collectStatus, 0);
        actionMenu.setItemSelected(praiseStatus, 1);
    }
}
