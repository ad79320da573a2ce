package com.calvera.conference.widget.dropdownmenu.adapter.api;

import android.widget.ListAdapter;

/**
 * 针对DropdownMenu的Adapter
 */

public interface MenuAdapter extends ListAdapter{

    /**
     * @return item的显示文字
     */
    public String getItemText(int position);
}
