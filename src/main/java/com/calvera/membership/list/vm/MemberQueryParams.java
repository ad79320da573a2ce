/*
 * Carries list query parameters: a status, a page index starting at 1, a page size of 10, a
 * keyword, an observable search text and a loading flag.
 */
package com.calvera.membership.list.vm;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

public final class MemberQueryParams {
    public String status;
    public Long pageIndex = 1L;
    public Long pageSize = 10L;
    /**
     * The keyword starts null, while searchText starts empty.
     */
    public String keyword;
    public ObservableField<String> searchText = new ObservableField<>("");
    public ObservableBoolean loading = new ObservableBoolean(false);
}
