/*
 * Holds a member application form's observable title and name, and an error field created without
 * a value, so its get() returns null until set; the Listener has one onAction callback.
 */
package com.calvera.demonstration.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.ObservableField;

/**
 * 申请会员 viewModel
 */

public final class MemberApplyViewModel extends BaseObservable {

    /**
     * 标题
     */
    public ObservableField<String> title = new ObservableField<>("申请单位会员");

    /**
     * 单位名称
     */
    public ObservableField<String> name = new ObservableField<>("");

    /**
     * 错误提示
     */
    public ObservableField<String> error = new ObservableField<>();

    public interface Listener {
        void onAction();
    }

}
