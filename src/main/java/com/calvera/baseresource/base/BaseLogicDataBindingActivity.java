package com.calvera.baseresource.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * base activity of logic layer with data binding initialized
 *
 */
public abstract class BaseLogicDataBindingActivity extends BaseLogicActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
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
    public abstract void initBinding();

    /**
     * views initializing
     */
    public abstract void initViews();

    /**
     * the listeners initializing
     */
    public abstract void initListeners();
}
