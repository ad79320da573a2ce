/*
 * Holds a dialog's observable message, starting empty, and visible and loading flags starting
 * false; its Listener's onAction takes no arguments.
 */
package com.calvera.demonstration.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

public final class DialogViewModel extends BaseObservable {

    public ObservableField<String> message = new ObservableField<>("");
    public ObservableBoolean visible = new ObservableBoolean(false);
    public ObservableBoolean loading = new ObservableBoolean(false);

    public interface Listener {
        void onAction();
    }
}
