/*
 * Keeps the data list behind a RecyclerView adapter and turns each list edit into the matching
 * change notification. Callers pass data indexes, and headerCount is added before notifying so
 * adapter positions skip rows placed ahead of the data. A null list counts as empty: the item
 * count is 0, getItem returns null, and setItems, addItem and appendItems create a list before
 * use.
 */
package com.calvera.baseresource.view.recyclerview.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class IBaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * Static, so every constructor overwrites it: it holds the simple class name of the most
     * recently created adapter of any subclass.
     */
    static protected String className;
    public int headerCount = 0;
    //存放数据集
    public List<T> items;

    public IBaseAdapter() {
        className = getClass().getSimpleName();
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public final T getItem(int position) {
        // Negative or too-large positions give null instead of throwing.
        return items != null && items.size() > position && position >= 0 ? items.get(position) : null;
    }

    public final void setItems(List<T> items) {
        this.items = items == null ? new ArrayList<T>() : items;
        notifyDataSetChanged();
    }

    // insert item at the given position
    public final void addItem(int position, T data) {
        if (items == null) items = new ArrayList<>();
        items.add(position, data);
        notifyItemInserted(headerCount + position);
    }

    public final void appendItems(List<T> datas) {
        if (items == null) items = new ArrayList<>();
        int start = items.size();
        if (items == null) items = new ArrayList<>();
        final int size = items.size();
        items.addAll(start, datas);
        // Appending to an empty list refreshes everything; otherwise, e.g. with 3 items,
        // headerCount 1 and 2 new items, a range starting at 4 of length 2 is notified.
        if (size == 0)
            notifyDataSetChanged();
        else
            notifyItemRangeInserted(start + headerCount, datas.size());
    }

    public final void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(headerCount + position);
    }

    public final void refreshItem(int position) {
        notifyItemChanged(headerCount + position);
    }

    public final void replaceItem(int position, T data) {
        items.remove(position);
        items.add(position, data);
        notifyItemChanged(headerCount + position);
    }

    /**
     * Rebinds the holder currently laid out at the header-shifted position without a notify; any
     * exception from the lookup or the bind is swallowed.
     */
    @SuppressWarnings("unchecked")
    public final void rebindItem(RecyclerView recyclerView, int position) {
        try {
            VH vh = (VH) recyclerView.findViewHolderForLayoutPosition(headerCount + position);
            onBindViewHolder(vh, position);
        } catch (Exception ignore) {/**/}
    }

    /**
     * Mutating before wrapping gives the drawable its own state, so the tint does not reach other
     * drawables loaded from the same resource.
     */
    protected static Drawable getTintedDrawable(Context context, @DrawableRes int id, @ColorRes int color) {
        final Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, id).mutate());
        DrawableCompat.setTint(drawable, ContextCompat.getColor(context, color));
        return drawable;
    }
}
