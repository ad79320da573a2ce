/*
 * Search bar state. The query is observable for two-way binding, hint and text are plain strings,
 * and the listener adds an action callback to the toolbar close callback.
 */
package com.calvera.knowledge.report.ui.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.calvera.bind.view.toolbar.model.ToolbarListeners;

public final class ReportSearchViewModel extends BaseObservable {

    public ObservableField<String> query = new ObservableField<String>("");
    public String hint = "";
    public String text = "";
    public ObservableBoolean checked = new ObservableBoolean(false);

    /**
     * Implementers must handle both the inherited close event and onAction.
     */
    public interface ReportSearchListener extends ToolbarListeners.CloseListener {

        void onAction(ReportSearchViewModel viewModel);
    }
}
