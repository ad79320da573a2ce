/*
 * Shows one web page that fills the whole screen, with an optional title and a back icon. The page
 * loads through HtmlWebViewClient with width fitting on, so wide images and tables shrink to the
 * screen. Back moves through the WebView's history before it leaves the page.
 */
package com.calvera.baseresource.common.html;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.calvera.baseresource.HtmlWebViewClient;
import com.calvera.baseresource.base.BaseActivity;

/**
 * 网页页面：打开 "uri" 指向的网页，"title" 为标题
 */
public class HtmlActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The WebView is built in code and is the whole content view; onBackPressed relies on this
        // field.
        webView = new WebView(this);
        setContentView(webView);
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        showBackIcon();

        WebSettings settings = webView.getSettings();
        // JavaScript must be on for the client's javascript: fit script to run.
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setLoadsImagesAutomatically(true);
        webView.setWebViewClient(new HtmlWebViewClient(true));

        String uri = getIntent().getStringExtra("uri");
        // With no "uri" extra, nothing is loaded and the page stays blank.
        if (!TextUtils.isEmpty(uri)) {
            webView.loadUrl(uri);
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first and leaves only from the first page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
