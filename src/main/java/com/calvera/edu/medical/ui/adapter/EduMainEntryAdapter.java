package com.calvera.edu.medical.ui.adapter;

import android.databinding.ViewDataBinding;
import android.view.ViewGroup;

import com.calvera.bind.base.adapter.BaseBindAdapter;
import com.calvera.bind.base.adapter.BaseBindViewHolder;
import com.calvera.edu.R;
import com.calvera.edu.binding.MainEntryItemBinding;
import com.calvera.edu.medical.model.EntryItem;
import com.google.android.flexbox.FlexboxLayoutManager;

/**
 * 教育首页条目列表
 */
public class EduMainEntryAdapter extends BaseBindAdapter {
    public EntryItem.EntryItemListener presenter;

    @Override
    protected final int getLayoutId() {
        return R.layout.edu_medical_item_main_entry;
    }

    @Override
    protected final void bindItem(BaseBindViewHolder holder, Object o) {
        // Every item passed here must be an EntryItem, otherwise the cast throws
        // ClassCastException.
        EntryItem item = (EntryItem) o;
        ViewGroup.LayoutParams layoutParams = holder.binding.getRoot().getLayoutParams();
        // Holder.binding.getRoot() is used as the item's root view; this only takes effect when the list
        // is laid out by a FlexboxLayoutManager, and other managers leave the params untouched.
        if (layoutParams instanceof FlexboxLayoutManager.LayoutParams) {
            ((FlexboxLayoutManager.LayoutParams) layoutParams).a = 0.25f;
        }
        ViewDataBinding binding = holder.binding;
        // Bindings of any other type are skipped, so the item shows no data and gets no click
        // listener.
        if (binding instanceof MainEntryItemBinding) {
            MainEntryItemBinding itemBinding = (MainEntryItemBinding) binding;
            itemBinding.setViewModel(item);
            // The presenter is read at bind time, so it has to be assigned before items are bound;
            // a null presenter leaves the items with no listener.
            itemBinding.setListener(presenter);
        }
    }
}
