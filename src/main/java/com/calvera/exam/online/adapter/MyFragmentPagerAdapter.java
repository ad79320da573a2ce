/*
 * Supplies ViewPager pages from a caller-supplied fragment list and tab names from a parallel
 * titles list. The page count comes from the titles list, so it must not be longer than the
 * fragment list, or getItem fails for the extra positions.
 */
package com.calvera.exam.online.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    //页卡内容
    private ArrayList<Fragment> fragments;

    private ArrayList<String> titles;

    public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The count is taken from titles, not from fragments.
        return titles.size();
    }

    /**
     * 此方法用来显示tab上的名字
     */
    @Override
    public CharSequence getPageTitle(int position) {

        // The modulo wraps position into the titles range: position 4 with 3 titles gives index 1.
        return titles.get(position % titles.size());
    }

}
