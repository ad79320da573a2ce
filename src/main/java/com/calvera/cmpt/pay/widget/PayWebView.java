/*
 * Shows a bundled local payment page and reports how the payment flow ends through
 * OnWebViewActionListener. loadPayPage stores the parameters, enables JavaScript and loads the
 * asset page. The inner client's onPageFinished then injects a createPayment call with those
 * parameters and moves payState from PAY_LOADPAGE to PAY_INVOKE. Later navigations go through
 * handleUrl, which ends the flow on return-host URLs, reloads other web URLs with a Referer
 * header, and turns app-scheme URLs into VIEW intents for the listener. The view and its client
 * share payState and payParams.
 */
package com.calvera.cmpt.pay.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.annotation.RestrictTo;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calvera.baselibrary.tools.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class PayWebView extends WebView {

    /**
     * payState starts at 0 (no payment started), becomes PAY_LOADPAGE when the asset page is
     * requested, and becomes PAY_INVOKE once the payment call has been injected.
     */
    private static final int PAY_LOADPAGE = 1;
    private static final int PAY_INVOKE = 2;
    /**
     * Kept only until the injection and then cleared. It is spliced into script text as it stands,
     * so it must already be a JavaScript expression such as an object literal.
     */
    private String payParams;
    private int payState;
    /**
     * May be null; each callback site checks it before calling.
     */
    private OnWebViewActionListener actionListener;

    public PayWebView(Context context) {
        super(context);
        initWebView();
    }

    public PayWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView();
    }

    public PayWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWebView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public PayWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initWebView();
    }

    private void initWebView() {
        // JavaScript stays off until loadPayPage turns it on.
        getSettings().setJavaScriptEnabled(false);
        getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        getSettings().setSupportZoom(true);
        getSettings().setLoadsImagesAutomatically(true);
        getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        requestFocus();
        requestFocusFromTouch();
        getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        setWebViewClient(new PayWebViewClient());
        setWebChromeClient(new WebChromeClient());
    }

    public final void loadPayPage(String params) {
        payParams = params;
        getSettings().setJavaScriptEnabled(true);
        loadUrl("file:///android_asset/pay/pay.html");
        // Setting this after loadUrl still takes effect in time, because onPageFinished arrives
        // later as a callback.
        payState = PAY_LOADPAGE;
    }

    public final void setOnWebViewActionListener(OnWebViewActionListener listener) {
        this.actionListener = listener;
    }

    private final class PayWebViewClient extends WebViewClient {

        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The first finish after loadPayPage injects the call. Later finishes while in
            // PAY_INVOKE leave JavaScript on for the flow's pages. With state 0, JavaScript is
            // switched back off.
            if (payState == PAY_LOADPAGE) {
                final String callPay = "javascript:pingpp.createPayment(" + payParams + ", null);";
                // evaluateJavascript needs KitKat, so older devices run the same script as a
                // javascript: URL.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    loadUrl(callPay);
                } else {
                    evaluateJavascript(callPay, null);
                }
                // Advancing the state and dropping the parameters stop a later page finish from
                // injecting the call again.
                payState = PAY_INVOKE;
                payParams = null;
                setVisibility(VISIBLE);
            } else if (payState != PAY_INVOKE) {
                // 未发起支付时关闭JavaScript
                view.getSettings().setJavaScriptEnabled(false);
            }
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Both overloads route through handleUrl; true consumes the navigation, and false lets
            // the WebView load it.
            return handleUrl(view, url);
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            return handleUrl(view, url);
        }

        private boolean handleUrl(WebView view, String url) {
            // Return-host prefixes must be tested before the general http branch, which would
            // otherwise reload them instead of ending the flow.
            if (url.startsWith("http://pingpp") || url.startsWith("http://www.shop.example")) {
                if (actionListener != null) {
                    actionListener.onPayReturn();
                }
                view.setVisibility(GONE);
                return true;
            } else if (url.startsWith("http://") || url.startsWith("https://")) {

                // Returning true after this load keeps the WebView from also loading the URL
                // without the header.
                Map<String, String> extraHeaders = new HashMap<>();
                extraHeaders.put("Referer", "http://www.shop.example");
                view.loadUrl(url, extraHeaders);
                return true;
            } else if (url.startsWith("weixin://") || url.startsWith("alipays://") ||
                    url.startsWith("alipay://")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // The wap pay URL is consumed and the view hidden whether or not the app is found.
                // Other URLs of this scheme match neither inner branch and reach the final false.
                if (url.startsWith("weixin://wap/pay")) {
                    if (isPackageInstalled("com.tencent.mm")) {
                        if (actionListener != null) {
                            actionListener.onWeixinIntent(intent);
                        }
                    } else {
                        ToastUtils.showToast(getContext(), "请先安装微信!");
                    }
                    setVisibility(GONE);
                    return true;
                } else if (url.startsWith("alipays://") || url.startsWith("alipay://")) {
                    if (isPackageInstalled("com.eg.android.AlipayGphone")) {
                        if (actionListener != null) {
                            actionListener.onAlipayIntent(intent);
                        }
                    } else {
                        // Unlike the branch above, a missing app leaves the URL to the WebView.
                        return false;
                    }
                    setVisibility(GONE);
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Linear scan of every installed package; a null list counts as not installed.
     */
    private boolean isPackageInstalled(String packageName) {
        boolean installExistOut = false;
        List<PackageInfo> packages = getContext().getPackageManager().getInstalledPackages(0);
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                PackageInfo pi = packages.get(i);
                if (pi.packageName.equals(packageName)) {
                    installExistOut = true;
                    break;
                }
            }
            return installExistOut;
        }

        return false;
    }

    /**
     * @description page and action callback
     */
    public interface OnWebViewActionListener {

        void onPayReturn();

        void onWeixinIntent(Intent intent);

        void onAlipayIntent(Intent intent);
    }
}
