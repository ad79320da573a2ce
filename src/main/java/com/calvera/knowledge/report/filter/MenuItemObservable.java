/*
 * Bindable model for one menu entry: an id, a display name and a selected flag.
 * OnMenuSelectListener receives the entry that was chosen.
 */
package com.calvera.knowledge.report.filter;

import android.databinding.BaseObservable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

/**
 * Menu item model.
 *
 */
public final class MenuItemObservable extends BaseObservable {


    /**
     * Empty until MenuMapper sets it from a Menu.
     */
    public String menuId = "";
    public ObservableField<String> name = new ObservableField<>("选择");
    public ObservableBoolean selected = new ObservableBoolean(false);

    public interface OnMenuSelectListener {
        void onSelect(MenuItemObservable menuItemObservable);
    }



}
