/*
 * Holds the inputs of a member registration screen: name and remark as plain empty strings,
 * observable contact, ID, address and company fields, a score, a time range and a loading flag.
 * onSubmit takes no argument, so the handler reads from this object.
 */
package com.calvera.membership.list.vm;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableDouble;
import android.databinding.ObservableField;

public final class MemberRegistrationViewModel {
    public String name = "";

    public ObservableBoolean loading = new ObservableBoolean();

    public ObservableField<String> phone = new ObservableField<>();
    public ObservableField<String> email = new ObservableField<>();

    public ObservableField<String> idNumber = new ObservableField<>();
    public ObservableField<String> address = new ObservableField<>();
    public ObservableField<String> company = new ObservableField<>();

    public String remark = "";
    /**
     * The score starts at 0.0, and the start and end times stay null until set.
     */
    public ObservableDouble score = new ObservableDouble();
    public ObservableField<Long> startTime = new ObservableField<>();
    public ObservableField<Long> endTime = new ObservableField<>();

    public interface MemberRegistrationListener {
        void onSubmit();
    }
}
