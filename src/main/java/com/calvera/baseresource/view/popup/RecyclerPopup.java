/*
 * Popup template that hosts a list. Its constructor asks the subclass for an adapter, a list view
 * and a layout manager, wires them together with refresh and load-more turned off, and sets the
 * content view. It repeats the base popup setup and routes the base class's showAt, setSize and
 * dimBackground to its own final methods, so both naming styles behave alike. Subclasses must
 * return the same list instance from every createRecyclerView call, because both the constructor
 * and setOnItemClickListener fetch it again.
 */
package com.calvera.baseresource.view.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;

import com.calvera.baselibrary.tools.WindowUtils;
import com.calvera.baseresource.view.recyclerview.IRecyclerView;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.listener.OnItemBindListener;

/**
 * 列表的浮层
 */
public abstract class RecyclerPopup<Item> extends PopupBase {

    private View anchorView;

    private Activity ownerActivity;

    protected IAdapter<Item> adapter;

    public final RecyclerPopup<Item> resize(int width, int height) {
        this.setWidth(width);
        this.setHeight(height);
        return this;
    }

    public RecyclerPopup(final Activity activity) {
        super(activity);
        this.ownerActivity = activity;
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        anchorView = decorView.findViewById(android.R.id.content);
        // The field has no initializer, so adapter is still null here and the subclass adapter is
        // created exactly once, in this constructor.
        if (adapter == null) {
            adapter = createAdapter();
        }
        IRecyclerView recyclerView = createRecyclerView();
        recyclerView.setEnableRefresh(false);
        recyclerView.setEnableLoadMore(false);
        recyclerView.setAdapter(adapter);
        RecyclerView.LayoutManager layoutManager = createLayoutManager();
        recyclerView.setLayoutManager(layoutManager);
        // Sets the content view a second time after PopupBase did; for ImageWindow both calls
        // return the same cached list.
        this.setContentView(createContentView());
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        dw.setAlpha(204);
        this.setBackgroundDrawable(dw);
        this.setOutsideTouchable(true);
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // ownerActivity is the same activity that PopupBase holds, so this listener, which
                // replaces the base one, restores the same window.
                WindowUtils.setWindowAlpha(1f, ownerActivity);
            }
        });
    }

    /**
     * 使窗体变暗
     */
    public final RecyclerPopup<Item> dimWindow() {
        WindowUtils.setWindowAlpha(0.2f, ownerActivity);
        return this;
    }

    public final RecyclerPopup<Item> showInWindow(int gravity) {
        this.showAtLocation(anchorView, gravity, 0, 0);
        return this;
    }

    /**
     * 子类提供列表的适配器
     */
    public abstract IAdapter<Item> createAdapter();

    public abstract RecyclerView.LayoutManager createLayoutManager();

    public abstract IRecyclerView createRecyclerView();

    @Override
    public final PopupBase showAt(int gravity) {
        return this.showInWindow(gravity);
    }

    @Override
    public final PopupBase setSize(int width, int height) {
        return this.resize(width, height);
    }

    /**
     * 将窗体背景变暗
     */
    @Override
    public final PopupBase dimBackground() {
        return this.dimWindow();
    }

    /**
     * 设定子条目被点击事件监听
     */
    public void setOnItemClickListener(OnItemBindListener listener) {
        // Relies on createRecyclerView returning the instance already on screen; a new instance
        // would receive the listener but would never be shown.
        IRecyclerView recyclerView = createRecyclerView();
        recyclerView.setOnDataItemClickListener(listener);
    }
}
