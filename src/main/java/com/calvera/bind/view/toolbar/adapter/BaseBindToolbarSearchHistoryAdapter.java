/*
 * Shows ToolbarState items as search history rows. bindItem casts each item and hands it, with the
 * shared stateListener, to the row's SearchHistoryItemBinding. When attached to a RecyclerView
 * whose layout manager is a GridLayoutManager, it also installs a span lookup covering every row.
 */
package com.calvera.bind.view.toolbar.adapter;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.calvera.bind.R;
import com.calvera.bind.toolbar.SearchHistoryItemBinding;
import com.calvera.bind.base.adapter.BaseBindAdapter;
import com.calvera.bind.base.adapter.BaseBindViewHolder;
import com.calvera.bind.view.toolbar.model.ToolbarState;

public class BaseBindToolbarSearchHistoryAdapter extends BaseBindAdapter {

    /**
     * One listener is shared by all rows and read in bindItem. Set it before rows bind, because a
     * later change reaches only rows bound after it.
     */
    public ToolbarState.ToolbarStateListener stateListener;

    @Override
    protected final int getLayoutId() {
        return R.layout.bind_base_toolbar_search_history_item;
    }

    @Override
    protected final void bindItem(BaseBindViewHolder holder, Object data) {
        // Every data item must be a ToolbarState; any other type throws ClassCastException here.
        ToolbarState itemModel = (ToolbarState) data;
        ViewDataBinding binding = holder.binding;
        // A row whose binding is of another type keeps its views unbound.
        if (binding instanceof SearchHistoryItemBinding) {
            ((SearchHistoryItemBinding) binding).setItemModel(itemModel);
            ((SearchHistoryItemBinding) binding).setItemListener(stateListener);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is reported as its own view type, so position 0 is the only type 0.
        return position;
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            ((GridLayoutManager) manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public final int getSpanSize(int position) {
                    // Both branches return 6, so every row spans 6 grid columns whatever its type.
                    if (getItemViewType(position) == 0) {
                        return 6;
                    }
                    return 6;
                }
            });
        }
    }
}
