/*
 * A named price with a remark and an amount held as a double that starts at 0.0, plus a pay
 * callback.
 */
package com.calvera.membership.apply.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.ObservableDouble;
import android.databinding.ObservableField;

/**
 * Price View Model
 *
 */
public final class PriceViewModel extends BaseObservable {
    public ObservableField<String> name = new ObservableField<>();
    public ObservableField<String> remark = new ObservableField<>();
    public ObservableDouble amount = new ObservableDouble();

    public interface Callback {
        void onPay();
    }
}
