/*
 * Bindable state for the conference sign-up list: conference id, paging, a count, a title search
 * field, and unit, specialty and occupation filters that start as their menu labels, each with a
 * dropdown item list. Listener declares no methods.
 */
package com.calvera.conference.ui.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;

/**
 * 会议报名
 */

public final class ConferenceApplyViewModel extends BaseObservable {


    // 会议ID
    public ObservableField<String> conferenceId = new ObservableField<>();

    /**
     * 分页
     */
    public long pageNumber = 1L;
    /**
     * Plain fields starting at page 1 and size 10; changing them notifies no bound view.
     */
    public int pageSize = 10;
    public ObservableInt count = new ObservableInt();
    /**
     * 搜索
     */
    public ObservableField<String> title = new ObservableField<>();
    /**
     * 筛选
     */
    public ObservableField<String> unit = new ObservableField<>("单位");
    public ObservableField<String> specialty = new ObservableField<>("专业");
    // 职业
    public ObservableField<String> occupation = new ObservableField<>("职业");

    public ObservableList<DropDownMenuItem> unitItems = new ObservableArrayList<>();
    public ObservableList<DropDownMenuItem> specialtyItems = new ObservableArrayList<>();
    public ObservableList<DropDownMenuItem> occupationItems = new ObservableArrayList<>();

    /**
     * listener
     */
    public interface Listener {

    }
}
