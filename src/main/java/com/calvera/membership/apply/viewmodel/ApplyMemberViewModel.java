/*
 * State for the member application page: a search keyword, a remark, an agreed flag, default title
 * and button text, and an observable list of ApplyItemViewModel rows.
 */
package com.calvera.membership.apply.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableList;

/**
 * Apply member view model
 *
 */
public final class ApplyMemberViewModel extends BaseObservable {
    /**
     * Null until set, unlike remark, which starts empty.
     */
    public ObservableField<String> keyword = new ObservableField<>();
    public ObservableField<String> remark = new ObservableField<>("");
    public ObservableBoolean agreed = new ObservableBoolean(false);
    public ObservableField<String> title = new ObservableField<>("会员申请");
    public ObservableField<String> buttonText = new ObservableField<>("申请会员");
    /**
     * An ObservableArrayList notifies bound views when rows are added or removed, unlike the plain
     * lists used elsewhere.
     */
    public ObservableList<ApplyItemViewModel> items = new ObservableArrayList<>();

    public interface Callback {
        void onConfirm();
    }
}
