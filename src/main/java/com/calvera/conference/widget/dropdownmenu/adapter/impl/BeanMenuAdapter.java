/*
 * Supplies the dropdown title text for bean items by reading each item's getTitle. Subclasses
 * still provide the item binding through bindItem.
 */
package com.calvera.conference.widget.dropdownmenu.adapter.impl;

import android.content.Context;

import com.calvera.conference.widget.dropdownmenu.adapter.api.MenuAdapter;
import com.calvera.conference.widget.dropdownmenu.adapter.base.BaseListAdapter;
import com.calvera.conference.widget.dropdownmenu.model.DropDownMenuBaseBean;

import java.util.List;

/**
 * Bean显示的数据适配器
 */

public abstract class BeanMenuAdapter<T extends DropDownMenuBaseBean> extends BaseListAdapter<T> implements MenuAdapter{
    public BeanMenuAdapter(Context context, int resourceId, List<T> items) {
        super(context, resourceId, items);
    }

    @Override
    public final String getItemText(int position) {
        // Final, so every bean adapter shows the same title text in DropdownMenu after a
        // selection.
        return getItem(position).getTitle();
    }
}
