/*
 * Observable toolbar state for data binding that starts collapsed, enabled and with no hint, plus
 * a listener told when a state is shown or hidden.
 */
package com.calvera.bind.view.toolbar.model;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

public final class ToolbarState {

    public ObservableBoolean expanded = new ObservableBoolean(false);
    public ObservableField<String> hint = new ObservableField<>();
    public ObservableBoolean enabled = new ObservableBoolean(true);

    public interface ToolbarStateListener {
        void onShown(ToolbarState item);

        void onHidden(ToolbarState item);
    }
}
