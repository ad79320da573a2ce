/*
 * Binds items, which must be ExamSimpleViewModel instances, into the view-result data-binding
 * layout along with a callback.
 */
package com.calvera.exam.adapter;

import android.databinding.ViewDataBinding;

import com.calvera.baseresource.base.adapter.BaseBindAdapter;
import com.calvera.baseresource.base.adapter.BaseBindViewHolder;
import com.calvera.exam.R;
import com.calvera.exam.binding.ItemExamViewResultBinding;
import com.calvera.exam.model.ExamSimpleViewModel;

/**
 * 考试报名实体适配器
 */
public class ExamEntryViewResultAdapter extends BaseBindAdapter {

    /**
     * This callback is handed to every bound row as its listener.
     */
    private ExamSimpleViewModel.ExamSimpleCallback listener;

    @Override
    protected final void bindItem(BaseBindViewHolder holder, Object item) {
        ExamSimpleViewModel viewModel = (ExamSimpleViewModel) item;

        ViewDataBinding binding = holder.binding;
        // When the holder carries some other generated binding type, the row is left unbound.
        if (binding instanceof ItemExamViewResultBinding) {
            ItemExamViewResultBinding examBinding = (ItemExamViewResultBinding) binding;
            examBinding.setViewModel(viewModel);
            examBinding.setListener(listener);
        }
    }

    @Override
    protected final int getLayoutId(int viewType) {
        // Every view type maps to this one layout, so the adapter has a single row type.
        return R.layout.item_exam_view_result;
    }

}
