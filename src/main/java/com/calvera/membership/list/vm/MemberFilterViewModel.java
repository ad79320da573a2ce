/*
 * Models one selectable filter entry with a member name, label, selection flag and position.
 * onSelect receives the entry itself, so one handler can serve a whole list of them.
 */
package com.calvera.membership.list.vm;

import android.databinding.BaseObservable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;

public final class MemberFilterViewModel  extends BaseObservable {
    public ObservableField<String> memberName = new ObservableField<>();
    public ObservableBoolean selected = new ObservableBoolean(false);
    public ObservableField<String> label = new ObservableField<>();
    /**
     * This starts at 0, and nothing here keeps it in step with the entry's place in a list.
     */
    public ObservableInt position = new ObservableInt(0);
    public interface MemberFilterListener {
        void onSelect(MemberFilterViewModel filter);
    }
}
