/*
 * Bindable title, subtitle and detail texts for one expert list row. The click listener receives
 * the row's own view model, so a handler knows which row was tapped.
 */
package com.calvera.expert.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.ObservableField;

public final class ExpertItemViewModel extends BaseObservable {

    public ObservableField<String> titleText    = new ObservableField<>("");
    public ObservableField<String> subtitleText = new ObservableField<>("");
    public ObservableField<String> detailText   = new ObservableField<>("");

    public interface ExpertItemListener {
        void onItemClick(ExpertItemViewModel itemViewModel);
    }
}
