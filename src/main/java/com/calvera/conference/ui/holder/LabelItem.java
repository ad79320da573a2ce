/*
 * Holds a code, a name and a remark, assigned once in the constructor and exposed through no
 * accessors.
 */
package com.calvera.conference.ui.holder;

public final class LabelItem {
    private String code;
    private String name;
    private String remark;

    public LabelItem(String code, String name, String remark) {
        this.code = code;
        this.name = name;
        this.remark = remark;
    }
}
