/*
 * Adds nothing to RecyclerView; the two shorter constructors forward to the three-argument one
 * with null attributes and style 0, so inflation from XML and creation in code end up in the same
 * constructor.
 */
package com.calvera.home.ui.main.recycler;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class EntryRecycleView extends RecyclerView {

    public EntryRecycleView(Context context) {
        this(context, null);
    }

    public EntryRecycleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EntryRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
