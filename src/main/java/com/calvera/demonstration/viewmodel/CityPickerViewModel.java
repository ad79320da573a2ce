/*
 * Holds a city picker screen's observable title and a list-visibility flag that starts true, plus
 * a Listener whose onAction takes no arguments.
 */
package com.calvera.demonstration.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

/**
 * 城市选择viewModel
 *
 */

public final class CityPickerViewModel extends BaseObservable {

    /**
     * 标题
     */
    public ObservableField<String> title = new ObservableField<>("选择地级市");

    /**
     * 是否显示列表
     */
    public ObservableBoolean showList = new ObservableBoolean(true);

    public interface Listener {
        void onAction();
    }

}
