/*
 * Shows the service agreement page, a bundled HTML asset, in a WebView. JavaScript and zoom are on
 * and caching is off, and HtmlWebViewClient handles the loading.
 */
package com.calvera.setting.ui;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.calvera.baseresource.HtmlWebViewClient;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.setting.R;

public class ServiceProtocolHtmlActivity extends BaseActivity {
    private WebView webView;

    private String baseUrl = "file:///android_asset/";
    private String fileName = "service_protocol.html";

    /**
     * Returns true, unlike the default in BaseActivity.
     */
    @Override
    protected final boolean usesToolbar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html);
        setTitle("协议");

        showBackIcon();

        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        // Never loads from the cache, so every visit reads the asset again.
        webView.getSettings().setCacheMode(webView.getSettings().LOAD_NO_CACHE);
        webView.requestFocusFromTouch();
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        HtmlWebViewClient htmlWebViewClient = new HtmlWebViewClient();
        // Set before loadUrl so that this client handles the first page load as well as later
        // navigation.
        webView.setWebViewClient(htmlWebViewClient);

        String url = baseUrl + fileName;
        webView.loadUrl(url);
    }
}
