/*
 * Exposes the current page index and page count for pager controls, both starting at 0. The
 * previous and next callbacks take no arguments.
 */
package com.calvera.membership.list.vm;

import android.databinding.BaseObservable;
import android.databinding.ObservableInt;

public final class MemberPageViewModel extends BaseObservable {
    public ObservableInt pageIndex = new ObservableInt();
    public ObservableInt pageCount = new ObservableInt();

    public interface MemberPageListener {
        void onPrevPage();

        void onNextPage();
    }
}
