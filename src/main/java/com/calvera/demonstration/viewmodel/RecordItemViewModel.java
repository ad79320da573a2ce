/*
 * Holds one application record row's observable name, number, status, date and unit text, all
 * starting empty. DemonstrationRecordAdapter binds it as the item variable and its Listener as the
 * presenter.
 */
package com.calvera.demonstration.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.ObservableField;

/**
 * 示范记录viewModel
 */

public final class RecordItemViewModel extends BaseObservable {

    /**
     * 名字
     */
    public ObservableField<String> name = new ObservableField<>("");

    /**
     * 编号
     */
    public ObservableField<String> number = new ObservableField<>("");

    /**
     * 状态
     */
    public ObservableField<String> status = new ObservableField<>("");

    /**
     * 日期
     */
    public ObservableField<String> date = new ObservableField<>("");

    /**
     * 单位
     */
    public ObservableField<String> unit = new ObservableField<>("");

    public interface Listener {
        void onItemClick(RecordItemViewModel viewModel);
    }
}
