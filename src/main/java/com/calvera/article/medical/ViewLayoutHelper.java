/*
 * Fits a view inflated without a parent for a place in a FrameLayout, as the toolbar's centre
 * is: it gets FrameLayout layout params, its own sizes kept (wrap content when it had none).
 */
package com.calvera.article.medical;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

final class ViewLayoutHelper {

    private static final ViewLayoutHelper INSTANCE = new ViewLayoutHelper();

    private ViewLayoutHelper() {
    }

    static ViewLayoutHelper getInstance() {
        return INSTANCE;
    }

    void adapt(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        view.setLayoutParams(params == null
                ? new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new FrameLayout.LayoutParams(params));
    }
}
