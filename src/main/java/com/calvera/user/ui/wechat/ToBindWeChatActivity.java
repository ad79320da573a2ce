/*
 * Loads a protocol page from the app's assets into a WebView with a bind button below it. Tapping
 * the button starts WeChat binding through WechatBridge and swaps the page and button for a
 * progress bar, or toasts the returned message and calls exitApp. Both back actions end in
 * exitApp.
 */
package com.calvera.user.ui.wechat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calvera.baselibrary.base.BaseApplicationLib;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.bridge.WechatBridge;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.user.R;

/**
 * 微信绑定页面
 *
 */
public class ToBindWeChatActivity extends BaseActivity{

    /**
     * 绑定微信按钮
     */
    private TextView bindButton;

    private ProgressBar progressBar;

    /**
     * 协议内容展示
     */
    private WebView protocolWebView;

    private WebSettings webSettings;
    /**
     * Prefix of the URL loaded from the assets.
     */
    private String assetPrefix="file:///android_asset/";
    private String protocolPage="pay_protocol.html";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_to_bind_we_chat);
        showBackIcon();

        /**
         * 初始化控件
         * */
        protocolWebView=(WebView)findViewById(R.id.web_bind_protocol);
        bindButton = (TextView)findViewById(R.id.tv_bind_wx);
        progressBar =(ProgressBar)findViewById(R.id.progress_bind_wx);
        bindButton.setOnClickListener(this);
        webSettings=protocolWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadsImagesAutomatically(true);
        // LOAD_NO_CACHE makes every load of the page skip the WebView cache.
        webSettings.setCacheMode(protocolWebView.getSettings().LOAD_NO_CACHE);
        protocolWebView.requestFocusFromTouch();
        protocolWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        protocolWebView.loadUrl(assetPrefix+protocolPage);
    }

    /**
     * 控件点击事件
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_bind_wx) {
            String bindWx = WechatBridge.bindWechat(this);
            // An empty result means binding was started; hiding the page and the button keeps the
            // button from being tapped again while progress shows.
            if (TextUtils.isEmpty(bindWx)) {
                BaseApplicationLib.getInstance().addActivity(this);
                progressBar.setVisibility(View.VISIBLE);
                protocolWebView.setVisibility(View.GONE);
                bindButton.setVisibility(View.GONE);
            } else {
                ToastUtils.showToast(this, bindWx);
                exitApp();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Runs the default back handling first and then exitApp.
        super.onBackPressed();
        exitApp();
    }

    @Override
    protected final void onBackClick() {
        super.onBackClick();
        exitApp();
    }
}
