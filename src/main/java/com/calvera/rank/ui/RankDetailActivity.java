/*
 * Shows one leaderboard category as three swipeable pages: weekly, monthly and total. The category
 * key and display title come from intent extras that RankMainActivity sets. Each page is a
 * RankListFragment that receives the category and its period in its arguments. A TopTab strip and
 * the ViewPager are kept in step both ways: pager scroll and selection events move the tab
 * highlight, and tab clicks move the pager.
 */
package com.calvera.rank.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import com.calvera.baselibrary.view.TopTab;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.rank.R;
import com.calvera.rank.model.entity.RankDTO;
import com.calvera.rank.ui.fragment.RankListFragment;

import java.util.ArrayList;
import java.util.List;

public class RankDetailActivity extends BaseActivity {

    private String rankType;
    ViewPager viewPager;
    TopTab tab;
    private ImageView backButton;
    private FragmentStatePagerAdapter pagerAdapter;
    List<RankListFragment> fragments;
    private List<String> tabTitles;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rank_activity_detail);
        // The category key may be null if the extra is missing, and it is passed on unchanged to
        // every page.
        rankType = getIntent().getStringExtra("rank_type");
        String rankName = getIntent().getStringExtra("rank_name");
        toolbar = (Toolbar) findViewById(R.id.rank_toolbar_detail);
        backButton = (ImageView) findViewById(R.id.rank_img_detail_back);
        tab = (TopTab) findViewById(R.id.rank_tab_detail);
        viewPager = (ViewPager) findViewById(R.id.rank_vp_detail);
        backButton.setOnClickListener(this);
        // Titles are in the same order as the fragments built below (0 week, 1 month, 2 total),
        // because tab indexes and pager positions are used interchangeably.
        if (tabTitles == null) {
            tabTitles = new ArrayList<>();
            tabTitles.add("周榜");
            tabTitles.add("月榜");
            tabTitles.add("总榜");
        }
        if (fragments == null) {
            fragments = new ArrayList<>();
            // Each page gets its own Bundle, so the three fragments differ only in sort_type and
            // share the same rank_type.
            Bundle weekArgs = new Bundle();
            weekArgs.putString("sort_type", RankDTO.TYPE_WEEK);
            weekArgs.putString("rank_type", rankType);
            RankListFragment week = new RankListFragment();
            week.setArguments(weekArgs);
            fragments.add(week);
            Bundle monthArgs = new Bundle();
            monthArgs.putString("sort_type", RankDTO.TYPE_MONTH);
            monthArgs.putString("rank_type", rankType);
            RankListFragment month = new RankListFragment();
            month.setArguments(monthArgs);
            fragments.add(month);
            Bundle totalArgs = new Bundle();
            totalArgs.putString("sort_type", RankDTO.TYPE_TOTAL);
            totalArgs.putString("rank_type", rankType);
            RankListFragment total = new RankListFragment();
            total.setArguments(totalArgs);
            fragments.add(total);
        }
        tab.setTabList(tabTitles);


        // The adapter always returns the pre-built fragment instances from the list, so the page
        // count is the list size, which is 3.
        pagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            private int selectedPage;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // On the last page there is no next tab to move toward, so -1 is passed instead of
                // the offset. With 3 pages, position 2 fails 2 < 2 and takes the else branch.
                if (position < fragments.size() - 1) {
                    tab.onPageScrolled(position, positionOffset);
                } else {
                    tab.onPageScrolled(position, -1);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // The selected page is remembered so that it can be highlighted again once
                // scrolling settles.
                selectedPage = position;
                tab.highlightTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        // Reapplying the highlight when the pager goes idle overrides any partial
                        // state left by the onPageScrolled updates.
                        tab.highlightTab(selectedPage);
                        break;
                    default:
                        break;
                }
            }
        });
        tab.setOnItemClickListener(new TopTab.OnTabClickListener() {
            @Override
            public void onTabClick(int position) {
                // A tab index maps directly to a pager page, and the pager animates to it.
                viewPager.setCurrentItem(position, true);
            }
        });
        // The title is set on the layout's own toolbar, assigned above, rather than on a default
        // toolbar.
        toolbar.setTitle(rankName);
    }

    @Override
    protected final boolean usesToolbar() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first. Only the back image then finishes navigation,
        // through the base class's back handling.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.rank_img_detail_back) {
            super.onBackPressed();
        }
    }


}
