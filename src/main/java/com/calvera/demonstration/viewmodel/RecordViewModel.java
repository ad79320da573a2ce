/*
 * Holds a record screen's observable title and two visibility flags, one for the list and one for
 * the empty view. Both flags start true and are set independently of each other. The Listener has
 * one argument-free onAction callback.
 */
package com.calvera.demonstration.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

/**
 * 示范记录viewModel
 */

public final class RecordViewModel extends BaseObservable {

    /**
     * 标题
     */
    public ObservableField<String> title = new ObservableField<>("申请记录");

    /**
     * 是否显示列表
     */
    public ObservableBoolean listVisible = new ObservableBoolean(true);

    /**
     * 是否显示空白列表
     */
    public ObservableBoolean emptyVisible = new ObservableBoolean(true);

    public interface Listener {
        void onAction();
    }
}
