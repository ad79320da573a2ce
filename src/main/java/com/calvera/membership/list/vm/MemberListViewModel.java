/*
 * Holds the member list screen's search state: a keyword, name, phone and ID filters, a date
 * range, the member type options, the selected tab and a total count. onSearch and onReset take no
 * arguments, so handlers read the filters from this object.
 */
package com.calvera.membership.list.vm;

import android.databinding.BaseObservable;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;

import java.util.Date;

public final class MemberListViewModel extends BaseObservable {
    /**
     * This is a plain string rather than an observable field, so changes to it do not notify bound
     * views.
     */
    public String searchKeyword = "";
    public ObservableField<String> name = new ObservableField<>();
    public ObservableField<String> phone = new ObservableField<>();
    public ObservableField<String> idNumber = new ObservableField<>();
    public ObservableField<Date> startDate = new ObservableField<>();
    public ObservableField<Date> endDate = new ObservableField<>();
    public ObservableList<MemberTypeOption> memberItems = new ObservableArrayList<>();
    /**
     * Both selectedTab and totalCount start at 0.
     */
    public ObservableInt selectedTab = new ObservableInt();
    public ObservableInt totalCount = new ObservableInt();

    public interface MemberListListener {
        void onSearch();

        void onReset();
    }
}
