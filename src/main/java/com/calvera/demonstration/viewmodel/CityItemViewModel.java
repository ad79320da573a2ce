/*
 * Holds one city row's observable name and code, both starting empty, and a Listener that receives
 * a row's view model on click.
 */
package com.calvera.demonstration.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.ObservableField;

/**
 * 城市viewModel
 */

public final class CityItemViewModel extends BaseObservable {

    public ObservableField<String> name = new ObservableField<>("");
    public ObservableField<String> code = new ObservableField<>("");

    public interface Listener {
        void onItemClick(CityItemViewModel viewModel);
    }
}
