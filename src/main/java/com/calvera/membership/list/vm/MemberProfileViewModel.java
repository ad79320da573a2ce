/*
 * Presents a member's profile for display: name and ID as plain strings, observable contact
 * fields, and job, hospital, degree, level and similar fields that start as the placeholder "暂无".
 * isMember defaults to false. onSubmit takes no argument, so the handler reads the values from
 * this object.
 */
package com.calvera.membership.list.vm;

import android.databinding.BaseObservable;
import android.databinding.ObservableField;

public final class MemberProfileViewModel extends BaseObservable {
    /**
     * Name and idNumber start null here, unlike MemberProfileForm, where they start empty.
     */
    public String name;
    public String idNumber;
    public ObservableField<String> mobile = new ObservableField<>();
    public ObservableField<String> email = new ObservableField<>();
    public ObservableField<String> address = new ObservableField<>();
    public ObservableField<String> profession = new ObservableField<>("暂无");
    public ObservableField<String> hospital = new ObservableField<>("暂无");
    public ObservableField<String> jobTitle = new ObservableField<>("暂无");
    /**
     * The create, start and end times are Longs that stay null until set, so formatting them needs
     * a null check.
     */
    public ObservableField<Long> createTime = new ObservableField<>();
    public ObservableField<String> degree = new ObservableField<>("暂无");
    public ObservableField<String> level = new ObservableField<>("暂无");
    public ObservableField<String> remark = new ObservableField<>();
    public ObservableField<Long> startTime = new ObservableField<>();
    public ObservableField<Long> endTime = new ObservableField<>();
    public ObservableField<String> job = new ObservableField<>("暂无");
    public ObservableField<String> department = new ObservableField<>("暂无");
    public ObservableField<String> position = new ObservableField<>("暂无");

    public Boolean isMember = false;

    public interface MemberProfileListener {
        void onSubmit();
    }
}
