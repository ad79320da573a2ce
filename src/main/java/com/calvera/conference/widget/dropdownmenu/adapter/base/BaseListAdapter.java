/*
 * Gives ArrayAdapter-based lists a data-binding item view: getView inflates a binding once per
 * recycled row and stores it in the row's tag. It then passes each item to the subclass's
 * bindItem. Count, item lookup and add all work directly on the items list passed to the
 * constructor.
 */
package com.calvera.conference.widget.dropdownmenu.adapter.base;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * 基础ListAdapter抽象类
 */
public abstract class BaseListAdapter<T> extends ArrayAdapter<T> {



    protected LayoutInflater inflater;
    private Context context;
    private int resourceId;

    /**
     * 加载的items
     */
    public List<T> items;


    /**
     * @param context,     上下文
     * @param resourceId,  layoutId
     * @param objects,item集合
     */
    public BaseListAdapter(Context context, int resourceId, List<T> objects) {
        // The same list is handed to ArrayAdapter, but getItem and getCount are overridden to read
        // the items field.
        super(context, resourceId, objects);
        this.context = context;
        this.resourceId = resourceId;
        this.items = objects;
        inflater = LayoutInflater.from(this.context);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewDataBinding binding;
        // A new row inflates its binding and caches it in the tag; a recycled row reuses the
        // cached binding.
        if (convertView == null) {
            binding = DataBindingUtil.inflate(inflater, resourceId, parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (ViewDataBinding) convertView.getTag();
        }
        bindItem(binding, getItem(position));
        return convertView;
    }

    /**
     * 将item绑定到视图
     */
    public abstract void bindItem(ViewDataBinding binding, T item);

    /**
     * 获取指定item
     *
     * @param position,item的位置
     * @return, 返回指定的item
     */
    @Nullable
    @Override
    public T getItem(int position) {
        // An out-of-range position throws from List.get.
        return items.get(position);
    }


    @Override
    public int getCount() {
        return items.size();
    }


    /**
     * 添加item
     *
     * @param item
     */
    @Override
    public void add(T item) {
        // Null items are ignored, and so is everything when the list is null; a successful add
        // refreshes attached views.
        if (item != null && items != null) {
            items.add(item);

            notifyDataSetChanged();
        }
    }

}
