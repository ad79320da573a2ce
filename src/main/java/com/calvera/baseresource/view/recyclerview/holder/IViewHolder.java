/*
 * Wraps a row view and caches child lookups by id, so repeated findView calls for one id search
 * the item view tree only once when the child exists. Holders come from create or inflate2; the
 * latter inflates the layout with the container's params but leaves attaching to RecyclerView.
 */
package com.calvera.baseresource.view.recyclerview.holder;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class IViewHolder extends RecyclerView.ViewHolder {
    private Context context;
    private final SparseArray<View> views;

    private IViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        views = new SparseArray<>();
    }

    public static IViewHolder create(Context context, View itemView) {
        return new IViewHolder(context, itemView);
    }

    public static IViewHolder inflate2(Context context, ViewGroup container, @LayoutRes int layoutId) {
        View itemView = LayoutInflater.from(context).inflate(layoutId, container, false);
        return create(context, itemView);
    }

    @SuppressWarnings("unchecked")
    public final <T extends View> T findView(@IdRes int viewId) {
        // A missing id stores null, which get also returns, so absent views are searched for again
        // on every call.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }
}
