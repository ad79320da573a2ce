/*
 * Builds a two-tab home screen, group list and hot posts, paged in a ViewPager and kept in step
 * with a TopTab strip. The child fragments, pager adapter and tab titles are created once and kept
 * in fields, so a rebuilt view reuses the same page instances. Views and listeners are rebound on
 * every onCreateView. Page scrolls move the tab indicator, tab clicks switch pages, and the search
 * button routes to group search. The scene type read in onAttach decides whether the toolbar
 * becomes the action bar with a back arrow.
 */
package com.calvera.group.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import android.support.v4.app.FragmentPagerAdapter;
import com.calvera.baselibrary.view.TopTab;
import com.calvera.baseresource.base.fragment.BaseLogicFragment;
import com.calvera.baseresource.AppRouteUris;
import com.calvera.group.R;

import java.util.ArrayList;
import java.util.List;

import mrouter.RouterHolder;

public class GroupEntryFragment extends BaseLogicFragment implements View.OnClickListener {
    TopTab topTab;
    ViewPager viewPager;
    private FragmentPagerAdapter pagerAdapter;
    List<Fragment> fragments;
    private List<String> tabTitles;

    private BaseLogicFragment groupSubFragment;
    private BaseLogicFragment hotPostFragment;
    private LinearLayout searchButton;
    /**
     * 场景类型：
     * group_main 时表现为有左上角返回按键
     */
    private String sceneType;

    /**
     * Android re-creates fragments through a public no-argument constructor, so state must come
     * through arguments rather than constructor parameters.
     */
    public GroupEntryFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle arguments = getArguments();
        if (arguments != null)
            sceneType = arguments.getString("scene_type");

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_entry, container, false);
        // Page order is fixed here: index 0 is the group list and index 1 the hot posts, matching
        // the title order below.
        if (fragments == null) {
            fragments = new ArrayList<>();
            groupSubFragment = new GroupSubFragment();
            fragments.add(groupSubFragment);
            hotPostFragment = new HotPostFragment();
            fragments.add(hotPostFragment);
        }
        if (pagerAdapter == null) {
            // The child fragment manager is used because the pages are nested inside this fragment
            // rather than owned by the activity.
            pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
                @Override
                public final Fragment getItem(int position) {
                    return fragments.get(position);
                }

                @Override
                public final int getCount() {
                    return fragments.size();
                }
            };
        }

        // Titles must stay the same length and order as fragments, since a tab index is passed
        // straight to setCurrentItem.
        if (tabTitles == null) {
            tabTitles = new ArrayList<>();
            tabTitles.add("圈子");
            tabTitles.add("热帖");
        }

        searchButton = (LinearLayout) view.findViewById(R.id.btn_search);
        searchButton.setOnClickListener(this);
        topTab = (TopTab) view.findViewById(R.id.tab_qz_entry);
        viewPager = (ViewPager) view.findViewById(R.id.vp_qz_entry);
        viewPager.setAdapter(pagerAdapter);
        topTab.setTabList(tabTitles);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Holds the last selected page so the highlight can be reapplied once scrolling stops.
            private int currentPage;
            @Override
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Every page but the last forwards its live scroll offset to the tab strip. The
                // last page always passes the fixed -1.0F instead; with two pages, only position 0
                // uses the real offset.
                if (position < fragments.size() - 1) {
                    topTab.onPageScrolled(position, positionOffset);
                } else {
                    topTab.onPageScrolled(position, -1.0F);
                }
            }

            @Override
            public final void onPageSelected(int position) {
                currentPage = position;
                topTab.highlightTab(position);
            }

            @Override
            public final void onPageScrollStateChanged(int state) {
                // Only the idle state acts, re-highlighting the last selected tab; settling and
                // dragging do nothing.
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        topTab.highlightTab(currentPage);
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        break;
                    default:
                        break;
                }
            }
        });
        topTab.setOnItemClickListener(new TopTab.OnTabClickListener() {
            @Override
            public final void onTabClick(int position) {
                // Passing false jumps to the page without the smooth-scroll animation.
                viewPager.setCurrentItem(position, false);
            }
        });

        // TextUtils.equals returns false for a null sceneType, so without arguments the toolbar is
        // left untouched.
        if (TextUtils.equals("group_main", sceneType)) {
            Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
            toolbar.setNavigationIcon(getTintedDrawable(R.drawable.ic_action_bar_back, R.color.text_global_title));
            // Any exception from the activity cast or the action bar calls is caught and printed.
            // The toolbar then keeps its tinted icon but is not set as the action bar.
            try {
                AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
                appCompatActivity.setSupportActionBar(toolbar);
                appCompatActivity.getSupportActionBar().setHomeButtonEnabled(true);
                appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return view;
    }

    @Override
    public void onClick(View view) {
        // Only the search button is wired to this listener, so other ids are ignored.
        if (view.getId() == R.id.btn_search) {
            RouterHolder.Router.getInstance().navigate(AppRouteUris.GROUP_SEARCH, null);
        }
    }
}
