/*
 * Shows the registration terms: onCreate sets up a WebView with JavaScript, zoom, automatic image
 * loading and no caching. It then attaches an HtmlWebViewClient and loads an HTML page bundled in
 * the app's assets.
 */
package com.calvera.user.ui.common;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.calvera.baseresource.HtmlWebViewClient;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.user.R;

/**
 * 注册页协议，HTML形式
 */
public class RegisterProtocolHtmlActivity extends BaseActivity {

    //--------------------------------------初始化布局------------------------------------


    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html);

        setTitle("使用条款");

        showBackIcon();

        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        // LOAD_NO_CACHE is read through the settings instance but is the static WebSettings
        // constant, so each visit loads the page without the cache.
        webView.getSettings().setCacheMode(webView.getSettings().LOAD_NO_CACHE);
        webView.requestFocusFromTouch();

        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);

        HtmlWebViewClient htmlWebViewClient = new HtmlWebViewClient();
        webView.setWebViewClient(htmlWebViewClient);

        // baseUrl and protocolFile are field initializers, which run before onCreate, so they are
        // already set here even though they are declared below.
        webView.loadUrl(baseUrl + protocolFile);


    }

    // 协议的根地址
    private String baseUrl = "file:///android_asset/";
    // 协议文件
    private String protocolFile = "register_protocol.html";

    @Override
    protected final boolean usesToolbar() {
        return true;
    }
}
