/*
 * Plain mutable holder of four display strings for one master.
 */
package com.calvera.master.mvp.master.apply.result.model;

public final class ApplyMasterInfo {
    public String jobTitle;
    public String hospital;
    public String name;
    public String office;
}
