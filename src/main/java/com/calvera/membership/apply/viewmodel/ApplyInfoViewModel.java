/*
 * Bindable name, phone and email text for a personal info view, each starting as an empty string,
 * with an empty Callback interface.
 */
package com.calvera.membership.apply.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.ObservableField;

/**
 * APPLY INFO VIEW MODEL <br/>
 * - 个人信息
 *
 */
public final class ApplyInfoViewModel extends BaseObservable {
    public ObservableField<String> name = new ObservableField<>("");
    public ObservableField<String> phone = new ObservableField<>("");
    public ObservableField<String> email = new ObservableField<>("");

    public interface Callback {

    }
}
