/*
 * A bindable model with no state, whose Callback offers only a retry action.
 */
package com.calvera.membership.apply.viewmodel;

import android.databinding.BaseObservable;

public final class ApplyBaseViewModel extends BaseObservable {
    public ApplyBaseViewModel() {

    }

    public interface Callback {
        void onRetry();
    }
}
