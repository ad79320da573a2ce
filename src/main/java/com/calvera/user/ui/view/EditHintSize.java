/*
 * Wraps the hint in an absolute-size span so the hint can have its own text size, taken from the
 * hintSize attribute; only the three-argument constructor does this, and the two-argument one
 * reaches it, so a hint set later with setHint keeps the normal size.
 */
package com.calvera.user.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.widget.EditText;

import com.calvera.user.R;

/**
 * 继承EditText，通过hintSize属性设置hint的字号
 */
public class EditHintSize extends EditText {

    public EditHintSize(Context context) {
        super(context);
    }

    public EditHintSize(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditHintSize(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EditHintSize, 0, 0);
        // Without the attribute this falls back to R.dimen.text_important_small; getResourceId
        // yields the dimen resource ID, not a size, so the size is resolved on the next lines.
        int sdimen = a.getResourceId(R.styleable.EditHintSize_hintSize, R.dimen.text_important_small);
        a.recycle();
        // getDimension returns pixels, and the span below takes that pixel size after truncation
        // to int.
        float dimen = context.getResources().getDimension(sdimen);
        if (this.getHint() != null) {
            SpannableString ss = new SpannableString(this.getHint());
            ss.setSpan(new AbsoluteSizeSpan((int) dimen), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.setHint(ss);
        }
        setFocusableInTouchMode(true);
    }
}
