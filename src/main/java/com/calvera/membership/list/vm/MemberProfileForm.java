/*
 * Holds an editable member profile: identity strings, observable contact, work, hospital and
 * membership-period fields, the backing MemberProfileDataModel and an expanded flag. Hospital,
 * title and level start as the placeholder "暂无", so they show it until filled. onSave passes the
 * whole form to the handler.
 */
package com.calvera.membership.list.vm;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.calvera.membership.list.model.MemberProfileDataModel;

public final class MemberProfileForm {

    /**
     * Name and ID number are plain strings that start empty, so bound views are not notified when
     * they change.
     */
    public String name = "";
    public String idNumber = "";
    public ObservableField<String> phone = new ObservableField<>();
    public ObservableField<String> email = new ObservableField<>();
    public ObservableBoolean verified = new ObservableBoolean(false);

    public ObservableField<String> address = new ObservableField<>();
    public ObservableField<String> company = new ObservableField<>();
    public ObservableField<String> position = new ObservableField<>();

    public ObservableField<String> department = new ObservableField<>();
    public ObservableField<String> hospital = new ObservableField<>("暂无");
    public ObservableField<String> title = new ObservableField<>("暂无");

    /**
     * The start, end and expiry times are Longs that stay null until set.
     */
    public ObservableField<Long> startTime = new ObservableField<>();
    public ObservableField<Long> endTime = new ObservableField<>();
    public ObservableField<Long> expireTime = new ObservableField<>();
    public ObservableField<String> level = new ObservableField<>("暂无");
    public ObservableField<String> remark = new ObservableField<>();
    public ObservableField<String> region = new ObservableField<>();
    public ObservableField<String> category = new ObservableField<>();
    public ObservableField<String> sortOrder = new ObservableField<>();

    public String avatarUrl;

    /**
     * This stays null until assigned, so check it before reading through it.
     */
    public MemberProfileDataModel profile;

    /**
     * This is a boxed Boolean that starts false, and assigning null would throw when it is unboxed
     * in a condition.
     */
    public Boolean expanded = false;
    public interface MemberProfileFormListener {
        void onSave(MemberProfileForm form);
    }
}
