/*
 * An EditText that reads and writes its content as HTML. getHtml walks the text one character at a
 * time: an image span becomes an img tag, a newline becomes br, and any other character is
 * escaped. setHtml parses HTML back through Html.fromHtml. insertImage puts an object-replacement
 * character with a grey placeholder span at the cursor. It then asks the image loader for the
 * bitmap, and replaceImage swaps in a bitmap span scaled to the content width when the bitmap
 * arrives. HtmlImageSpan carries the alt text, so getHtml can write it back out.
 */
package com.calvera.baselibrary.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;

import com.calvera.baselibrary.engine.image.ImageLoadCallback;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;

/**
 * 图文编辑框：可在光标处插入网络图片，内容以 HTML 读写。
 * 文字按 HTML 转义，换行写作 &lt;br&gt;，图片写作 &lt;img src="地址" alt="说明"&gt;
 */

public class RichEditor extends AppCompatEditText {

    /**
     * 图片加载完成前的占位色
     */
    private static final int PLACEHOLDER_COLOR = 0xFFEEEEEE;

    private OnTextChangeListener onTextChangeListener;

    public RichEditor(Context context) {
        this(context, null);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        // Defaults to the platform editTextStyle so the view is styled like a standard EditText.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public RichEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.TOP | Gravity.START);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change to the text, including the setText in setHtml and the
                // insert in insertImage.
                if (onTextChangeListener != null) {
                    onTextChangeListener.onTextChange();
                }
            }
        });
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        this.onTextChangeListener = listener;
    }

    /**
     * 获得焦点，光标移到末尾并弹出键盘
     */
    public void focusEditor() {
        requestFocus();
        setSelection(length());
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT requests the keyboard without forcing it. The system service lookup
            // may return null, hence the check.
            imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void setHtml(String html) {
        // A null input clears the editor. Img tags parsed here become plain ImageSpans, so getHtml
        // writes an empty alt for them.
        setText(html == null ? "" : Html.fromHtml(html));
        setSelection(length());
    }

    public String getHtml() {
        Editable text = getText();
        if (text == null) {
            return "";
        }
        StringBuilder html = new StringBuilder();
        int length = text.length();
        int i = 0;
        while (i < length) {
            // getSpans also returns spans that only overlap position i. The loop below keeps just
            // a span that starts exactly at i.
            ImageSpan[] images = text.getSpans(i, i + 1, ImageSpan.class);
            ImageSpan image = null;
            for (ImageSpan span : images) {
                if (text.getSpanStart(span) == i) {
                    image = span;
                    break;
                }
            }
            if (image != null) {
                String alt = image instanceof HtmlImageSpan ? ((HtmlImageSpan) image).alt : "";
                html.append("<img src=\"").append(escape(image.getSource()))
                        .append("\" alt=\"").append(escape(alt)).append("\">");
                // Jumps past the whole image span, so the placeholder character under it is not
                // emitted as text. Math.max guarantees the index always advances.
                i = Math.max(i + 1, text.getSpanEnd(image));
                continue;
            }
            char c = text.charAt(i);
            // For example, the text "a<b" followed by a newline becomes "a&lt;b<br>".
            if (c == '\n') {
                html.append("<br>");
            } else {
                html.append(escape(String.valueOf(c)));
            }
            i++;
        }
        return html.toString();
    }

    /**
     * 在光标处插入图片，图片后换行
     *
     * @param url 图片地址
     * @param alt 图片说明
     */
    public void insertImage(final String url, final String alt) {
        Editable text = getText();
        if (text == null) {
            return;
        }
        // getSelectionStart is -1 when there is no cursor. Clamping turns that into an insert at
        // the start.
        int start = Math.max(0, getSelectionStart());
        String placeholder = "\uFFFC";
        // The trailing newline puts the image on its own line. The cursor then moves to start + 2,
        // just after that newline.
        text.insert(start, placeholder + "\n");
        final HtmlImageSpan placeholderSpan = new HtmlImageSpan(placeholderDrawable(), url, alt);
        // The span covers only the placeholder character. EXCLUSIVE_EXCLUSIVE keeps text typed at
        // either edge out of the span.
        text.setSpan(placeholderSpan, start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setSelection(start + 2);
        // The callback can arrive after further edits. replaceImage looks the span up by object,
        // so it still finds the span after text before it has shifted.
        ImageLoaderManager.getInstance().loadBitmap(url, new ImageLoadCallback() {
            @Override
            public void onLoadComplete(Bitmap bitmap) {
                replaceImage(placeholderSpan, bitmap);
            }

            @Override
            public void onLoadFailed(String imageUri) {
                // 保留占位
            }
        });
    }

    private void replaceImage(HtmlImageSpan oldSpan, Bitmap bitmap) {
        Editable text = getText();
        if (text == null || bitmap == null) {
            return;
        }
        // getSpanStart returns -1 once the span is no longer attached, for example after the user
        // deleted the placeholder. In that case nothing is replaced.
        int start = text.getSpanStart(oldSpan);
        int end = text.getSpanEnd(oldSpan);
        if (start < 0) {
            return;
        }
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        int width = contentWidth();
        // Keeps the bitmap's aspect ratio. For example, a 600px content width and an 800x400
        // bitmap give a height of 600*400/800 = 300. A zero-width bitmap falls back to half the
        // width.
        int height = bitmap.getWidth() > 0 ? width * bitmap.getHeight() / bitmap.getWidth() : width / 2;
        drawable.setBounds(0, 0, width, height);
        // The placeholder is replaced rather than kept, so the range holds a single image span
        // that carries the same source and alt.
        text.removeSpan(oldSpan);
        text.setSpan(new HtmlImageSpan(drawable, oldSpan.getSource(), oldSpan.alt), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private Drawable placeholderDrawable() {
        Drawable drawable = new ColorDrawable(PLACEHOLDER_COLOR);
        int width = contentWidth();
        // The placeholder is the content width wide at a 2:1 ratio.
        drawable.setBounds(0, 0, width, width / 2);
        return drawable;
    }

    private int contentWidth() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Before layout, getWidth is 0, so half the screen width is used instead.
        return width > 0 ? width : getResources().getDisplayMetrics().widthPixels / 2;
    }

    /**
     * Null becomes an empty string. Only &, <, > and the double quote are escaped, which is enough
     * for text and for the double-quoted attributes in getHtml.
     */
    private static String escape(String s) {
        if (s == null) {
            return "";
        }
        StringBuilder out = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&':
                    out.append("&amp;");
                    break;
                case '<':
                    out.append("&lt;");
                    break;
                case '>':
                    out.append("&gt;");
                    break;
                case '"':
                    out.append("&quot;");
                    break;
                default:
                    out.append(c);
            }
        }
        return out.toString();
    }

    /**
     * 带说明文字的图片
     */
    private static final class HtmlImageSpan extends ImageSpan {

        /**
         * May be null. escape writes a null alt as an empty string.
         */
        final String alt;

        HtmlImageSpan(Drawable drawable, String source, String alt) {
            super(drawable, source);
            this.alt = alt;
        }
    }

    public interface OnTextChangeListener {
        void onTextChange();
    }
}
