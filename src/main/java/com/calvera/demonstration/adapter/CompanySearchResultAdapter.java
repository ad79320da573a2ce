/*
 * Binds company search results, all with one row layout. bindItem casts each item to
 * CompanyResultViewModel and sets it and the shared listener on the binding when it is an
 * ItemCompanySearchResultBinding.
 */
package com.calvera.demonstration.adapter;

import android.databinding.ViewDataBinding;

import com.calvera.baseresource.base.adapter.BaseBindAdapter;
import com.calvera.baseresource.base.adapter.BaseBindViewHolder;
import com.calvera.certificate.R;
import com.calvera.certificate.databinding.ItemCompanySearchResultBinding;
import com.calvera.demonstration.viewmodel.CompanyResultViewModel;

public class CompanySearchResultAdapter extends BaseBindAdapter {

    /**
     * Every row gets this same listener, so it tells rows apart only through the
     * CompanyResultViewModel argument of onItemClick.
     */
    public CompanyResultViewModel.Listener listener;

    @Override
    protected final int getLayoutId(int viewType) {
        return R.layout.item_company_search_result;
    }

    @Override
    protected final void bindItem(BaseBindViewHolder holder, Object item) {
        CompanyResultViewModel viewModel = (CompanyResultViewModel) item;
        ViewDataBinding binding = holder.binding;
        if (binding instanceof ItemCompanySearchResultBinding) {
            ((ItemCompanySearchResultBinding) binding).setViewModel(viewModel);
            ((ItemCompanySearchResultBinding) binding).setListener(listener);
        }
    }
}
