/*
 * Binds DropDownMenuItem objects into dropdown menu rows, giving each row binding the item as its
 * view model and the listener supplied at construction.
 */
package com.calvera.conference.ui.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;

import com.calvera.conference.databinding.ItemDropdownBinding;
import com.calvera.conference.ui.viewmodel.DropDownMenuItem;
import com.calvera.conference.widget.dropdownmenu.adapter.impl.BeanMenuAdapter;

import java.util.List;

public final class DropDownMenuAdapter extends BeanMenuAdapter {

    private DropDownMenuItem.DropDownMenuItemListener listener;

    public DropDownMenuAdapter(Context context, int selectedTextColor, List data, DropDownMenuItem.DropDownMenuItemListener listener) {
        super(context, selectedTextColor, data);
        this.listener = listener;
    }

    @Override
    public void bindItem(ViewDataBinding binding, Object item) {
        DropDownMenuItem e = (DropDownMenuItem) item;
        // Bindings of any other generated type are left untouched, though the cast of item above
        // still runs for every row.
        if (binding instanceof ItemDropdownBinding) {
            ((ItemDropdownBinding) binding).setViewModel(e);
            ((ItemDropdownBinding) binding).setListener(listener);
        }
    }
}
