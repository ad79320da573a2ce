package com.calvera.expert.popup;

import android.app.Activity;

import java.util.List;

/**
 * The identify popup that parent type is same as the child.
 * [parent <-> parent]
 *
 * @param <T> same value type
 */
public abstract class SameTypeIdentifyPopup<T> extends IdentifyPopup<T, T> {

    public SameTypeIdentifyPopup(Activity activity, int listHeight) {
        super(activity, listHeight);
    }

    /**
     * Marked final so subclasses cannot change how the list is shown. showSingle is the public
     * entry point.
     */
    @Override
    protected final void showItems(List<T> parentDataList, ResultCallback<T> callback) {
        super.showItems(parentDataList, callback);
    }

    public final void showSingle(List<T> dataList, ResultCallback<T> callback) {
        super.showItems(dataList, callback);
    }
}
