/*
 * Bindable state for the review page: reason, status and remark text plus an agreed flag, with one
 * confirm callback.
 */
package com.calvera.membership.apply.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

/**
 * 审核页面
 *
 */
public final class ApplyCheckViewModel extends BaseObservable {
    public ObservableField<String> reason = new ObservableField<>();
    /**
     * Starts false. The three text fields have no initial value and hold null until set.
     */
    public ObservableBoolean agreed = new ObservableBoolean(false);
    public ObservableField<String> status = new ObservableField<>();
    public ObservableField<String> remark = new ObservableField<>();

    public interface Callback {
        void onConfirm();
    }
}
