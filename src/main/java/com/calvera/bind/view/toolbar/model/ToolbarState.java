package com.calvera.bind.view.toolbar.model;

import android.databinding.ObservableBoolean;
import android.databinding.l;

/**
 * Observable per-item state that the search history layout binds to.
 */
public final class ToolbarState {

    public ObservableBoolean expanded = new ObservableBoolean(false);
    public l<String> hint = new l<>();
    /**
     * Starts true and expanded starts false, so a new item is enabled and collapsed.
     */
    public ObservableBoolean enabled = new ObservableBoolean(true);

    public interface ToolbarStateListener {
        void onShown(ToolbarState item);

        void onHidden(ToolbarState item);
    }
}
