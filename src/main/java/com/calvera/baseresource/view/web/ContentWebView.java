/*
 * Shows HTML fragments in a WebView that has JavaScript on and caching off, with images and tables
 * stretched to full width. Each constructor applies the same settings and installs a client whose
 * onPageFinished injects two scripts: one resizes img and table elements, the other gives each
 * image an onclick that calls the Java bridge registered as imageClickListener. The bridge parses
 * the page's image list and opens ImageGalleryActivity at the tapped image. loadHtml wraps the
 * fragment in a styled div and percent-encodes it before passing it to loadData.
 */
package com.calvera.baseresource.view.web;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.HtmlWebViewClient;
import com.calvera.baseresource.common.photoview.ImageGalleryActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 内容显示的 WebView
 */
public class ContentWebView extends WebView {
    /**
     * 页面加载完成的回调
     */
    private OnPageFinishedListener pageFinishedListener;
    /**
     * 是否启用图片点击
     */
    private boolean imageClickEnabled = true;

    public interface OnPageFinishedListener {
        /**
         * 当页面加载完成
         */
        void onFinished();
    }

    public ContentWebView(Context context) {
        super(context);
        initSettings();
    }

    public ContentWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    public ContentWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initSettings();
    }

    /**
     * Adds or removes the bridge under the name the injected click script calls. With the bridge
     * removed, image taps reach no Java code. Each call with true registers a new bridge object.
     */
    public void setEnableImageClick(boolean enableImageClick) {
        this.imageClickEnabled = enableImageClick;
        if (this.imageClickEnabled) {
            addJavascriptInterface(new ImageClickBridge(getContext()), "imageClickListener");
        } else {
            removeJavascriptInterface("imageClickListener");
        }
    }

    /**
     * Runs during construction, while imageClickEnabled still holds its initial true, so the
     * bridge is registered from the start.
     */
    private void initSettings() {
        setEnableImageClick(imageClickEnabled);

        getSettings().setJavaScriptEnabled(true);
        getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        getSettings().setSupportZoom(true);
        //自动加载图片
        getSettings().setLoadsImagesAutomatically(true);
        //设置缓存模式,不使用缓存
        getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        requestFocus();
        requestFocusFromTouch();
        setWebViewClient(new ContentWebViewClient());

        // Only three densities are matched exactly: low maps to CLOSE, medium to MEDIUM and high
        // to FAR. Any other value, such as 320 dpi, falls to default and keeps MEDIUM.
        int density = getResources().getDisplayMetrics().densityDpi;
        WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;
        switch (density) {
            case DisplayMetrics.DENSITY_LOW:
                zoomDensity = WebSettings.ZoomDensity.CLOSE;
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                zoomDensity = WebSettings.ZoomDensity.MEDIUM;
                break;
            case DisplayMetrics.DENSITY_HIGH:
                zoomDensity = WebSettings.ZoomDensity.FAR;
                break;
            default:
                break;
        }
        getSettings().setDefaultZoom(zoomDensity);
    }

    /**
     * 加载 html 内容
     */
    public final void loadHtml(String htmlStr) {
        // The fragment is inserted as markup without escaping; a null argument becomes the text
        // "null" through string concatenation.
        htmlStr = "<div style=\"font-size: 14px;color: #666666 \">" + htmlStr + "</div>";
        // Without base64, loadData reads the data much like a URL, so characters such as '#' and
        // '%' must be escaped; encoding every non-safe character covers them.
        htmlStr = percentEncode(htmlStr);
        loadData(htmlStr, "text/html; charset=UTF-8", "UTF-8");
    }

    /**
     * Keeps ASCII letters, digits and the characters ".-*_" as they are. Every other character, or
     * surrogate pair taken as a unit, is turned into bytes with the default charset (UTF-8 on
     * Android). Each byte is then written as %XY in upper-case hex, so a space becomes %20 and 'é'
     * becomes %C3%A9.
     */
    private static String percentEncode(String s) {
        StringBuilder out = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (((c >= 'a') && (c <= 'z'))
                    || ((c >= 'A') && (c <= 'Z'))
                    || ((c >= '0') && (c <= '9'))
                    || (".-*_".indexOf(c) > -1)) {
                out.append(c);
            } else {
                // A high surrogate followed by a low one is encoded together so the pair yields
                // the bytes of one code point; a lone surrogate is encoded by itself.
                int end = (Character.isHighSurrogate(c) && i + 1 < s.length()
                        && Character.isLowSurrogate(s.charAt(i + 1))) ? i + 2 : i + 1;
                String tempStr = s.substring(i, end);
                // Setting i to end - 1 lets the loop's i++ land on the first character after the
                // encoded unit.
                i = end - 1;
                //可能是多字节字符
                byte[] bytes = tempStr.getBytes();
                for (int j = 0; j < bytes.length; j++) {
                    out.append('%');
                    // Masking with 0xF0 before the shift makes negative bytes work: 0xC3 (-61)
                    // gives 0xC0, shifted to 12, so 'C', and the low nibble 3 gives '3'.
                    out.append("0123456789ABCDEF".charAt((bytes[j] & 0xF0) >> 4));
                    out.append("0123456789ABCDEF".charAt(bytes[j] & 0xF));
                }
            }
        }
        return out.toString();
    }

    private final class ContentWebViewClient extends HtmlWebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            //这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，在还是执行的时候调用本地接口传递url过去
            //在用js注入的方式，来改变页面中的,img的大小
            loadUrl("javascript:(function(){" +
                    "  var objs = document.getElementsByTagName('img'); " +
                    "  for(var i=0;i<objs.length;i++) " +
                    "   { " +
                    "     var img = objs[i]; " +
                    "        img.style.width = '100%'; img.style.height = 'auto'; " +
                    "   }" +
                    "  var tables = document.getElementsByTagName('table');" +
                    "  for(var i = 0; i<tables.length; i++)" +
                    "  {" +
                    "     tables[i].style.width = '100%';" +
                    "     tables[i].style.height = 'auto';" +
                    "  }" +
                    "})()");
            //遍历图片的的js代码段，注册图片的点击回调
            String imagesClickJS = "javascript:(function()" +
                    "{" +
                    "var objs = document.getElementsByTagName(\"img\"); " +
                    "for(var i=0;i<objs.length;i++)" +
                    "{" +
                    "      objs[i].onclick=function()" +
                    "      {" +
                    "          var imageList = document.getElementsByTagName(\"img\"); " +
                    "          var imageListStr=\"[\";" +
                    "          for(var j=0;j<imageList.length;j++)" +
                    "          {" +
                    "              imageListStr+=\"'\";" +
                    "              imageListStr+=imageList[j].src;" +
                    "              imageListStr+=\"'\";" +
                    "              if(j!=imageList.length-1)" +
                    "              {" +
                    "                  imageListStr+=\",\";" +
                    "              }else" +
                    "              {" +
                    "                  imageListStr+=\"]\";" +
                    "              }" +
                    "          }" +
                    "          window.imageClickListener.onImageClick(this.src,imageListStr);" +
                    "        }" +
                    "}" +
                    "}" +
                    ")()";
            // Queued after the resize script. Each image's onclick builds a string like
            // ['a.png','b.png'] from every img src on the page and passes it, with the tapped src,
            // to the bridge.
            loadUrl(imagesClickJS);
            // Requires the view to already have layout params, such as from a parent. Switching
            // the height to WRAP_CONTENT lets the view size itself to its content after the
            // scripts are queued.
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            view.setLayoutParams(lp);
            if (pageFinishedListener != null) {
                pageFinishedListener.onFinished();
            }
        }
    }

    public static final class ImageClickBridge {
        private Context context;

        public ImageClickBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public final void onImageClick(String src, String imgList) {
            List<String> imageUrls = JsonUtils.fromJsonList(imgList, String.class);
            int currentIndex = 0;
            // The first url equal to src sets the index, and setting i to size ends the loop. So
            // for src 'b' in ['a','b','b'] the index is 1, and with no match it stays 0.
            for (int i = 0; i < imageUrls.size(); i++) {
                if (TextUtils.equals(src, imageUrls.get(i))) {
                    currentIndex = i;
                    i = imageUrls.size();
                }
            }

            Intent intent = new Intent(context, ImageGalleryActivity.class);
            intent.putExtra("image_index", currentIndex);
            // The cast requires JsonUtils to return an ArrayList.
            intent.putStringArrayListExtra("image_urls", (ArrayList<String>) imageUrls);
            // Starting an activity from a non-Activity context requires NEW_TASK, and getContext
            // is not guaranteed to be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public void setOnPageFinishedListener(OnPageFinishedListener pageFinishedListener) {
        this.pageFinishedListener = pageFinishedListener;
    }
}
