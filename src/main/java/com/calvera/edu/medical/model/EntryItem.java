/*
 * View model for one main-screen entry: plain key and parameter used to route clicks, observable
 * name and icon that data binding can watch, and the source record.
 */
package com.calvera.edu.medical.model;

import android.databinding.ObservableField;

import com.calvera.baselibrary.model.entry.MainEntry;

public final class EntryItem {

    public String key = "";
    public String parameter = "";

    public ObservableField<String> name = new ObservableField<>();
    public ObservableField<String> icon = new ObservableField<>();

    public MainEntry entry;

    public interface EntryItemListener {
        void onEntryClick(EntryItem entryItem);
    }

}
