/*
 * Hosts a ViewPager holding a conference list page and, when LearningBridge returns a fragment, a
 * course list page, kept in step with a TopTab bar. The fragment list and the title list are built
 * together so their indexes match, and the adapter, the tab bar and the search handler all index
 * into that shared list. Search keywords from the base search activity go to the fragment on the
 * current page. onStart closes the screen with a toast when both of its conditions hold.
 */
package com.calvera.conference.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.view.TopTab;
import com.calvera.baseresource.base.BaseSearchActivity;
import com.calvera.baseresource.base.fragment.BaseDataPageFragment;
import com.calvera.baseresource.base.fragment.BaseLogicFragment;
import com.calvera.baseresource.bridge.LearningBridge;
import com.calvera.conference.R;
import com.calvera.conference.ConferenceUtils;
import com.calvera.conference.ui.fragement.ConferenceListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 会议与课程列表切换入口
 */
public class ConferenceLearningMainActivity extends BaseSearchActivity {

    /**
     * fragments
     */
    List<Fragment> fragments;

    /**
     * tab bar
     */
    TopTab tabBar;

    /**
     * viewPager
     */
    ViewPager viewPager;

    /**
     * fragment adapter
     */
    private FragmentPagerAdapter pagerAdapter;

    private List<String> tabTitles;

    private int currentPosition = 0;

    @Override
    protected final boolean isSearchInputEnabled() {
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Both conditions must hold for the screen to close; the toast names the member type from
        // ConferenceUtils.
        if (!isDoctorOrMedicalWorker() && TextUtils.equals(getPackageName(), "")) {
            ToastUtils.showToast(this, "该版块未向您开放，请先认证为"
                    + ConferenceUtils.getMemberTypeLabel(this));
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conference_main);
        showBackIcon();
        // The null check builds the two lists only once, adding a title each time a fragment is
        // added.
        if (fragments == null) {
            fragments = new ArrayList<>();
            tabTitles = new ArrayList<>();

            // 会议列表
            ConferenceListFragment conferenceFragment = new ConferenceListFragment();
            fragments.add(conferenceFragment);
            tabTitles.add("");

            // 课程列表
            BaseLogicFragment learningFragment = LearningBridge.getLearningListFragment(new Bundle());
            // The course page is optional; without it the count is 1, and the tab bar is hidden at
            // the end of onCreate.
            if (learningFragment != null) {
                fragments.add(learningFragment);
                tabTitles.add("");
            }
        }
        // The adapter reads the shared fragments list directly, so getItem and getCount always
        // follow that list.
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

        tabBar = (TopTab) findViewById(R.id.conf_tab_main);
        viewPager = (ViewPager) findViewById(R.id.conf_main_fragment_container);

        viewPager.setAdapter(pagerAdapter);
        tabBar.setTabList(tabTitles);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            private int currentPage;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Every page but the last passes its real scroll offset to the tab bar; the last
                // page passes -1 instead.
                if (position < fragments.size() - 1) {
                    tabBar.onPageScrolled(position, positionOffset);
                } else {
                    tabBar.onPageScrolled(position, -1);
                }
            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                tabBar.highlightTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    // Once scrolling settles, the tab stored by onPageSelected is highlighted
                    // again, so the bar ends on the selected page.
                    case ViewPager.SCROLL_STATE_IDLE:
                        tabBar.highlightTab(currentPage);
                        break;
                    default:
                        break;
                }
            }
        });
        tabBar.setOnItemClickListener(new TopTab.OnTabClickListener() {
            @Override
            public void onTabClick(int position) {
                // Passing false turns off smooth scrolling, so a tab tap jumps straight to its
                // page.
                viewPager.setCurrentItem(position, false);
            }
        });

        viewPager.setCurrentItem(currentPosition, false);
        if (pagerAdapter.getCount() <= 1) {
            tabBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected final void onSearchClick() {

    }

    @Override
    protected final void onSearch(String keyword) {
        // The fragment on the current page must be a BaseDataPageFragment, or this cast throws a
        // ClassCastException.
        BaseDataPageFragment fragment = (BaseDataPageFragment) pagerAdapter.getItem(viewPager.getCurrentItem());
        fragment.setKeywords(keyword);
    }
}
