/*
 * Binds each apply-record item to the item_edu_medical_apply layout, giving the row binding the
 * record as view model and the shared listener.
 */
package com.calvera.edu.apply.adapter;

import android.databinding.ViewDataBinding;

import com.calvera.bind.base.adapter.BaseBindAdapter;
import com.calvera.bind.base.adapter.BaseBindViewHolder;
import com.calvera.edu.R;
import com.calvera.edu.apply.form.EduApplyRecordItem;
import com.calvera.edu.binding.ApplyItemBinding;

public class EduApplyRecordAdapter extends BaseBindAdapter {


    /**
     * Every row gets this same instance, read at bind time, so it must be set before items are
     * bound.
     */
    public EduApplyRecordItem.ItemListener listener;

    @Override
    protected final void bindItem(BaseBindViewHolder holder, Object item) {
        EduApplyRecordItem recordItem = (EduApplyRecordItem) item;
        ViewDataBinding binding = holder.binding;
        // Rows whose binding is another type are left unbound instead of failing the cast.
        if (binding instanceof ApplyItemBinding){
            ApplyItemBinding applyItemBinding = (ApplyItemBinding) binding;
            applyItemBinding.setViewModel(recordItem);
            applyItemBinding.setListener(listener);
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.item_edu_medical_apply;
    }

}
