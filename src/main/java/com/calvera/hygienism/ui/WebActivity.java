/*
 * Shows one web page in a ContentWebView built in code, taking its URL and title from the intent
 * extras set by the list screen. A missing URL shows a toast and finishes the activity.
 */
package com.calvera.hygienism.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.baseresource.view.web.ContentWebView;

/**
 * 网页页面
 */
public class WebActivity extends BaseActivity {

    private ContentWebView contentWebView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentWebView = new ContentWebView(this);
        setContentView(contentWebView);
        showBackIcon();
        String url = null;

        try {
            url = getIntent().getStringExtra("entry_url");
        } catch (Exception ignore) {
        }

        // A null URL covers both an absent extra and an exception while reading the intent.
        if (url == null) {
            ToastUtils.showToast(this, "无法获取网址");
            finish();
            return;
        }

        String title = "";
        try {
            title = getIntent().getStringExtra("title");
        } catch (Exception ignore) {

        }

        setTitle(title);
        // Image taps inside the page are switched off for this screen.
        contentWebView.setEnableImageClick(false);
        contentWebView.loadUrl(url);
    }
}
