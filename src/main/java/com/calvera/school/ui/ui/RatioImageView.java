/*
 * Makes the library's ScaleImageView inflatable from layouts in this package, adding only the XML
 * constructor.
 */
package com.calvera.school.ui.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.calvera.baselibrary.view.ScaleImageView;

/**
 * 按宽高比确定高度的图片，即 ScaleImageView
 */
public class RatioImageView extends ScaleImageView {

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
