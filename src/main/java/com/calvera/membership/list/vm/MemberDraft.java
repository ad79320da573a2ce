/*
 * Holds a draft of a member's details: name and gender as plain strings that start empty, and
 * contact, job and time-range values as observable fields. The listener receives the draft itself
 * on submit.
 */
package com.calvera.membership.list.vm;

import android.databinding.ObservableField;

public final class MemberDraft {
    public String name = "";
    public String gender = "";
    public ObservableField<String> phone = new ObservableField<>();
    public ObservableField<String> address = new ObservableField<>();
    public ObservableField<String> company = new ObservableField<>();
    public ObservableField<String> position = new ObservableField<>();
    /**
     * The start and end times stay null until set, so readers must handle a missing range.
     */
    public ObservableField<Long> startTime = new ObservableField<>();
    public ObservableField<Long> endTime = new ObservableField<>();
    public interface MemberDraftListener {
        void onSubmit(MemberDraft draft);
    }
}
