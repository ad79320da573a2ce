/*
 * Recycler adapter that binds each FilterObservable to the report_item_list layout. Every row gets
 * the item and the shared filter-change listener.
 */
package com.calvera.knowledge.report.ui.adapter;

import android.databinding.ViewDataBinding;

import com.calvera.bind.base.adapter.BaseBindAdapter;
import com.calvera.bind.base.adapter.BaseBindViewHolder;
import com.calvera.knowledge.R;
import com.calvera.knowledge.databinding.ReportItemListBinding;
import com.calvera.knowledge.report.filter.FilterObservable;

public class ReportListAdapter extends BaseBindAdapter {

    /**
     * Assign before rows bind. Each bind copies the current value into the row, so rows already on
     * screen keep the old listener.
     */
    public FilterObservable.OnFilterChangeListener listener;

    @Override
    protected final int getLayoutId() {
        return R.layout.report_item_list;
    }

    @Override
    protected final void bindItem(BaseBindViewHolder holder, Object item) {
        // The cast throws ClassCastException if an item of another type reaches this adapter.
        FilterObservable filterObservable = (FilterObservable) item;
        ViewDataBinding binding = holder.binding;
        // Other binding types are skipped silently and leave the row unbound.
        if (binding instanceof ReportItemListBinding) {
            ReportItemListBinding itemBinding = (ReportItemListBinding) binding;
            itemBinding.setViewModel(filterObservable);
            itemBinding.setListener(listener);
        }
    }

}
