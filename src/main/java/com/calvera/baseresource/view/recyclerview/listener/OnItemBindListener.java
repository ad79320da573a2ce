/*
 * Callback receiving an adapter and the position being bound.
 */
package com.calvera.baseresource.view.recyclerview.listener;

import android.support.v7.widget.RecyclerView;

public interface OnItemBindListener {
    void onItemBind(RecyclerView.Adapter adapter, int position);
}
