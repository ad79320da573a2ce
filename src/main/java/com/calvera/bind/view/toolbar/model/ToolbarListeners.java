/*
 * Holds an empty marker interface and two single-method callbacks, one for back actions and one
 * for close actions.
 */
package com.calvera.bind.view.toolbar.model;

public final class ToolbarListeners {

    /**
     * Marker interface.
     */
    public interface ToolbarMarker {

    }

    public interface BackListener {
        void onBack();
    }

    public interface CloseListener {
        void onClose();
    }

}
