/*
 * Shows one policy article that is fetched by the id passed in the intent. A query request loads
 * the article, and its success callback fills in the title, channel label, date and HTML body,
 * then sends a second request to raise the read count. No view is bound until the server answers.
 * A missing article or a failed query shows a toast and closes the screen. The read-count request
 * is sent only after the article has rendered, and if it fails a toast is shown but the screen
 * stays open.
 */
package com.calvera.policy.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.HtmlWebViewClient;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.policy.ArticleUrls;
import com.calvera.policy.R;
import com.calvera.policy.model.command.WebArticleCommand;
import com.calvera.policy.model.entity.WebArticle;
import com.calvera.policy.model.qo.WebArticleQO;

import java.text.SimpleDateFormat;

public class ArticleDetailActivity extends BaseActivity {

    TextView articleTitleText;

    TextView channelView;

    TextView createTimeView;

    WebView webView;

    WebArticle article;

    private User currentUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_detail);
        showBackIcon();
        setTitle("政策法规");
        currentUser = getCurrentUser();

        // The list screen passes the id under the "articleId" extra. If the extra is absent or
        // empty, the query below is sent with no id set.
        String articleId = this.getIntent().getStringExtra("articleId");

        WebArticleQO articleQO = new WebArticleQO();
        if (!TextUtils.isEmpty(articleId)) {
            articleQO.setId(articleId);
        }
        // Asks for a single object rather than a page, which is why onSuccess reads the result
        // with getObject(WebArticle.class).
        articleQO.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
        PostEngine.requestObject(ArticleUrls.queryUrl, articleQO, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO resultO) {
                article = resultO.getObject(WebArticle.class);
                // A successful reply that carries no object means the article no longer exists, so
                // the screen closes instead of showing empty views.
                if (article == null) {
                    ToastUtils.showToast(ArticleDetailActivity.this, "该资讯已不存在!");
                    finish();
                } else {
                    articleTitleText = (TextView) findViewById(R.id.tv_article_detail_title);
                    String title = article.getTitle();
                    if (!TextUtils.isEmpty(title)) {
                        articleTitleText.setText(title.trim());
                    }

                    channelView = (TextView) findViewById(R.id.tv_article_detail_channel);
                    // Only "country" and "local" are mapped, and these are the same type strings
                    // the main screen's two tabs use. Any other value leaves the channel text as
                    // the layout set it.
                    String type = article.getArticleType();
                    if (!TextUtils.isEmpty(type)) {
                        if (TextUtils.equals(type, "country")) {
                            channelView.setText("国家法规");
                        }else if (TextUtils.equals(type, "local")){
                            channelView.setText("地方法规");
                        }
                    }

                    createTimeView = (TextView) findViewById(R.id.tv_article_detail_create_time);
                    String dateStr = "";
                    // dateStr stays empty when the article has no create date. Control then goes
                    // to the else branch, where the same null check yields "暂无".
                    if (article.getCreateDate() != null) {
                        dateStr = new SimpleDateFormat("yyyy-MM-dd").format(article.getCreateDate());
                    }
                    if (!TextUtils.isEmpty(dateStr)) {
                        createTimeView.setText(dateStr);
                    } else {
                        createTimeView.setText(article.getCreateDate() != null ? new SimpleDateFormat("yyyy-MM-dd").format(article.getCreateDate()) : "暂无");
                    }

                    webView = (WebView) findViewById(R.id.infoWebView);
                    WebSettings webSettings = webView.getSettings();
                    // JavaScript is enabled and caching is off, so the article HTML is rendered
                    // fresh each time, together with any scripts it contains.
                    webSettings.setJavaScriptEnabled(true);
                    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
                    webSettings.setSupportZoom(true);
                    webSettings.setLoadsImagesAutomatically(true);
                    webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                    webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                    webView.requestFocusFromTouch();

                    // Picks a zoom density from the screen density: 120 dpi gives CLOSE, 160 dpi
                    // gives MEDIUM and 240 dpi gives FAR. Any other density, such as 320 dpi,
                    // keeps the MEDIUM default.
                    WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;
                    switch (getResources().getDisplayMetrics().densityDpi) {
                        case DisplayMetrics.DENSITY_MEDIUM:
                            zoomDensity = WebSettings.ZoomDensity.MEDIUM;
                            break;
                        case DisplayMetrics.DENSITY_LOW:
                            zoomDensity = WebSettings.ZoomDensity.CLOSE;
                            break;
                        case DisplayMetrics.DENSITY_HIGH:
                            zoomDensity = WebSettings.ZoomDensity.FAR;
                            break;
                        default:
                            break;
                    }
                    webView.getSettings().setDefaultZoom(zoomDensity);

                    String content = article.getContent();
                    webView.setWebViewClient(new HtmlWebViewClient());
                    // The body is an HTML string rather than a URL, so it is loaded as data. An
                    // empty body leaves the WebView blank.
                    if (!TextUtils.isEmpty(content)) {
                        webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
                    }

                    WebArticleCommand articleCommand = new WebArticleCommand();
                    articleCommand.setArticleId(article.getId());
                    // Counts the read only after the article is shown. Success needs no action,
                    // and a failure shows a toast but keeps the screen open.
                    PostEngine.requestObject(ArticleUrls.readNumAddUrl, articleCommand, new NetResponseListener() {
                        @Override
                        public void onSuccess(JSONResultO resultO) {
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
                // A failed query leaves nothing to show, so the server message is shown as a toast
                // and the activity finishes.
                ToastUtils.showToast(ArticleDetailActivity.this, resultO.getMessage());
                finish();
            }
        });
    }
}
