package com.calvera.conference.ui.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;

/**
 * 员工viewModel
 */

public final class PersonnelViewModel extends BaseObservable {


    // 会议ID
    public ObservableField<String> conferenceId = new ObservableField<>();

    /**
     * 分页
     */
    public long pageNumber = 1L;
    /**
     * Paging starts at page 1 with 10 rows per page.
     */
    public int pageSize = 10;
    // 搜索关键字
    public ObservableField<String> keyword = new ObservableField<>();
    /**
     * Placeholder captions for the three filters until a choice is made.
     */
    public ObservableField<String> unit = new ObservableField<>("单位");
    public ObservableField<String> specialty = new ObservableField<>("专业");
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
