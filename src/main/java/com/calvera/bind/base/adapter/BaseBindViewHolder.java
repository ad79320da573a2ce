/*
 * Keeps a row's binding next to its holder and uses the binding's root view as the item view, so
 * bindItem can reach the generated fields.
 */
package com.calvera.bind.base.adapter;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

public class BaseBindViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {
    public T binding;

    public BaseBindViewHolder(T bind) {
        super(bind.getRoot());
        this.binding = bind;
    }
}
