/*
 * Binds application record rows with a single layout. bindItem casts each item to
 * RecordItemViewModel and, when the holder's binding is a DemonstrationRecordBinding, sets it as
 * the item variable and the listener field as the presenter.
 */
package com.calvera.demonstration.adapter;

import android.databinding.ViewDataBinding;

import com.calvera.baseresource.base.adapter.BaseBindAdapter;
import com.calvera.baseresource.base.adapter.BaseBindViewHolder;
import com.calvera.certificate.R;
import com.calvera.certificate.databinding.DemonstrationRecordBinding;
import com.calvera.demonstration.viewmodel.RecordItemViewModel;

public class DemonstrationRecordAdapter extends BaseBindAdapter {

    public RecordItemViewModel.Listener listener;

    @Override
    protected final int getLayoutId(int viewType) {
        return R.layout.item_demonstration_record;
    }

    @Override
    protected final void bindItem(BaseBindViewHolder holder, Object item) {
        RecordItemViewModel viewModel = (RecordItemViewModel) item;
        ViewDataBinding binding = holder.binding;
        // This layout's variables are named item and presenter, not viewModel and listener as in
        // the other adapters.
        if (binding instanceof DemonstrationRecordBinding) {
            ((DemonstrationRecordBinding) binding).setItem(viewModel);
            ((DemonstrationRecordBinding) binding).setPresenter(listener);
        }
    }
}
