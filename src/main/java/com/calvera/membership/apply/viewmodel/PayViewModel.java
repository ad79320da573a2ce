/*
 * Payment page state: order id, society name, paid flag, description, price, pay method and coupon
 * code, with a single pay callback.
 */
package com.calvera.membership.apply.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

public final class PayViewModel extends BaseObservable {
    public ObservableField<String> orderId = new ObservableField<>("");

    public ObservableField<String> societyName = new ObservableField<>("医学学会会员");

    /**
     * Starts false; nothing here changes it.
     */
    public ObservableBoolean paid = new ObservableBoolean(false);

    public ObservableField<String> payDescription = new ObservableField<>();

    /**
     * The price is kept as display text, not a number, so any arithmetic must parse it first.
     */
    public ObservableField<String> price = new ObservableField<>("100.00");

    public ObservableField<String> payMethod = new ObservableField<>("线上付费");

    public ObservableField<String> couponCode = new ObservableField<>("");

    public interface Callback {
        void onPay();
    }
}
