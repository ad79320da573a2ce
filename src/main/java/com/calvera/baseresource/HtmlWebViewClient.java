/*
 * Decides where each link tapped in a WebView goes, and can make page content fit the view's
 * width. Links that URLUtil.isValidUrl accepts load in the same WebView. Any other link goes out
 * as an ACTION_VIEW intent. When fitContentWidth is set, a script runs after each finished load
 * and sizes images and tables to the page width.
 */
package com.calvera.baseresource;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页内容的 WebViewClient：网页链接在当前 WebView 中打开，其他链接交给能打开它的应用
 */
public class HtmlWebViewClient extends WebViewClient {

    /**
     * 页面加载完成后是否把图片和表格缩放到页面宽度
     */
    private final boolean fitContentWidth;

    public HtmlWebViewClient() {
        this(false);
    }

    public HtmlWebViewClient(boolean fitContentWidth) {
        this.fitContentWidth = fitContentWidth;
    }

    /**
     * Returning false lets the WebView load the URL itself. Returning true means the WebView drops
     * it. A link that no installed app can open is therefore dropped without any message.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (URLUtil.isValidUrl(url)) {
            return false;
        }
        try {
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // No installed app can open this link.
        }
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // This runs after every page load in this WebView, so pages reached by tapping links get
        // the script as well. Images get max-width 100% and automatic height, so they keep their
        // aspect ratio. Tables are set to 100% width, which also widens narrow tables.
        if (fitContentWidth) {
            // Images and tables wider than the screen are scaled down to the page width.
            view.loadUrl("javascript:(function(){" +
                    "  var imgs = document.getElementsByTagName('img');" +
                    "  for(var i=0;i<imgs.length;i++){ imgs[i].style.maxWidth = '100%'; imgs[i].style.height = 'auto'; }" +
                    "  var tables = document.getElementsByTagName('table');" +
                    "  for(var i=0;i<tables.length;i++){ tables[i].style.width = '100%'; }" +
                    "})()");
        }
    }
}
