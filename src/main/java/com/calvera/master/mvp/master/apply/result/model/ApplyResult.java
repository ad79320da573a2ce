/*
 * Plain holder grouping a title, master info, record steps and info rows.
 */
package com.calvera.master.mvp.master.apply.result.model;

import java.util.List;

public final class ApplyResult {
    public String title;
    public ApplyMasterInfo master;
    public List<RecordFlow> records;
    public List<InfoItem> infos;
}
