/*
 * Pairs one data object with an int type that EntryRecycleAdapter uses as the view type;
 * getItemType and getType return the same field.
 */
package com.calvera.home.ui.main.recycler.model;

import java.io.Serializable;

public final class TypedItem implements Serializable {

    private int type;
    private Object itemData;

    public TypedItem(Object itemData, int type) {
        this.itemData = itemData;
        this.type = type;
    }

    @SuppressWarnings("unchecked")
    public final <T> T getData() {
        // Unchecked cast: the caller's target type must match what was stored, or the assignment
        // throws ClassCastException.
        return (T) itemData;
    }

    public final int getItemType() {
        return type;
    }

    public final int getType() {
        return type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final Object getItemData() {
        return itemData;
    }

    public final void setItemData(Object itemData) {
        this.itemData = itemData;
    }
}
