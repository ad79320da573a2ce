/*
 * Holds one organization row: name, address and phone start empty, website and homepage start with
 * the same preset text, and latitude and longitude use the no-argument ObservableDouble
 * constructor, so they read 0.0 until set. MemberHintAdapter binds it to both its header and body
 * rows, together with the Listener whose onItemClick receives this view model.
 */
package com.calvera.demonstration.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.ObservableDouble;
import android.databinding.ObservableField;

/**
 * 学会viewModel
 *
 */

public final class OrganizationViewModel extends BaseObservable {

    /**
     * 学会名称
     */
    public ObservableField<String> name = new ObservableField<>("");

    /**
     * 地址
     */
    public ObservableField<String> address = new ObservableField<>("");

    /**
     * 联系电话
     */
    public ObservableField<String> phone = new ObservableField<>("");

    /**
     * 纬度
     */
    public ObservableDouble latitude = new ObservableDouble();

    /**
     * 经度
     */
    public ObservableDouble longitude = new ObservableDouble();

    /**
     * 网址
     */
    public ObservableField<String> website = new ObservableField<>("www.tcm-association.example");

    /**
     * 主页
     */
    public ObservableField<String> homepage = new ObservableField<>("www.tcm-association.example");

    public interface Listener {
        void onItemClick(OrganizationViewModel viewModel);
    }
}
