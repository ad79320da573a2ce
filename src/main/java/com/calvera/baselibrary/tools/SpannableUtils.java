/*
 * Applies a color or a click span to the first occurrence of a substring in an existing
 * SpannableString, changing that same object and returning it so calls can be chained on one
 * source. highlight, setTextColor and setClickable all find the substring through indexOf. It
 * returns -1 for an empty target or a null source, and then nothing is applied. setTextColor turns
 * a color resource into a color through the application instance before it hands off to highlight.
 */
package com.calvera.baselibrary.tools;

import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.calvera.baselibrary.base.BaseApplicationLib;

/**
 * 文字样式工具类：在一段文字中给指定子串着色或设置点击
 */

public final class SpannableUtils {

    /**
     * 未指定颜色时的高亮色
     */
    @ColorInt
    public static final int DEFAULT_HIGHLIGHT_COLOR = 0xFFFF6A00;

    /**
     * 给 source 中第一次出现的 target 着色，返回同一个 source；target 为空或找不到时原样返回
     */
    public static SpannableString highlight(String target, @ColorInt int color, SpannableString source) {
        // The span covers start inclusive to start + target.length() exclusive; for example,
        // target "ab" in "xxab" gives start 2 and end 4. The exclusive flags keep text inserted at
        // either edge outside the color.
        int start = indexOf(target, source);
        if (start >= 0) {
            source.setSpan(new ForegroundColorSpan(color), start, start + target.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return source;
    }

    /**
     * 用默认高亮色着色
     */
    public static SpannableString highlight(String target, SpannableString source) {
        return highlight(target, DEFAULT_HIGHLIGHT_COLOR, source);
    }

    /**
     * 同 highlight，颜色以资源给出
     */
    public static SpannableString setTextColor(String target, @ColorRes int colorRes, SpannableString source) {
        // The resource is resolved through BaseApplicationLib.getInstance(), so this depends on
        // that call returning a usable Context.
        int color = ContextCompat.getColor(BaseApplicationLib.getInstance(), colorRes);
        return highlight(target, color, source);
    }

    /**
     * 让 source 中第一次出现的 target 可点击（TextView 需设置 LinkMovementMethod），文字颜色不变
     */
    public static SpannableString setClickable(String target, final View.OnClickListener listener, SpannableString source) {
        int start = indexOf(target, source);
        if (start >= 0) {
            source.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // A null listener still installs the span; tapping the text then does nothing.
                    if (listener != null) {
                        listener.onClick(widget);
                    }
                }

                // Because super is not called, the paint keeps any color set by other spans, so a
                // highlight on the same text still shows and no link color or underline is added.
                @Override
                public void updateDrawState(TextPaint ds) {
                    // 保留已有的前景色，不加下划线
                    ds.setUnderlineText(false);
                }
            }, start, start + target.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return source;
    }

    private static int indexOf(String target, SpannableString source) {
        if (TextUtils.isEmpty(target) || source == null) {
            return -1;
        }
        // Matching is case-sensitive, and only the first occurrence is found; later occurrences
        // are left unstyled.
        return source.toString().indexOf(target);
    }
}
