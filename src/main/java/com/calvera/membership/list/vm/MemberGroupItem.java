/*
 * Models a group row with a name, verified, expired and checked flags, a description, a level and
 * a list of filter entries as children. The click and long-click callbacks each receive the group,
 * so the handler knows which row fired.
 */
package com.calvera.membership.list.vm;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;

public final class MemberGroupItem {
    public String name;
    public ObservableBoolean verified = new ObservableBoolean(false);
    public ObservableBoolean expired = new ObservableBoolean(false);
    public ObservableBoolean checked = new ObservableBoolean(false);
    public ObservableField<String> description = new ObservableField<>();
    public ObservableInt level = new ObservableInt(0);
    /**
     * Changes to this observable list notify registered callbacks, which lets bound views follow
     * additions and removals.
     */
    public ObservableList<MemberFilterViewModel> children = new ObservableArrayList<>();
    public interface MemberGroupItemListener{
        void onItemClick(MemberGroupItem groupItem);
        void onItemLongClick(MemberGroupItem groupItem);
    }
}
