/*
 * Holds one member row's display data: name, contact and company fields, and verified, selected
 * and expanded flags. The click callback passes the row itself.
 */
package com.calvera.membership.list.vm;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

public final class MemberInfoItem {
    public String name;
    public ObservableBoolean verified = new ObservableBoolean(false);
    public ObservableBoolean selected = new ObservableBoolean(false);
    public ObservableField<String> phone = new ObservableField<>();
    public ObservableField<String> email = new ObservableField<>();
    public ObservableField<String> address = new ObservableField<>();
    public ObservableField<String> company = new ObservableField<>();
    /**
     * The remark starts as the placeholder "暂无" rather than null, so a bound view shows that text
     * until a real remark is set.
     */
    public ObservableField<String> remark = new ObservableField<>("暂无");
    public ObservableBoolean expanded = new ObservableBoolean(false);
    public interface MemberInfoItemListener {
        void onClick(MemberInfoItem memberInfoItem);
    }
}
