/*
 * Observable holder for a report summary's time range, coordinates and total, with a listener that
 * receives the whole model when something changes.
 */
package com.calvera.knowledge.report.ui.viewmodel;

import android.databinding.ObservableDouble;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;

public final class ReportSummaryViewModel {

    public ObservableField<String> startTime = new ObservableField<String>("");
    public ObservableField<String> endTime = new ObservableField<String>("");
    public ObservableDouble latitude = new ObservableDouble();
    public ObservableDouble longitude = new ObservableDouble();
    /**
     * Starts at zero; name has no default and stays null until assigned.
     */
    public ObservableInt total = new ObservableInt(0);
    public String name;
    public interface ReportSummaryListener {
        void onChange(ReportSummaryViewModel viewModel);
    }
}
