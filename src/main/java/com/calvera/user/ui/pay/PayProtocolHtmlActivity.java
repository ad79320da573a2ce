/*
 * Shows the payment terms page. A WebView loads a local HTML file from the app's assets with
 * JavaScript enabled, caching off and zoom allowed, and uses HtmlWebViewClient for page handling.
 */
package com.calvera.user.ui.pay;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.calvera.baseresource.HtmlWebViewClient;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.user.R;

public class PayProtocolHtmlActivity extends BaseActivity {

    /**
     * Html 展示控件
     */
    private WebView webView;

    /**
     * 页面布局的地址
     */
    private String assetBaseUrl = "file:///android_asset/";
    private String protocolFileName = "pay_protocol.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_html);
        setTitle("使用条款");
        showBackIcon();

        webView = (WebView) findViewById(R.id.webView);

        //设置 js
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //设置缩放
        webView.getSettings().setSupportZoom(true);
        // 设置自动加载嵌入的图片
        webView.getSettings().setLoadsImagesAutomatically(true);
        // 不使用缓存
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.requestFocusFromTouch();
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);

        HtmlWebViewClient htmlWebViewClient = new HtmlWebViewClient();
        webView.setWebViewClient(htmlWebViewClient);

        String url = assetBaseUrl + protocolFileName;
        webView.loadUrl(url);

    }

    @Override
    protected final boolean usesToolbar() {
        return true;
    }

}
