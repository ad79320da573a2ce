/*
 * Bindable state for the apply-as-expert screen: a preset title and three placeholder texts that
 * start empty, with a listener for its cancel and submit actions.
 */
package com.calvera.expert.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.ObservableField;

public final class ApplyExpertViewModel extends BaseObservable {

    public ObservableField<String> title = new ObservableField<>("申请为专家");
    public ObservableField<String> placeholderOne   = new ObservableField<>("");
    public ObservableField<String> placeholderTwo   = new ObservableField<>("");
    public ObservableField<String> placeholderThree = new ObservableField<>("");


    public interface ApplyListener {
        void onCancel();
        void onSubmit();
    }
}
