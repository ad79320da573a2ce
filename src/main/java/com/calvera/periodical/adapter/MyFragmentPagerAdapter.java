/*
 * Serves ViewPager pages from a list of fragments and tab titles from a parallel list of strings,
 * and takes the page count from the titles.
 */
package com.calvera.periodical.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragmentsList;
    private ArrayList<String> titles;

    public MyFragmentPagerAdapter(FragmentManager fragmentManager, ArrayList<Fragment> fragmentsList, ArrayList<String> titles) {
        super(fragmentManager);
        this.fragmentsList = fragmentsList;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentsList.get(position);
    }

    @Override
    public int getCount() {
        // Because the count comes from titles, fragmentsList must have at least as many entries,
        // or getItem throws for the extra positions.
        return titles.size();
    }



    /**
     * For positions 0 to count-1 the modulo leaves the index unchanged; for example, 2 % 3 = 2.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        //根据ViewPager的item的位置返回对应item的标题
        return titles.get(position % titles.size());

    }
}
