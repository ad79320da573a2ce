/*
 * Title, content and action text for an application tip, each starting empty, with a single
 * confirm callback that takes no arguments.
 */
package com.calvera.membership.apply.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.ObservableField;

/**
 * Apply tip view model
 * - 申请提示
 *
 */
public final class ApplyTipViewModel extends BaseObservable {
    public ObservableField<String> tipTitle = new ObservableField<>("");
    public ObservableField<String> tipContent = new ObservableField<>("");
    public ObservableField<String> tipAction = new ObservableField<>("");

    public interface Callback {
        void onConfirm();
    }
}
