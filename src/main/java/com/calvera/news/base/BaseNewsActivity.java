/*
 * Base activity that keeps a typed presenter reference for subclasses and drops that reference
 * when the activity is destroyed.
 */
package com.calvera.news.base;

import com.calvera.baseresource.base.BaseActivity;

/**
 * @param <T> the type of presenter for this view
 */
@SuppressWarnings("unused")
public class BaseNewsActivity<T extends BaseNewsPresenter> extends BaseActivity {

    protected T presenter;

    @Override
    protected void onDestroy() {
        // Both branches call super.onDestroy(); only a non-null presenter is then cleared.
        if (presenter != null) {
            super.onDestroy();
            presenter = null;
        } else {
            super.onDestroy();
        }
    }
}
