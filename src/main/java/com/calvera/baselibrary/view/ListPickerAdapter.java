package com.calvera.baselibrary.view;

import android.app.Activity;

import java.util.List;

/**
 * Popup whose items and results share the same type.
 *
 * @param <T>
 */
public abstract class ListPickerAdapter<T extends Object> extends CascadePopup<T, T> {

    /**
     * @param activity activity
     */
    public ListPickerAdapter(Activity activity, int layoutResId) {
        super(activity, layoutResId);
    }

    /**
     * Shows the given items and reports the selection to the callback.
     */
    public final void refreshItems(List<T> listItems, SelectCallback<T> callback) {
        super.showList(listItems, callback);
    }

    /**
     * Final, so subclasses cannot change how the list is shown; refreshItems is the public entry
     * point and passes the same arguments through.
     */
    @Override
    protected final void showList(List<T> listItems, SelectCallback<T> callback) {
        super.showList(listItems, callback);
    }
}
