/*
 * Mirrors the fragment's current user-visible hint into a protected flag that subclasses can read,
 * refreshed each time the hint is set.
 */
package com.calvera.knowledge.market.ui.utils;

import com.calvera.baseresource.base.fragment.BaseLogicFragment;

/**
 * 加载数据的Fragment基类
 */
public abstract class LazyFragment extends BaseLogicFragment {

    protected boolean visibleToUser;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()){
            visibleToUser = true;
        } else {
            visibleToUser = false;
        }
    }
}
