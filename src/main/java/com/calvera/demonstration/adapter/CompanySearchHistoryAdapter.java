/*
 * Binds search-history rows with one layout for every view type. Each item is cast to
 * CompanyHistoryViewModel and set on the row binding together with the listener field.
 */
package com.calvera.demonstration.adapter;

import android.databinding.ViewDataBinding;

import com.calvera.baseresource.base.adapter.BaseBindAdapter;
import com.calvera.baseresource.base.adapter.BaseBindViewHolder;
import com.calvera.certificate.R;
import com.calvera.certificate.databinding.ItemCompanySearchHistoryBinding;
import com.calvera.demonstration.viewmodel.CompanyHistoryViewModel;

public class CompanySearchHistoryAdapter extends BaseBindAdapter {

    /**
     * Read on every bind, so set it before rows are bound; rows bound earlier keep the listener
     * they were given until they are bound again.
     */
    public CompanyHistoryViewModel.Listener listener;

    @Override
    protected final int getLayoutId(int viewType) {
        return R.layout.item_company_search_history;
    }

    @Override
    protected final void bindItem(BaseBindViewHolder holder, Object item) {
        // An item of another type throws ClassCastException here, before the binding check is
        // reached.
        CompanyHistoryViewModel viewModel = (CompanyHistoryViewModel) item;
        ViewDataBinding binding = holder.binding;
        if (binding instanceof ItemCompanySearchHistoryBinding) {
            ((ItemCompanySearchHistoryBinding) binding).setViewModel(viewModel);
            ((ItemCompanySearchHistoryBinding) binding).setListener(listener);
        }
    }
}
