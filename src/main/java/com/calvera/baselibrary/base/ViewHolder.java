/*
 * Caches a row's child views by id and stores itself as the row's tag, so a recycled row reuses
 * its holder.
 */
package com.calvera.baselibrary.base;

import android.util.SparseArray;
import android.view.View;

/**
 * View Holder的基类
 *
 */
public final class ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    private View root = null;

    private ViewHolder(View root) {
        this.root = root;
        this.root.setTag(this);
    }

    public static ViewHolder from(View view) {
        ViewHolder holder;
        // Any non-null tag is assumed to be a ViewHolder; a tag of another type makes the cast
        // fail.
        if (view.getTag() == null) {
            holder = new ViewHolder(view);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        return holder;
    }

    @SuppressWarnings("unchecked")
    public final <T extends View> T findView(int vId) {
        View view = views.get(vId);
        // 如果不存在，则加载该控件并且加入缓存
        if (view == null) {
            view = root.findViewById(vId);
            views.put(vId, view);
        }

        return (T) view;
    }
}
