/*
 * Shows conference notices to logged-in users as a pager holding a single ConferenceListFragment,
 * with a TopTab strip kept in step with the pager. onStart runs on every return to the foreground:
 * it sends users who are not logged in to goToLogin and closes, and in the "com.calvera.yangzhou"
 * package it also closes for users who are not certified. onCreate reads the "conference_type"
 * extra before initFragment, which copies it into the fragment's arguments. Search keywords go to
 * whichever page the pager is showing.
 */
package com.calvera.conference.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.calvera.baselibrary.data.UserSession;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.view.TopTab;
import com.calvera.baseresource.base.BaseSearchActivity;
import com.calvera.baseresource.base.fragment.BaseDataPageFragment;
import com.calvera.conference.ConferenceUtils;
import com.calvera.conference.R;
import com.calvera.conference.ui.fragement.ConferenceListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 会议通知列表页
 */
public class ConferenceMainActivity extends BaseSearchActivity {

    TopTab topTab;

    ViewPager viewPager;
    private FragmentPagerAdapter pagerAdapter;

    List<Fragment> fragments;


    private List<String> titles;


    private String conferenceType;

    @Override
    protected final boolean isSearchInputEnabled() {
        return true;
    }

    /**
     * The current page is cast to BaseDataPageFragment, so every fragment added in initFragment
     * must extend it or searching throws ClassCastException.
     */
    @Override
    protected final void onSearch(String keyword) {
        ((BaseDataPageFragment) pagerAdapter.getItem(viewPager.getCurrentItem())).setKeywords(keyword);
    }

    @Override
    protected final void onSearchClick() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!UserSession.isLogin(this)) {
            openHomePage();
            finish();
        }else if (!isDoctorOrMedicalWorker() && TextUtils.equals(getPackageName(), "com.calvera.yangzhou")){
            ToastUtils.showToast(this,"该版块未向您开放，请先认证为" + ConferenceUtils.getMemberTypeLabel(this));
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conference_main);

        //init toolbar
        initToolbar();

        //init fragment
        Intent intent = getIntent();
        // This must be read before initFragment, because the value is copied into the fragment's
        // Bundle there; it is null when the extra is absent.
        conferenceType = intent.getStringExtra("conference_type");
        initFragment();
    }

    /**
     * Nothing here changes this, so the pager always opens on the first page.
     */
    private int currentPage = 0;

    private void initFragment() {
        // The fragment and title lists are built only once; each call to this method still creates
        // a new adapter and new listeners.
        if (fragments == null) {
            fragments = new ArrayList<>();
            titles = new ArrayList<>();

            ConferenceListFragment conferenceListFragment = new ConferenceListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("conference_type", conferenceType);
            conferenceListFragment.setArguments(bundle);

            fragments.add(conferenceListFragment);
            titles.add("会议通知");
        }

        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public final Fragment getItem(int position) { return fragments.get(position); }

            @Override
            public final int getCount() { return fragments.size(); }

        };

        topTab = (TopTab) findViewById(R.id.conf_tab_main);
        viewPager = (ViewPager) findViewById(R.id.conf_main_fragment_container);
        viewPager.setAdapter(pagerAdapter);
        topTab.setTabList(titles);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            private int selectedPosition;

            @Override
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The last page has no next tab to slide toward, so it passes -1 as the offset;
                // with the single fragment here, size-1 is 0 and position 0 always takes the -1
                // branch.
                if (position < (fragments.size() - 1)) {
                    topTab.onPageScrolled(position, positionOffset);
                } else {
                    topTab.onPageScrolled(position, -1);
                }
            }

            @Override
            public final void onPageSelected(int position) {
                // The position is kept so the highlight can be reapplied once scrolling settles to
                // IDLE.
                selectedPosition = position;
                topTab.highlightTab(selectedPosition);
            }

            @Override
            public final void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        topTab.highlightTab(selectedPosition);
                        break;
                    default:
                        break;
                }

            }
        });

        topTab.setOnItemClickListener(new TopTab.OnTabClickListener() {
            @Override
            public final void onTabClick(int index) {
                // Passing false jumps straight to the page without smooth scrolling.
                viewPager.setCurrentItem(index, false);
            }
        });


        viewPager.setCurrentItem(currentPage, false);

        //如果只有一个消息内容，不显示 TopTabs
        if (pagerAdapter.getCount() <= 1) {
            topTab.setVisibility(View.GONE);
        }
    }

}
