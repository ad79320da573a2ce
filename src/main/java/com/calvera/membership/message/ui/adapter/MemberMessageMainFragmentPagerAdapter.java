/*
 * Supplies a ViewPager with fragments and tab titles from a list of PageModel entries, where entry
 * i gives both the fragment and the title at position i; setPages swaps in the list and notifies
 * the pager so the count and pages are read again.
 */
package com.calvera.membership.message.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.calvera.membership.message.data.model.PageModel;

import java.util.ArrayList;
import java.util.List;

public class MemberMessageMainFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * Starts as an empty list, so getCount returns 0 before setPages is called.
     */
    private List<PageModel> pages = new ArrayList<>();

    public MemberMessageMainFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public final void setPages(List<PageModel> pages) {
        this.pages = pages;
        notifyDataSetChanged();
    }


    @Override
    public Fragment getItem(int position) {
        return pages.get(position).mFragment;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public long getItemId(int position) {
        return System.identityHashCode(pages.get(position).mFragment);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).mTitle;
    }
}
