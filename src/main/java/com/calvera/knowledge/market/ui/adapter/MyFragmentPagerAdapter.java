/*
 * Serves pages of a fragment pager from a list of fragments, returning the fragment at each
 * position and the list size as the page count.
 */
package com.calvera.knowledge.market.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    ArrayList<Fragment> fragments;

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }


    @Override
    public int getCount() {
        return fragments.size();
    }

    protected MyFragmentPagerAdapter() {
        super(null);
    }
}
