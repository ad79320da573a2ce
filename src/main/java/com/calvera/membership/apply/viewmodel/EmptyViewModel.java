/*
 * A bindable model with no fields and an empty callback interface.
 */
package com.calvera.membership.apply.viewmodel;

import android.databinding.BaseObservable;

public final class EmptyViewModel extends BaseObservable {

    public EmptyViewModel() {

    }

    public interface Callback {

    }
}
