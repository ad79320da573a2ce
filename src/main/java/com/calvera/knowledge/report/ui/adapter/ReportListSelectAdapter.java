/*
 * Recycler adapter that binds each MenuItemObservable to the report_item_list_select layout. It
 * sets the item and the shared menu-select listener on every row.
 */
package com.calvera.knowledge.report.ui.adapter;

import android.databinding.ViewDataBinding;

import com.calvera.bind.base.adapter.BaseBindAdapter;
import com.calvera.bind.base.adapter.BaseBindViewHolder;
import com.calvera.knowledge.R;
import com.calvera.knowledge.databinding.ReportItemListSelectBinding;
import com.calvera.knowledge.report.filter.MenuItemObservable;

public class ReportListSelectAdapter extends BaseBindAdapter {

    /**
     * Read each time a row binds, so changing it affects only rows bound afterwards.
     */
    public MenuItemObservable.OnMenuSelectListener listener;

    @Override
    protected final int getLayoutId() {
        return R.layout.report_item_list_select;
    }

    @Override
    protected final void bindItem(BaseBindViewHolder holder, Object item) {
        // The cast fails at bind time if the list holds anything other than MenuItemObservable.
        MenuItemObservable menuItemObservable = (MenuItemObservable) item;
        ViewDataBinding binding = holder.binding;
        // Any other binding type is ignored without error.
        if (binding instanceof ReportItemListSelectBinding) {
            ReportItemListSelectBinding itemBinding = (ReportItemListSelectBinding) binding;
            itemBinding.setItem(menuItemObservable);
            itemBinding.setSelectListener(listener);
        }
    }
}
