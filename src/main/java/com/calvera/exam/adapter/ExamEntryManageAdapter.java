/*
 * Binds each item, which must be an ExamTimeViewModel, into the entry-manage data-binding layout
 * together with one shared callback.
 */
package com.calvera.exam.adapter;

import android.databinding.ViewDataBinding;

import com.calvera.baseresource.base.adapter.BaseBindAdapter;
import com.calvera.baseresource.base.adapter.BaseBindViewHolder;
import com.calvera.exam.R;
import com.calvera.exam.binding.ItemExamEntryManageBinding;
import com.calvera.exam.model.ExamTimeViewModel;

public class ExamEntryManageAdapter extends BaseBindAdapter {
    /**
     * This callback is handed to every row as its handler at bind time, so it should be assigned
     * before rows bind; rows that are already bound keep the value they got until they are bound
     * again.
     */
    public ExamTimeViewModel.ExamTimeCallback listener;

    @Override
    protected final void bindItem(BaseBindViewHolder holder, Object item) {
        // Any other item type makes this cast throw ClassCastException.
        ExamTimeViewModel viewModel = (ExamTimeViewModel) item;

        ViewDataBinding binding = holder.binding;
        if (binding instanceof ItemExamEntryManageBinding) {
            ItemExamEntryManageBinding examBinding = (ItemExamEntryManageBinding) binding;
            examBinding.setViewModel(viewModel);
            examBinding.setHandler(listener);
        }
    }

    @Override
    protected final int getLayoutId(int viewType) {
        return R.layout.item_exam_entry_manage;
    }
}
