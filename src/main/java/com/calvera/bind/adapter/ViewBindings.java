/*
 * Static helpers that push values into views: images through ImageLoaderManager, HTML into
 * ContentWebView, formatted dates, gender strings, and a height derived from an aspect ratio once
 * layout gives the view a width. It also provides a touch listener that either consumes or passes
 * on every event. Several helpers return early on missing input and leave the view's previous
 * content in place.
 */
package com.calvera.bind.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;
import com.calvera.baselibrary.model.base.entity.Image;
import com.calvera.baseresource.view.web.ContentWebView;
import com.calvera.bind.R;
import com.calvera.bind.image.ImageUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * View helpers: image loading, html content, date/gender text and aspect ratio.
 */
public final class ViewBindings {

    /**
     * 加载头像
     */
    public static void loadAvatar(ImageView view, String url) {
        // Options are rebuilt on each call; the same default avatar covers loading, an empty uri
        // and failure, and results are cached in memory and on disk.
        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
        optionsBuilder.showImageOnLoading(R.drawable.photo_account_head_default);
        optionsBuilder.showImageForEmptyUri(R.drawable.photo_account_head_default);
        optionsBuilder.showImageOnFail(R.drawable.photo_account_head_default);
        optionsBuilder.cacheInMemory(true);
        optionsBuilder.cacheOnDisk(true);
        DisplayImageOptions imageDisplayOptions = optionsBuilder.build();
        // 空地址按 null 处理
        ImageLoaderManager.getInstance().displayImage(url != null && url.length() == 0 ? null : url, view, imageDisplayOptions);
    }

    /**
     * 加载图片
     */
    public static void loadImage(ImageView view, String url) {
        ImageLoaderManager.getInstance().displayImage(url, view);
    }

    /**
     * 加载图片
     */
    public static void loadImageFromEntity(ImageView view, Image image){
        // Loads only when the entity yields a non-empty url; otherwise the view keeps whatever
        // image it already shows.
        String url = ImageUtils.getDefaultImageUrl(image);
        if (url == null || url.length() == 0){
            return;
        }
        ImageLoaderManager.getInstance().displayImage(url, view);
    }

    /**
     * 加载 html 文本 内容
     */
    public static void loadHtml(ContentWebView view, String value) {
        view.loadHtml(value);
        view.setBackgroundColor(Color.parseColor("#00000000")); // 背景透明化
    }

    /**
     * 毫秒数 +  格式 设置文本
     */
    public static void setDateMillisText(TextView view, long value, String pattern) {
        // Zero is treated as no value and leaves the text unchanged, so the epoch instant itself
        // can never be shown.
        if (value == 0) {
            return;
        }
        Date date = new Date(value);

        // Uses the default locale and time zone; an invalid pattern makes the SimpleDateFormat
        // constructor throw IllegalArgumentException.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        view.setText(simpleDateFormat.format(date));
    }

    /**
     * 根据性别设置文本
     */
    public static void setGenderText(TextView view, String value){
        if (value == null){
            return;
        }
        // Matching is exact and case-sensitive: only "male" and "female" set text, and any other
        // value leaves the view unchanged.
        switch (value){
            case "male":
                view.setText(view.getContext().getResources().getString(R.string.male));
                break;
            case "female":
                view.setText(view.getContext().getResources().getString(R.string.female));
                break;
            default:
                break;
        }
    }

    /**
     * 日期+格式 设置文本
     */
    public static void setDateText(TextView textView, Date value, String pattern) {
        // An empty or null pattern falls back to yyyy-MM-dd; a null date still leaves the text
        // unchanged.
        if (TextUtils.isEmpty(pattern)) {
            pattern = "yyyy-MM-dd";
        }
        if (value == null) {
            return;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        String dateStr = sdf.format(value);
        textView.setText(dateStr);
    }

    /**
     * 通过 容器的高宽比 调整布局的高度，以达到居中且任意比例的图片
     *
     * @param view
     * @param w    原始图片宽
     * @param h    原始图片高
     */
    public static void setAspectRatio(final View view, final int w, final int h) {
        ViewTreeObserver vto = view.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed once the view has a width, and that same pass still
                // applies the height. While the width is 0 the height works out to 0 and the
                // listener stays registered.
                if (view.getWidth() > 0) {
                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                ViewGroup.LayoutParams params = view.getLayoutParams();
                // w must be non-zero. Example: w 400, h 300 and view width 1080 give rate 2.7, so
                // height becomes 810.
                double rate = (double) view.getWidth() / w;
                int height = Double.valueOf(rate * h).intValue();
                // a new layout only when the height changes, else each layout asks for the next
                if (params.height != height) {
                    params.height = height;
                    view.requestLayout();
                }
            }
        });
    }


    /**
     * Returning true consumes every touch, so the view's own touch handling, including clicks,
     * never runs; false lets events through.
     */
    public static final class ConsumeTouchListener implements View.OnTouchListener {

        final Boolean consume;

        public ConsumeTouchListener(Boolean consume){
            this.consume = consume;
        }

        @Override
        public final boolean onTouch(View v, MotionEvent event) {
            return consume;
        }
    }
}
