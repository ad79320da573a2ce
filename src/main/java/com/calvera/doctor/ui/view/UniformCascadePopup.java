/*
 * A single-level popup where parents and children share one type: setItems and setData both reach
 * CascadePopup.setData, which hides the child list, and in that mode selectParent returns before
 * it calls getChildren.
 */
package com.calvera.doctor.ui.view;

import android.app.Activity;
import android.widget.TextView;

import java.util.List;

/**
 * 两个级别的数据结构都是相同的菜单
 */

public abstract class UniformCascadePopup<Item>  extends CascadePopup<Item,Item>{

    public UniformCascadePopup(Activity activity, int contentHeight) {
        super(activity,contentHeight);
    }

    @Override
    public final List<Item> getChildren(Item parent) {
        return null;
    }

    public final void setItems(List<Item> items, Selector<Item> selector) {
        super.setData(items,selector);
    }

    @Override
    protected final void setData(List<Item> items, Selector<Item> selector) {
        super.setData(items,selector);
    }

    @Override
    public final void bindChild(TextView itemView, Item child) {

    }
}
