/*
 * Describes one row in a list of application items: a numeric type, selected, checked, enabled and
 * visible flags, and label, value, hint, subtitle and extra text. Its Callback passes the clicked
 * row back to the handler.
 */
package com.calvera.membership.apply.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;

public final class ApplyItemViewModel extends BaseObservable {
    /**
     * item type
     */
    public ObservableInt type = new ObservableInt();

    /**
     * Uses the default value false, the same value the next three flags set explicitly.
     */
    public ObservableBoolean selected = new ObservableBoolean();
    public ObservableBoolean checked = new ObservableBoolean(false);
    public ObservableBoolean enabled = new ObservableBoolean(false);
    public ObservableBoolean visible = new ObservableBoolean(false);
    /**
     * These text fields have no initial value and hold null until set.
     */
    public ObservableField<String> label = new ObservableField<>();
    public ObservableField<String> value = new ObservableField<>();
    public ObservableField<String> hint = new ObservableField<>();
    public ObservableField<String> subtitle = new ObservableField<>();
    public ObservableField<String> extra = new ObservableField<>();

    public interface Callback {
        void onItemClick(ApplyItemViewModel item);
    }
}
