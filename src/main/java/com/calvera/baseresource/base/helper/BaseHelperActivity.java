/*
 * Gives activities a ViewActionHolder helper that subclasses build in createHelper during
 * onCreate, only when none exists yet, and that is released and set to null when the activity is
 * destroyed.
 */
package com.calvera.baseresource.base.helper;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.calvera.baseresource.base.BaseActivity;

/**
 * 包含Helper的Activity基类
 */
public abstract class BaseHelperActivity<Helper extends ViewActionHolder> extends BaseActivity {

    protected Helper helper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (helper == null) {
            createHelper();
        }
    }

    @Override
    protected void onDestroy() {
        if (helper != null) {
            // The helper drops its view action before super.onDestroy runs; the field itself is
            // cleared afterwards.
            helper.release();
            super.onDestroy();
            helper = null;
        } else {
            super.onDestroy();
        }
    }

    /**
     * Implementations must assign helper; onCreate does not check that they did.
     */
    protected abstract void createHelper();
}
