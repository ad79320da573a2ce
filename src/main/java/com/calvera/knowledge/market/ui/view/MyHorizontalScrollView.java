/*
 * A horizontal strip that builds one child view per repository from a RepositoryListAdapter and
 * reports taps on them. The constructor places a single LinearLayout inside the scroll view to
 * hold every item. initDatas clears that layout and refills it, one row from getRowView for each
 * entry in the adapter's repositories list. Each item's click handler calls the current-item
 * listener and then the item-click listener with the item's index, skipping whichever is null.
 * Listeners are read at click time, so they can be set before or after initDatas.
 */
package com.calvera.knowledge.market.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.calvera.knowledge.market.ui.adapter.RepositoryListAdapter;

/**
 * 横向滚动的分类条：每个分类一项，点击时通知监听者
 */
public class MyHorizontalScrollView extends HorizontalScrollView {

    /**
     * 当前项改变
     */
    public interface OnCurrentImageChangeListener {
        void onCurrentImgChanged(int position, View viewIndicator);
    }

    /**
     * 项点击
     */
    public interface OnScrollItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * A HorizontalScrollView accepts only one direct child, so every item goes into this layout
     * and not into the scroll view itself.
     */
    private final LinearLayout container;

    private OnCurrentImageChangeListener imageChangeListener;

    private OnScrollItemClickListener itemClickListener;

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A new LinearLayout is horizontal by default, so items line up left to right.
        container = new LinearLayout(context);
        addView(container);
    }

    public void setCurrentImageChangeListener(OnCurrentImageChangeListener listener) {
        this.imageChangeListener = listener;
    }

    public void setOnItemClickListener(OnScrollItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * 按适配器的数据生成各项
     */
    public void initDatas(RepositoryListAdapter adapter) {
        // Clearing first means a second call rebuilds the strip instead of appending duplicates;
        // an empty list leaves the strip empty.
        container.removeAllViews();
        for (int i = 0; i < adapter.repositories.size(); i++) {
            // A final copy lets the anonymous listener capture this item's index rather than the
            // changing loop variable.
            final int position = i;
            View item = adapter.getRowView(i, container);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The current-item listener is told before the click listener, and both get
                    // the tapped view.
                    if (imageChangeListener != null) {
                        imageChangeListener.onCurrentImgChanged(position, view);
                    }
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(view, position);
                    }
                }
            });
            container.addView(item);
        }
    }
}
