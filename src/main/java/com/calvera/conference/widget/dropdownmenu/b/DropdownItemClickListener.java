package com.calvera.conference.widget.dropdownmenu.b;

import android.widget.AdapterView;

/**
 * itemclick
 * Dropdown popup menu item click
 */

public interface DropdownItemClickListener extends AdapterView.OnItemClickListener {
}
