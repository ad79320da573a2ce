/*
 * Turns a list of MainEntry records into EntryItem view models, one per record and in the same
 * order, as an RxJava map step in the main screen's entry pipeline.
 */
package com.calvera.edu.medical.mapper;

import io.reactivex.functions.Function;

import com.calvera.baselibrary.model.entry.MainEntry;
import com.calvera.edu.medical.model.EntryItem;

import java.util.ArrayList;
import java.util.List;

public final class EntryMapper implements Function {

    final EntryMappers entryMappers;

    public EntryMapper(EntryMappers entryMappers) {
        this.entryMappers = entryMappers;
    }

    @Override
    public final Object apply(Object e) {
        List<MainEntry> list = (List<MainEntry>) e;
        List<EntryItem> map = new ArrayList<>();
        for (MainEntry entry : list) {
            EntryItem entryItem = new EntryItem();
            entryItem.key = entry.getKey();
            entryItem.parameter = entry.getParameter();

            entryItem.name.set(entry.getName());
            // Only the icon under the "unselected" key is shown; the full record is kept on the
            // item as well.
            entryItem.icon.set(entry.getIconMap().get("unselected"));
            entryItem.entry = entry;
            map.add(entryItem);
        }
        return map;
    }

}
