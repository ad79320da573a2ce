/*
 * Supplies the pager with VoteCandidateFragment tabs for one vote activity; the tab count and
 * titles come from the titles list.
 */
package com.calvera.vote.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.calvera.vote.fragment.VoteCandidateFragment;

import java.util.List;

/**
 * 主页面viewpager和候选人列表combine时使用的adapter
 *
 */

public class MyFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private List<String> titles;

    private String activityId;

    public MyFragmentPagerAdapter(String activityId, FragmentManager fm, List<String> titles) {
        super(fm);
        this.activityId = activityId;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {

        Fragment fragment = null;
        switch (position) {
            case 0:
                // Tab 0 lists candidates without ordering; tabs 1 and 2 order by code and by
                // ranking, both with order 1.
                fragment = VoteCandidateFragment.newInstance(activityId, null, 0);
                break;
            case 1:
                fragment = VoteCandidateFragment.newInstance(activityId, "code", 1);
                break;
            case 2:
                fragment = VoteCandidateFragment.newInstance(activityId, "ranking", 1);
                break;
            // Positions above 2 get no fragment, so the titles list is expected to hold at most
            // three entries.
            default:
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo keeps the index inside titles for any position the pager asks for.
        return titles.get(position % titles.size());
    }
}
