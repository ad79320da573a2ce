/*
 * Groups two callback interfaces around ToolbarViewModel. ItemListener reports a selection or a
 * dismissal, and ItemEventHandler receives add, remove, reset, update and select events, two of
 * them paired with an ItemListener.
 */
package com.calvera.bind.view.toolbar.model;

public final class ToolbarCallbacks {

    public interface ItemListener {
        void onSelect(ToolbarViewModel item);

        void onDismiss();
    }

    public interface ItemEventHandler {

        void onAdd(ToolbarViewModel item);

        void onRemove(ToolbarViewModel item);

        void onSelectFrom(ToolbarViewModel item, ItemListener listener);

        void onRemoveFrom(ToolbarViewModel item, ItemListener listener);

        void onReset();

        void onUpdate(ToolbarViewModel item);

        void onItemSelect(ToolbarViewModel item);
    }
}
