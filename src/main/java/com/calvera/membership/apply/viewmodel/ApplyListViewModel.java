/*
 * State for the application record list page: a page title that defaults to the Chinese for
 * application records, and flags for the list and the empty view.
 */
package com.calvera.membership.apply.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

public final class ApplyListViewModel extends BaseObservable {

    public ObservableField<String> pageTitle = new ObservableField<>("申请记录");

    /**
     * Both flags start true, and nothing here keeps them mutually exclusive.
     */
    public ObservableBoolean showList = new ObservableBoolean(true);
    public ObservableBoolean showEmpty = new ObservableBoolean(true);

    public ApplyListViewModel() {

    }

    public interface Callback {

    }
}
