package com.calvera.expert.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.ObservableField;

/**
 * The name starts empty, and the default name starts with a fixed sample value.
 */
public final class UserInfoViewModel extends BaseObservable {

    public ObservableField<String> name        = new ObservableField<>("");
    public ObservableField<String> defaultName = new ObservableField<>("李四");

    public interface UserInfoListener {
        void onCancel();
        void onEdit(UserInfoViewModel itemViewModel);
        void onSave();
    }
}
