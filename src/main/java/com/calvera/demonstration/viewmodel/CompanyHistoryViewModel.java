/*
 * Holds one search-history row's observable name, which starts with preset text, and a Listener
 * receiving the clicked row.
 */
package com.calvera.demonstration.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.ObservableField;

public final class CompanyHistoryViewModel extends BaseObservable {

    public ObservableField<String> name = new ObservableField<>("李四");

    public interface Listener {
        void onItemClick(CompanyHistoryViewModel viewModel);
    }
}
