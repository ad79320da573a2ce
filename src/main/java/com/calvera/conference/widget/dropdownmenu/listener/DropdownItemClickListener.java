package com.calvera.conference.widget.dropdownmenu.listener;

import android.widget.AdapterView;

/**
 * itemclick
 * Dropdown popup menu item click
 */

public interface DropdownItemClickListener extends AdapterView.OnItemClickListener {
}
