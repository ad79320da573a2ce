/*
 * Builds the conversation screen: inflates a layout holding a toolbar, a tab strip and a pager,
 * installs the toolbar as the activity's action bar, and keeps pager and tabs in step. Pages come
 * from the fragments list through a state pager adapter on the child fragment manager. Scrolling
 * drives the tab strip's indicator, a selection highlights its tab, and a tab click jumps the
 * pager. The tab list and fragments list are both created empty here, and the tab strip is hidden.
 */
package com.calvera.home.ui.im;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvera.baselibrary.view.TopTab;
import com.calvera.baseresource.base.fragment.BaseLogicFragment;
import com.calvera.home.R;

import java.util.ArrayList;
import java.util.List;

public class IMFragment extends BaseLogicFragment {

    ViewPager viewPager;
    TopTab topTab;
    List<Fragment> fragments = new ArrayList<>();
    private FragmentStatePagerAdapter pagerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_im, container, false);
        Toolbar toolbar = (Toolbar) contentView.findViewById(R.id.toolbar);
        TextView topBarTitle = (TextView) contentView.findViewById(R.id.toolbar_title);
        // The host activity must be an AppCompatActivity, or this cast throws ClassCastException.
        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
        appCompatActivity.setSupportActionBar(toolbar);
        topBarTitle.setText("会话");
        // Blanks the toolbar's own title so toolbar_title is the text shown.
        toolbar.setTitle("");
        ArrayList<String> tabList = new ArrayList<>();

        viewPager = (ViewPager) contentView.findViewById(R.id.vp_im);
        topTab = (TopTab) contentView.findViewById(R.id.topTabContainer);

        topTab.setVisibility(View.GONE);
        topTab.setTabList(tabList);
        topTab.selectTab(0, true);

        fragments = new ArrayList<>();

        // getItem and getCount read the fragments field on each call, so they follow whatever list
        // the field holds when the pager asks.
        pagerAdapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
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
            // Starts at 0 and is updated on each selection.
            private int selectedPosition;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Every page but the last passes its offset so the indicator can move toward the
                // next tab; the last passes -1 since no tab lies to its right. With an empty list,
                // size minus one is -1, so every position takes the else branch.
                if (position < fragments.size() - 1) {
                    topTab.onPageScrolled(position, positionOffset);
                } else {
                    topTab.onPageScrolled(position, -1);
                }
            }

            @Override
            public void onPageSelected(int position) {
                selectedPosition = position;
                topTab.highlightTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        // When scrolling settles, the selected tab is highlighted again so the
                        // strip ends on the page the pager stopped at.
                        topTab.highlightTab(selectedPosition);
                        break;
                    default:
                        break;
                }
            }
        });

        topTab.setOnItemClickListener(new TopTab.OnTabClickListener() {
            @Override
            public void onTabClick(int index) {
                // false makes the jump immediate, without the smooth-scroll animation.
                viewPager.setCurrentItem(index, false);
            }
        });
        return contentView;
    }


}
