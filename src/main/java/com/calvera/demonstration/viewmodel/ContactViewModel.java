/*
 * Holds an observable hotline text with a preset value, and a Listener interface that declares no
 * callbacks.
 */
package com.calvera.demonstration.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.ObservableField;

/**
 * 联系电话viewModel
 */

public final class ContactViewModel extends BaseObservable {

    /**
     * 热线
     */
    public ObservableField<String> hotline = new ObservableField<>("400-400-400");

    public interface Listener {
    }
}
