/*
 * Tracks pager visibility in fragmentVisible and calls loadData each time the fragment becomes
 * visible, so subclasses can defer loading until shown.
 */
package com.calvera.vote.fragment;

import com.calvera.baseresource.base.fragment.BaseLogicFragment;

/**
 * 懒加载fragment
 *
 */

public abstract class LazyFragment extends BaseLogicFragment {
    protected boolean fragmentVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (this.getUserVisibleHint()) {
            fragmentVisible = true;
            loadData();
        } else {
            fragmentVisible = false;
        }
    }

    /**
     * Can run before the view exists, so implementations check for that themselves.
     */
    protected abstract void loadData();
}
