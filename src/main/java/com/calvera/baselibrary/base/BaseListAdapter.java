/*
 * Holds a list of items for a ListView and leaves building each row to subclasses through getView.
 * The add, set and clear methods change the list and call notifyDataSetChanged themselves, while
 * updateItemView redraws a single visible row without notifying. Count, item lookup and id all
 * read the same items list, and an item's id is just its position.
 */
package com.calvera.baselibrary.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView Adapter的基类
 *
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Context context;
    protected LayoutInflater inflater;
    protected String tag = this.getClass().getSimpleName();
    protected List<T> items =  new ArrayList<>();


    public BaseListAdapter(Context c) {
        this.context = c;
        this.inflater = LayoutInflater.from(c);
        this.context = c;
    }
    @Override
    public boolean isEmpty(){
        return this.items.isEmpty();
    }

    // ////////////////////////// operation datas /////////////////////////////////
    /**
     * 添加数据后，主动通知更新ui
     */
    public final void addItems(List<T> items) {
        // Guards against a null list, since subclasses can assign the protected field; the new
        // items are appended after the current ones.
        if (this.items == null) {
            this.items = new ArrayList<T>();
        }
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    /**
     * 设置数据后，主动通知更新ui
     */
    public void setItems(List<T> items) {
        // Keeps the caller's own list rather than a copy, so later edits to it show up on the next
        // redraw; null becomes an empty list.
        this.items = items;
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.notifyDataSetChanged();
    }

    /**
     * 清除数据后，主动通知更新ui
     *
     */
    public final void clearItems() {
        if (this.items != null) {
            // Swaps in a new empty list instead of clearing the old one, so a list handed to
            // setItems is left untouched.
            this.items = new ArrayList<>();
            this.notifyDataSetChanged();
        }
    }

    /**
     * 仅更新一条Item
     */
    public final void updateItemView(ListView listView, int position) {
        int firstPosition = listView.getFirstVisiblePosition();
        int lastPosition = listView.getLastVisiblePosition();

        // Rows outside the visible window have no child view. With first visible 10 and position
        // 12, child 2 is passed to getView as convertView so the subclass rebinds it in place, and
        // the returned view is ignored.
        if (position >= firstPosition && position <= lastPosition) {
            View view = listView.getChildAt(position - firstPosition);
            getView(position, view, listView);
        }
    }

    @Override
    public abstract View getView(int position, View convertView, ViewGroup parent);

    @Override
    public int getCount() {
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public T getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    protected final Drawable getTintedDrawable(@DrawableRes int resId, @ColorRes int colorId) {
        // Wraps the drawable so DrawableCompat can tint it, then tints it with the color resolved
        // from colorId.
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        drawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(drawable, ContextCompat.getColor(context, colorId));
        return drawable;
    }
}
