/*
 * Pairs a fragment with its tab title so a pager adapter can show pages; the one-argument
 * constructor leaves mTitle null.
 */
package com.calvera.membership.message.data.model;

import android.support.v4.app.Fragment;

public class PageModel {

    /**
     * 页面对应的fragment
     */
    public Fragment mFragment;
    /**
     * 页面对应的title
     */
    public String mTitle;

    public PageModel(	Fragment mFragment, String mTitle) {
        this.mFragment = mFragment;
        this.mTitle = mTitle;
    }

    public PageModel(	Fragment mFragment) {
        this.mFragment = mFragment;
    }
}
