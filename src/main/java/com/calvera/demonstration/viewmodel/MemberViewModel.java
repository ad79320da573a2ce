/*
 * Holds an observable name starting empty and a defaultName starting with preset text. Its
 * Listener's select and submit callbacks receive this view model; cancel and confirm receive
 * nothing.
 */
package com.calvera.demonstration.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.ObservableField;

/**
 * 会员viewModel
 *
 */

public final class MemberViewModel extends BaseObservable {

    /**
     * 单位名称
     */
    public ObservableField<String> name = new ObservableField<>("");

    /**
     * 个人姓名
     */
    public ObservableField<String> defaultName = new ObservableField<>("李四");

    public interface Listener {
        void onSelect(MemberViewModel viewModel);

        void onSubmit(MemberViewModel viewModel);

        void onCancel();

        void onConfirm();
    }

}
