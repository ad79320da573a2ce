/*
 * Holds one ViewAction for a helper; after release, viewAction is null, so anything reading it
 * then gets null.
 */
package com.calvera.baseresource.base.helper;

/**
 * ViewActionHolder : 持有ViewAction
 */

public class ViewActionHolder<Action extends ViewAction> {
    public Action viewAction;

    public ViewActionHolder(Action viewAction) {
        this.viewAction = viewAction;
    }

    /**
     * 释放资源
     */
    public void release() {
        viewAction = null;
    }
}
