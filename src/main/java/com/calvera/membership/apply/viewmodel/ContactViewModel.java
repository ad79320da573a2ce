/*
 * A contact phone number with a default value, and callbacks to call it or dismiss the view.
 * onCall receives this model so the handler can read phone.
 */
package com.calvera.membership.apply.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.ObservableField;

/**
 * Contact view model
 * - 联系我们
 *
 */
public final class ContactViewModel extends BaseObservable {
    public ObservableField<String> phone = new ObservableField<>("0000-00000000");

    public interface Callback {
        void onCall(ContactViewModel viewModel);
        void onDismiss();
    }
}
