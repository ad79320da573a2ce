/*
 * Describes one member type option with a name, a code, a type name that defaults to "个人会员", and
 * minimum and maximum bounds that stay null until set.
 */
package com.calvera.membership.list.vm;

import android.databinding.ObservableField;

public final class MemberTypeOption {
    public String name = "";
    public ObservableField<String> code = new ObservableField<>();
    public ObservableField<String> typeName = new ObservableField<>("个人会员");
    public ObservableField<Long> minValue = new ObservableField<>();
    public ObservableField<Long> maxValue = new ObservableField<>();

    public interface MemberTypeOptionListener {}
}
