/*
 * One application option row with new and renew check flags, enabled and required flags, and
 * label, value, hint and error text that all start empty.
 */
package com.calvera.membership.apply.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

public final class ApplyOptionViewModel extends BaseObservable {


    /**
     * checkedNew and checkedRenew are separate booleans, and nothing here stops both from being
     * true.
     */
    public ObservableBoolean checkedNew = new ObservableBoolean(false);
    public ObservableBoolean checkedRenew = new ObservableBoolean(false);
    public ObservableBoolean enabled = new ObservableBoolean(false);
    public ObservableBoolean required = new ObservableBoolean(false);
    public ObservableField<String> label = new ObservableField<>("");
    public ObservableField<String> value = new ObservableField<>("");
    public ObservableField<String> hint = new ObservableField<>("");
    public ObservableField<String> errorText = new ObservableField<>("");

    /**
     * An empty callback interface with no methods.
     */
    public interface MemberApplyProgressCallback {
    }

}
