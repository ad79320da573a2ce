/*
 * Mutable timeline step whose done flag drives RecordFlowAdapter's dot selection.
 */
package com.calvera.master.mvp.master.apply.result.model;

public final class RecordFlow {
    public String title;
    public String action;
    public String date;
    public String content;
    public boolean done;
}
