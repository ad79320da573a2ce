/*
 * Bindable state for reviewing the applicants of one conference: conference id, paging, search
 * keyword, three filters with their dropdown item lists, a select-all flag and a count.
 * ApproveListener provides callbacks for approve, reject and deal actions. The filters start out
 * holding their menu labels 单位, 专业 and 职业.
 */
package com.calvera.conference.ui.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;

/**
 * 申请人员审查ViewModel
 */

public final class ApproveViewModel extends BaseObservable {


    // 会议ID
    public ObservableField<String> conferenceId = new ObservableField<>();

    /**
     * 分页
     */
    public long pageNumber = 1L;
    /**
     * pageNumber and pageSize are plain fields starting at 1 and 10, so changing them notifies no
     * bound view.
     */
    public int pageSize = 10;
    // 搜索关键字
    public ObservableField<String> keyword = new ObservableField<>();
    // 单位筛选，专业筛选，职业筛选
    public ObservableField<String> unit = new ObservableField<>("单位");
    public ObservableField<String> specialty = new ObservableField<>("专业");
    public ObservableField<String> occupation = new ObservableField<>("职业");
    // 是否全选
    public ObservableBoolean allChecked = new ObservableBoolean();
    // 审批人员数量
    public ObservableInt count = new ObservableInt();

    /**
     * 标签
     */
    public ObservableList<DropDownMenuItem> unitItems = new ObservableArrayList<>();
    public ObservableList<DropDownMenuItem> specialtyItems = new ObservableArrayList<>();
    public ObservableList<DropDownMenuItem> occupationItems = new ObservableArrayList<>();

    /**
     * listener
     */
    public interface ApproveListener {

        void onApprove();

        void onReject();

        void onDeal();
    }
}
