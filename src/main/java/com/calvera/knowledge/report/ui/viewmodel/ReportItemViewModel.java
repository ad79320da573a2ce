/*
 * Plain data-binding holder for one report row. Observable fields drive a bound layout directly,
 * and the plain fields carry data that does not need to refresh the view. Row actions go back
 * through ReportItemListener, with this same instance passed in.
 */
package com.calvera.knowledge.report.ui.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableDouble;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;

public final class ReportItemViewModel extends BaseObservable {

    public String title;
    public ObservableBoolean checked = new ObservableBoolean(false);
    public ObservableField<String> name = new ObservableField<String>("");
    /**
     * result, time, score and summary all start as the same non-empty placeholder text, so a bound
     * view shows it rather than a blank until real values are set.
     */
    public ObservableField<String> result = new ObservableField<String>("无");
    public ObservableField<String> time = new ObservableField<String>("无");
    public ObservableField<String> score = new ObservableField<String>("无");
    public ObservableField<String> summary = new ObservableField<String>("无");
    public ObservableInt state = new ObservableInt();
    public ObservableInt count = new ObservableInt();
    public ObservableInt type = new ObservableInt();
    public ObservableBoolean expanded = new ObservableBoolean(false);
    public ObservableBoolean selected = new ObservableBoolean(false);

    public ObservableDouble width = new ObservableDouble();
    public ObservableDouble height = new ObservableDouble();
    public ObservableBoolean enabled = new ObservableBoolean(false);
    public ObservableField<String> hint = new ObservableField<String>("");

    public String imageUrl = "";
    public String path = "";
    public String reportId;
    public String remark = "";

    /**
     * Each callback receives the row's view model, so one listener can serve every row and still
     * tell which row fired.
     */
    public interface ReportItemListener {
        void onEdit(ReportItemViewModel viewModel);

        void onDelete(ReportItemViewModel viewModel);

        void onSubmit(ReportItemViewModel viewModel);

        void onSelect(ReportItemViewModel viewModel);
    }
}
