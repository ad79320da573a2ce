/*
 * Shows two swipeable pages, mentor applications first and apprentice requests second, under a tab
 * strip kept in step with the pager. onCreate builds the fragments and their titles as parallel
 * lists, backs a FragmentPagerAdapter with them, and hands the titles to TopTab. It then wires
 * both directions: pager scrolls and selections move the tab highlight, and tab taps jump the
 * pager.
 */
package com.calvera.master.mvp.master.apply.record;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.calvera.baselibrary.view.TopTab;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.master.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 申请记录
 */

public class ApplyRecordActivity extends BaseActivity {

    TopTab topTab;
    ViewPager pager;
    /**
     * This is the page shown when the screen opens; nothing changes it, so the mentor page comes
     * first.
     */
    private int currentPage = 0;
    private FragmentPagerAdapter pagerAdapter;
    private List<String> titles;
    /**
     * Index i here must match index i in titles, because tab positions and page positions are used
     * interchangeably.
     */
    List<Fragment> fragments;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.master_activity_apply_record);
        setTitle("申请记录");
        showBackIcon();
        // The field starts null on a new activity, so both pages are created on every onCreate.
        if(fragments == null) {
            fragments = new ArrayList<>();

            titles = new ArrayList<>();

            ApplyMasterRecordListFragment masterRecordListFragment = new ApplyMasterRecordListFragment();
            fragments.add(masterRecordListFragment);
            titles.add("成为导师申请记录");

            ApplyApprenticeRecordListFragment apprenticeRecordListFragment = new ApplyApprenticeRecordListFragment();
            fragments.add(apprenticeRecordListFragment);
            titles.add("成为徒弟申请记录");
        }
        // The adapter returns the stored instances rather than new ones, so the pager always shows
        // these two fragments.
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        topTab = (TopTab) findViewById(R.id.master_tab_apply_record);
        pager = (ViewPager) findViewById(R.id.master_vp_apply_record_container);
        pager.setAdapter(pagerAdapter);
        topTab.setTabList(titles);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            private int selectedPage;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The last page has no next page to slide toward, so the tab gets -1 instead of
                // the real offset.
                if (position < fragments.size() - 1) {
                    // Not the last page
                    topTab.onPageScrolled(position, positionOffset);
                } else {
                    // Last page
                    topTab.onPageScrolled(position, -1);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // The selected page is remembered so its highlight can be restored when scrolling
                // stops; it starts at 0, matching currentPage.
                this.selectedPage = position;
                topTab.highlightTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        // Once motion stops, this re-applies the highlight of the last selected
                        // page, including after drags that end on the page where they began.
                        topTab.highlightTab(selectedPage);
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        break;
                    default:
                }
            }
        });
        topTab.setOnItemClickListener(new TopTab.OnTabClickListener() {
            @Override
            public void onTabClick(int position) {
                // Passing false skips the slide animation, so the pager jumps straight to the
                // tapped page.
                pager.setCurrentItem(position, false);
            }
        });
        pager.setCurrentItem(this.currentPage, false);
        // With the two pages built above, this never hides the strip; it matters only if the list
        // shrinks to one page.
        if (pagerAdapter.getCount() <= 1) {
            topTab.setVisibility(View.GONE);
        }
    }
}
