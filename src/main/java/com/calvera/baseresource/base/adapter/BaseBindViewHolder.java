/*
 * Lets an item view be the binding's root while the binding itself stays reachable from bindItem.
 */
package com.calvera.baseresource.base.adapter;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

public class BaseBindViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {
    public T binding;

    public BaseBindViewHolder(T binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
