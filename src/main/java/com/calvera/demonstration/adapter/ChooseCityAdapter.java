/*
 * Binds city rows for a list. getLayoutId gives the same row layout for every view type, and
 * bindItem casts each item to CityItemViewModel and hands it, with the listener field, to the row
 * binding.
 */
package com.calvera.demonstration.adapter;

import android.databinding.ViewDataBinding;

import com.calvera.baseresource.base.adapter.BaseBindAdapter;
import com.calvera.baseresource.base.adapter.BaseBindViewHolder;
import com.calvera.certificate.R;
import com.calvera.certificate.databinding.ItemChooseCityBinding;
import com.calvera.demonstration.viewmodel.CityItemViewModel;

/**
 *  选择城市adapter
 */
public class ChooseCityAdapter extends BaseBindAdapter {

    public CityItemViewModel.Listener listener;

    @Override
    protected final int getLayoutId(int viewType) {
        return R.layout.item_choose_city;
    }

    @Override
    protected final void bindItem(BaseBindViewHolder holder, Object item) {
        CityItemViewModel viewModel = (CityItemViewModel) item;
        ViewDataBinding binding = holder.binding;
        // Any other binding type is skipped, so nothing is bound to that row.
        if (binding instanceof ItemChooseCityBinding) {
            ((ItemChooseCityBinding) binding).setViewModel(viewModel);
            ((ItemChooseCityBinding) binding).setListener(listener);
        }
    }
}
