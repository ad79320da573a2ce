/*
 * Title, content and action text, each starting empty, with an empty Callback interface and no
 * other behavior.
 */
package com.calvera.membership.apply.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.ObservableField;

public final class ApplyTipsViewModel extends BaseObservable {
    public ObservableField<String> title = new ObservableField<>("");
    public ObservableField<String> content = new ObservableField<>("");
    public ObservableField<String> action = new ObservableField<>("");

    public interface Callback {
    }
}
