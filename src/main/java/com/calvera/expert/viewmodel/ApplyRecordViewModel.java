/*
 * Bindable state for the apply-record screen: a preset title and two visibility flags, both
 * starting true, plus a listener with a single retry callback.
 */
package com.calvera.expert.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

public final class ApplyRecordViewModel extends BaseObservable {

    public ObservableField<String> title = new ObservableField<>("申请记录");
    public ObservableBoolean showSubmit = new ObservableBoolean(true);
    public ObservableBoolean showList   = new ObservableBoolean(true);


    public interface ApplyRecordListener {
        void onRetry();
    }
}
