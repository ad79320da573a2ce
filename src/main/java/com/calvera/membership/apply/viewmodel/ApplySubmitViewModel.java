/*
 * Final submission form state: contact name, phone, email, address and remark, a button label and
 * a bottom hint, all starting as strings. Callback's onPrint passes this model to the handler.
 */
package com.calvera.membership.apply.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.ObservableField;

/**
 * Apply submit view model
 *
 */
public final class ApplySubmitViewModel extends BaseObservable {
    public ObservableField<String> name = new ObservableField<>("");
    public ObservableField<String> phone = new ObservableField<>("");
    public ObservableField<String> email = new ObservableField<>("");
    public ObservableField<String> address = new ObservableField<>("");
    public ObservableField<String> remark = new ObservableField<>("");
    /**
     * The default label is the Chinese for applying for membership.
     */
    public ObservableField<String> buttonText = new ObservableField<>("申请会员");
    // bottom hint
    public ObservableField<String> hint = new ObservableField<>("");

    public interface Callback {
        void onPrint(ApplySubmitViewModel viewModel);
    }
}
