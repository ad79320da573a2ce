/*
 * Dropdown menu entry whose name and whose first and selected flags are observable for data
 * binding.
 */
package com.calvera.conference.ui.viewmodel;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.calvera.conference.widget.dropdownmenu.model.DropDownMenuBaseBean;

public final class DropDownMenuItem extends DropDownMenuBaseBean {

    public ObservableBoolean first = new ObservableBoolean(false);
    public ObservableField<String> name = new ObservableField<>();
    public ObservableBoolean selected = new ObservableBoolean(true);

    /**
     * The name goes both to the base class and to the observable. getTitle reads the observable,
     * so a later name.set changes the title. The constructor overwrites the field defaults.
     */
    public DropDownMenuItem(boolean first, String name, boolean selected) {
        super(name);

        this.first.set(first);
        this.name.set(name);
        this.selected.set(selected);
    }

    @Override
    public String getTitle() {
        return name.get();
    }

    /**
     * listener
     */
    public interface DropDownMenuItemListener {

        void onItemSelected(DropDownMenuItem item);
    }
}
