/*
 * Holds one company search result row: observable text fields, selected and expanded flags that
 * both start false, and a Listener that receives a row's view model on click.
 */
package com.calvera.demonstration.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

public final class CompanyResultViewModel extends BaseObservable {

    /**
     * Created without a value, so unlike the other text fields its get() returns null until set.
     */
    public ObservableField<String> name = new ObservableField<>();
    public ObservableField<String> address = new ObservableField<>("");
    public ObservableField<String> phone = new ObservableField<>("");
    public ObservableField<String> contact = new ObservableField<>("");
    public ObservableField<String> license = new ObservableField<>("");
    public ObservableField<String> scope = new ObservableField<>("");
    public ObservableField<String> status = new ObservableField<>("");
    public ObservableBoolean selected = new ObservableBoolean(false);
    public ObservableBoolean expanded = new ObservableBoolean(false);

    public interface Listener {
        void onItemClick(CompanyResultViewModel viewModel);
    }
}
