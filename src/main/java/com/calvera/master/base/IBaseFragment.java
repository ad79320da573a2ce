/*
 * Base fragment that inflates the layout named by getLayoutId, then calls initView and initData in
 * that order before returning the view to Android. It keeps the root view so subclasses can look
 * up views with findView.
 */
package com.calvera.master.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvera.baseresource.base.fragment.BaseLogicFragment;

public abstract class IBaseFragment extends BaseLogicFragment {
    protected View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView must be set before initView runs, because findView reads it.
        rootView = inflater.inflate(getLayoutId(), null);
        initView();
        initData();
        return rootView;
    }

    public abstract int getLayoutId();
    public abstract void initView();

    /**
     * Runs after initView, with the views in place; a fragment that fills them separately
     * overrides it.
     */
    public void initData() {
    }

    /**
     * Works only after onCreateView has set rootView, since before that rootView is null. The cast
     * to T is unchecked.
     */
    protected final <T extends View>T findView(int id){
        return rootView.findViewById(id);
    }
}
