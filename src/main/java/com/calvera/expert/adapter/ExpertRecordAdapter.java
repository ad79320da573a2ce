/*
 * Binds expert record items into a data-binding list adapter, using one layout for every view type
 * and handing each bound row its item view model plus the shared record listener.
 */
package com.calvera.expert.adapter;

import android.databinding.ViewDataBinding;

import com.calvera.baseresource.base.adapter.BaseBindAdapter;
import com.calvera.baseresource.base.adapter.BaseBindViewHolder;
import com.calvera.certificate.R;
import com.calvera.certificate.databinding.ExpertRecordBinding;
import com.calvera.expert.viewmodel.ExpertItemViewModel;

/**
 * Expert record adapter
 */
public class ExpertRecordAdapter extends BaseBindAdapter {

    /**
     * Read at bind time; assigning it after rows are bound does not reach those rows until they
     * are bound again.
     */
    public ExpertItemViewModel.ExpertItemListener recordListener;

    @Override
    protected final void bindItem(BaseBindViewHolder holder, Object itemViewModel) {
        // Any item that is not an ExpertItemViewModel fails here with ClassCastException.
        ExpertItemViewModel item = (ExpertItemViewModel) itemViewModel;
        ViewDataBinding binding = holder.binding;
        if (binding instanceof ExpertRecordBinding) {
            ExpertRecordBinding recordBinding = (ExpertRecordBinding) binding;
            recordBinding.setItem(item);
            recordBinding.setPresenter(recordListener);
        }
    }

    @Override
    protected final int getLayoutId(int viewType) {
        return R.layout.item_expert_record;
    }
}
