/*
 * A bindable model with no fields and an empty Callback interface.
 */
package com.calvera.membership.apply.viewmodel;

import android.databinding.BaseObservable;

public final class ApplyEmptyViewModel extends BaseObservable {
    public ApplyEmptyViewModel() {

    }

    public interface Callback {

    }
}
