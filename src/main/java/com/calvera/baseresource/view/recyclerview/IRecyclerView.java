/*
 * Adds nothing to BaseDecorationRecyclerView; the shorter constructors chain down with a null
 * attribute set and zero default style.
 */
package com.calvera.baseresource.view.recyclerview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

public class IRecyclerView extends BaseDecorationRecyclerView {

    public IRecyclerView(Context context) {
        this(context, null);
    }

    public IRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
