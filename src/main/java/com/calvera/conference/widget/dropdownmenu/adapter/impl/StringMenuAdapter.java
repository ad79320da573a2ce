/*
 * Lets a plain string array feed a DropdownMenu, with each string used both as the row content and
 * as the title text.
 */
package com.calvera.conference.widget.dropdownmenu.adapter.impl;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.calvera.conference.widget.dropdownmenu.adapter.api.MenuAdapter;

/**
 * 字符串显示的Adapter
 */

public final class StringMenuAdapter extends ArrayAdapter<String> implements MenuAdapter {
    public StringMenuAdapter(Context context, int resource, String[] objects) {
        super(context, resource, objects);
    }

    @Override
    public String getItemText(int position) {
        // The item itself is the display text; no conversion is done.
        return getItem(position);
    }
}
