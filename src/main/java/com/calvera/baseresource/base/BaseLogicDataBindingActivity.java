package com.calvera.baseresource.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * base activity of logic layer with data binding initialized
 *
 */
public abstract class BaseLogicDataBindingActivity extends BaseLogicActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding runs after the base onCreate, then views, then listeners, so views can use the
        // binding and listeners can use the views.
        initBinding();
        initViews();
        initListeners();
    }

    /**
     * data binding initializing
     */
    protected abstract void initBinding();

    /**
     * views initializing
     */
    protected abstract void initViews();

    /**
     * the listeners initializing
     */
    protected abstract void initListeners();
}
