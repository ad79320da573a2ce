/*
 * Previews a Word document in a WebView by loading an online document-viewer page, with the file
 * URL from the "wordUrl" extra appended as its src parameter. JavaScript and a wide viewport are
 * turned on for that viewer page. OfficeWebViewClient lets web links load in this same WebView
 * and hands other links to the app that opens them.
 */
package com.calvera.periodical.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;

import com.calvera.baseresource.HtmlWebViewClient;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.periodical.R;

/**
 * Word预览界面
 *
 */

public class WordWebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_web_view);
        showBackIcon();

        Intent intent = getIntent();
        String wordUrl = intent.getStringExtra("wordUrl");
        WebView webView = (WebView) findViewById(R.id.webView);
        webView.setWebViewClient(new OfficeWebViewClient());

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.loadUrl("https://view.officeapps.live.com/op/view.aspx?src=" + Uri.encode(wordUrl));
    }

    // 处理点击页面内部连接，仍然从当前webview打开
    public final class OfficeWebViewClient extends HtmlWebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

    }

}
