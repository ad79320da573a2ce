/*
 * Bindable status text plus loading and empty flags, both starting false, for a status view; its
 * listener interface declares no callbacks.
 */
package com.calvera.expert.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

public final class ExpertStatusViewModel extends BaseObservable {

    public ObservableField<String> statusText = new ObservableField<>("");
    public ObservableBoolean isLoading = new ObservableBoolean(false);
    public ObservableBoolean isEmpty   = new ObservableBoolean(false);


    public interface ExpertStatusListener {
    }

}
