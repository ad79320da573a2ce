/*
 * Base for fragments that show a list. onAttach picks up an optional listener from the host and
 * the search keywords from the arguments. onCreateView asks the subclass for the root view, then
 * the list view, then runs setupView with both in place.
 */
package com.calvera.bind.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvera.baseresource.base.fragment.BaseLogicFragment;
import com.calvera.baseresource.view.recyclerview.IRecyclerView;

/**
 * 用于显示数据列表的Fragment
 *
 */

public abstract class BaseBindDataFragment<Adapter, T> extends BaseLogicFragment {

    protected Adapter adapter;

    protected String keywords;

    protected IRecyclerView recyclerView;

    /**
     * 宿主Activity实现该接口时，作为本Fragment的监听器
     */
    protected BaseBindDataFragment.OnKeywordsSavedListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the host does not implement the interface, the cast fails and listener keeps its
            // earlier value, such as one passed to setOnKeywordsSavedListener.
            this.listener = (BaseBindDataFragment.OnKeywordsSavedListener) context;
        } catch (Exception e) {
            /**
             * 宿主未实现该接口时忽略
             */
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The current keywords value is the fallback, so arguments without that key leave it
            // unchanged.
            keywords = bundle.getString("keywords", keywords);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = createView(inflater);
        recyclerView = createRecyclerView(rootView);
        setupView();
        return rootView;
    }

    public final void refresh() {
        // Before onCreateView has run there is no list view, and the call does nothing.
        if (recyclerView != null) {
            recyclerView.refresh();
        }
    }

    public void setOnKeywordsSavedListener(BaseBindDataFragment.OnKeywordsSavedListener listener) {
        this.listener = listener;
    }

    protected abstract View createView(LayoutInflater inflater);

    protected abstract IRecyclerView createRecyclerView(View rootView);

    @NonNull
    protected abstract Adapter createAdapter();

    protected abstract void onItemClick(T item);

    protected abstract void setupView();

    public interface OnKeywordsSavedListener {
    }
}
