/*
 * Shows an article's HTML body in a ContentWebView that fills the whole screen. onCreate checks
 * the article id from the intent and queries that article with the user's or visitor's id. On
 * success it sets the title and loads the content. The screen closes when the id is missing, when
 * the article is gone, or when the query fails.
 */
package com.calvera.article.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.calvera.article.ArticleUrls;
import com.calvera.article.model.entity.Article;
import com.calvera.article.model.qo.ArticleQO;
import com.calvera.baselibrary.data.UserSession;
import com.calvera.baselibrary.data.VisitorSession;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.baseresource.view.web.ContentWebView;

public class ArticleHtmlActivity extends BaseActivity {

    private String articleId;
    ContentWebView contentWebView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        articleId = getIntent().getStringExtra("article_id");
        // No id means nothing to query, so the screen closes and the return skips the rest of
        // onCreate.
        if (TextUtils.isEmpty(articleId)) {
            ToastUtils.showToast(this, "id未知！");
            finish();
            return;
        }
        contentWebView = new ContentWebView(this);
        setContentView(contentWebView);
        showBackIcon();
        ArticleQO articleQO = new ArticleQO();
        articleQO.setId(articleId);
        articleQO.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
        articleQO.setFetchCollectStatus(true);
        articleQO.setFetchPraiseStatus(true);
        // The collect and praise flags are requested as in the detail screen, but this screen
        // never reads them.
        String userId = "";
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
                if (articleEntity == null) {
                    ToastUtils.showToast(ArticleHtmlActivity.this, "该资讯已不存在!");
                    finish();
                } else {
                    // Each value starts as an empty string and each getter has its own try, so a
                    // getter that throws leaves only that value empty while the other is still
                    // used; a getter that returns null still passes null on.
                    String strHtml="";
                    try{
                        strHtml = articleEntity.getContent();
                    }catch (Exception e){

                    }
                    String strTitle="";
                    try {
                        strTitle = articleEntity.getTitle();
                    }catch (Exception e){

                    }
                    ArticleHtmlActivity.this.setTitle(strTitle);
                    contentWebView.loadHtml(strHtml);
                }
            }

            @Override
            public void onFailed(JSONResultO resultO) {
                ToastUtils.showToast(ArticleHtmlActivity.this, resultO.getMessage());
                finish();
            }
        });
    }
}
