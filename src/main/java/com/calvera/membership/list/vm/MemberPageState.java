/*
 * Tracks paging for a list of group items: page number and size, a search keyword, a loading flag
 * and the loaded items.
 */
package com.calvera.membership.list.vm;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableList;

public final class MemberPageState {
    /**
     * Paging starts at page 1, not 0, with 10 items per page.
     */
    public Long pageNumber = 1L;
    public Long itemsPerPage = 10L;
    public ObservableField<String> keyword = new ObservableField<>("");
    public ObservableBoolean loading = new ObservableBoolean(false);
    public ObservableList<MemberGroupItem> items = new ObservableArrayList<>();
}
