/*
 * Backs a view pager with two caller-owned lists, fragments and titles, kept in the same order;
 * the page count comes from the titles list, so that list must not outnumber the fragments.
 */
package com.calvera.policy.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Fragment 分页适配器
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> mFragments;
    private ArrayList<String> mTitles;

    public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments,ArrayList<String> titles) {
        super(fm);
        this.mFragments=fragments;
        this.mTitles=titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mTitles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The pager only asks for positions below getCount, so the modulo leaves the index
        // unchanged.
        return mTitles.get(position % mTitles.size());
    }

}
