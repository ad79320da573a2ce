/*
 * One selectable material entry with a name and a URL. selected defaults to false, and name and
 * url stay null until set.
 */
package com.calvera.membership.apply.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

public final class ApplyMaterialItemViewModel extends BaseObservable {
    public ObservableBoolean selected = new ObservableBoolean();

    public ObservableField<String> name = new ObservableField<>();

    public ObservableField<String> url = new ObservableField<>();
}
