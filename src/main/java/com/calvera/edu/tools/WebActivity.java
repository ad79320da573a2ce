/*
 * Shows one web page in a WebView under a toolbar whose title follows the page title. start puts
 * the URL into the intent, applyTransition copies it into urlHolder, and loadData and
 * pull-to-refresh both load that URL. initData sets the zoom, storage and cache options, picks the
 * cache mode from the network state, and cancels loading on SSL errors. JavaScript runs only while
 * the activity is resumed, and onDestroy tears the WebView down.
 */
package com.calvera.edu.tools;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.http.SslError;
import android.os.Build;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.bind.view.toolbar.BaseBindToolbarActivity;
import com.calvera.bind.view.toolbar.model.ToolbarStyle;
import com.calvera.edu.R;
import com.calvera.edu.binding.ToolsWebBinding;

public class WebActivity extends BaseBindToolbarActivity {
    /**
     * Intent extra key that start writes the URL under and applyTransition reads it from.
     */
    private static String dataUrlKey = "DATA_URL";

    private ToolbarStyle viewModel;
    private ToolsWebBinding binding;
    private UrlHolder urlHolder;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(dataUrlKey, url);
        context.startActivity(intent);
    }

    @Override
    protected final void initView() {
        // urlHolder must exist before applyTransition stores the URL in it; otherwise that call
        // throws a NullPointerException.
        urlHolder = new UrlHolder();
        binding = (ToolsWebBinding) inflate4(R.layout.tools_activity_web);
    }

    @Override
    protected final void applyTransition(Intent intent) {
        super.applyTransition(intent);
        String url = intent.getStringExtra(dataUrlKey);
        urlHolder.url = url;
    }

    @Override
    protected final void initData() {
        super.initData();
        ToolsWebBinding views = binding;

        // 设置WebView属性
        WebSettings webSettings = views.webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(true);
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");

        // Connectivity decides the final cache mode, which replaces the mode set above. A
        // connected active network uses LOAD_DEFAULT. Having no connectivity service, no active
        // network or an unconnected one falls back to cache first.
        boolean net = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (null != connectivityManager) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (null != networkInfo && networkInfo.isConnected()) {
                net = networkInfo.getState() == NetworkInfo.State.CONNECTED;
            }
        }
        if (net) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        views.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError sslError) {
                // 证书无效时不继续加载
                handler.cancel();
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed content mode exists only from Lollipop on, hence the version check.
            views.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        WebChromeClient client = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                // A page URL that does not start with "http" (https included) shows an error
                // toast; this check runs on every progress update, so one bad URL can toast
                // several times.
                if (!webView.getUrl().startsWith("http")) {
                    ToastUtils.showToast(WebActivity.this, "网址错误");
                }
                super.onProgressChanged(webView, i);
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                // viewModel comes from createToolbarConfig, so the toolbar title follows each
                // page's title.
                viewModel.title.set(s);
            }
        };
        views.webView.setWebChromeClient(client);
        views.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads the stored URL and hides the spinner at once, instead of
                // waiting for the page to finish.
                binding.webView.loadUrl(urlHolder.url);
                binding.refreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    protected final void loadData() {
        binding.webView.loadUrl(urlHolder.url);
    }

    @Override
    protected final ToolbarStyle createToolbarConfig() {
        // The style is kept so that the page title callback can update the toolbar later.
        viewModel = super.createToolbarConfig();
        return viewModel;
    }

    @Override
    protected void onResume() {
        // JavaScript is on only between onResume and onStop, so pages stop running scripts while
        // the screen is not visible.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        super.onResume();
    }

    @Override
    protected void onStop() {
        binding.webView.getSettings().setJavaScriptEnabled(false);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Teardown order: load a blank page, clear the history, detach the WebView from its parent
        // view, then destroy it.
        binding.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        binding.webView.clearHistory(); // 清除历史记录
        ((ViewGroup) binding.webView.getParent()).removeView(binding.webView);
        binding.webView.destroy();
        super.onDestroy();
    }

    public final class UrlHolder {
        public String url;
    }
}
