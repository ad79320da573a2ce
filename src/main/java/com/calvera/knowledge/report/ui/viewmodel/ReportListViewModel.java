/*
 * State for a report list screen that supports search, paging, bulk selection and filter groups.
 * Flags such as loading, checkAll and editable are observable so bound views react to them. The
 * item lists, counters and paging fields are plain and must be read or written directly by whoever
 * drives the screen. Screen events go out through ReportListListener.
 */
package com.calvera.knowledge.report.ui.viewmodel;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.calvera.knowledge.report.filter.FilterObservable;
import com.calvera.knowledge.report.filter.MenuItemObservable;

import java.util.ArrayList;
import java.util.List;

/**
 * ReportList viewModel
 */
public final class ReportListViewModel {
    public String keyword = "";
    /**
     * Page counter starting at zero; nothing in this class advances or resets it.
     */
    public int pageIndex = 0;
    public ObservableBoolean loading = new ObservableBoolean(false);
    /**
     * Status codes, ordered idle, loading, success, error; no field here holds them, so callers
     * must keep their own state value.
     */
    public static int STATE_IDLE = 0;
    public static int STATE_LOADING = 1;
    public static int STATE_SUCCESS = 2;
    public static int STATE_ERROR = 3;
    public ObservableField<String> title = new ObservableField<>("");
    public ObservableField<String> hint = new ObservableField<>("");
    public ObservableBoolean checkAll = new ObservableBoolean(false);
    public ObservableBoolean editable = new ObservableBoolean(false);
    /**
     * Three separate lists. Nothing here keeps items, selectedItems and allItems consistent with
     * one another, so code that moves entries between them must do so itself.
     */
    public List<MenuItemObservable> items = new ArrayList<>();
    public List<MenuItemObservable> selectedItems = new ArrayList<>();
    public List<MenuItemObservable> allItems = new ArrayList<>();

    public interface ReportListListener {

        void onSelect(ReportListViewModel viewModel);

        void onSubmit(ReportListViewModel viewModel);

        void onDelete(ReportListViewModel viewModel);

        void onCheck(ReportListViewModel viewModel);

        void onSearch(ReportListViewModel viewModel);

        void onChange(ReportListViewModel viewModel);

        /**
         * onRefresh is the only callback that carries no view model.
         */
        void onRefresh();

    }

    /**
     * count and total are boxed Longs that both start at zero, so reading them as long never hits
     * a null until a caller assigns one.
     */
    public Long count = 0L;

    public ObservableField<MenuItemObservable> dataItems = new ObservableField<>();

    public ObservableField<MenuItemObservable> pickedItems = new ObservableField<>();

    public ObservableField<MenuItemObservable> filteredItems = new ObservableField<>();

    public Long total = 0L;

    public List<FilterObservable> groups = new ArrayList<>();

    public boolean visible = true;

}
