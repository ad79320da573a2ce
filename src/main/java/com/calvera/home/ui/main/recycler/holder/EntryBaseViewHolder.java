/*
 * Base for each row holder. The constructor stores the root view and context and then calls
 * initViews; afterwards bind supplies data and refresh redraws from it. Because initViews runs
 * inside this constructor, subclass field initializers and constructor bodies have not run yet at
 * that point.
 */
package com.calvera.home.ui.main.recycler.holder;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import com.calvera.home.ui.main.recycler.model.TypedItem;

import java.util.ArrayList;
import java.util.List;

public abstract class EntryBaseViewHolder extends RecyclerView.ViewHolder {

    List<ImageView> images = new ArrayList<>();

    Context             context;

    final SparseArray<View> viewCache   = new SparseArray<>();
    protected View      rootView;



    public EntryBaseViewHolder(View rootView, Context context) {
        super(rootView);
        this.rootView = rootView;
        this.context = context;
        initViews(rootView);
    }

    @SuppressWarnings("unchecked")
    protected final <T extends View> T findView(@IdRes int id) {
        // Unchecked cast: the caller's target type must match the view that is found, or the
        // assignment throws ClassCastException.
        return (T) rootView.findViewById(id);
    }

    protected abstract void refresh();

    protected abstract void initViews(View rootView);

    public abstract void bind(TypedItem item);

}
