/*
 * Adds a shortcut for inflating a data-bound layout straight into a container view chosen by the
 * subclass, which still builds its own view in initView.
 */
package com.calvera.bind.base;

import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.view.ViewGroup;

public abstract class BaseBindInflateActivity extends BaseBindActivity {

    protected final <T extends ViewDataBinding> T inflate4(@LayoutRes int layoutId) {
        return inflate3(layoutId, getContainer(), true);
    }

    protected abstract ViewGroup getContainer();

    @Override
    protected abstract void initView();
}
