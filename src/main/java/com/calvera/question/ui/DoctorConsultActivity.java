/*
 * Doctor-side "my consultations" screen with three tabs in a TopTab that drive a ViewPager of
 * MedicalQuestionListFragment pages, one page per tab title. Each page receives its tab title as
 * an argument. The pager's scroll and selection callbacks move and highlight the tab indicator,
 * and tab clicks move the pager. The fragments list is built once in onCreate and is the shared
 * source for the page count, the pages themselves and the scroll bounds.
 */
package com.calvera.question.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.calvera.baselibrary.view.TopTab;
import com.calvera.baseresource.base.BaseUserLoginActivity;
import com.calvera.question.R;
import com.calvera.question.ui.fragment.MedicalQuestionListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 医生端我的咨询
 */
public class DoctorConsultActivity extends BaseUserLoginActivity {

    List<Fragment> fragments;
    private FragmentStatePagerAdapter pagerAdapter;
    TopTab topTab;
    ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.avtivity_doctor_consult);
        showBackIcon();
        setTitle("我的咨询");
        List<String> tabTitles = new ArrayList<>();
        tabTitles.add("等待解答");
        tabTitles.add("向我提问");
        tabTitles.add("我回复的");
        viewPager = (ViewPager) findViewById(R.id.vp_article);
        topTab = (TopTab) findViewById(R.id.topTabContainer);
        topTab.setTabList(tabTitles);
        topTab.selectTab(0, true);
        fragments = new ArrayList<>();
        // Reads the titles back from topTab.tabTitles, so exactly one page is created per title,
        // in tab order.
        for (int i = 0; i < topTab.tabTitles.size(); i++) {
            MedicalQuestionListFragment fragment = new MedicalQuestionListFragment();
            Bundle bundle = new Bundle();
            // The page learns which list to show only from this title string under this key.
            bundle.putString("DOCTORCONSULTACTIVITY_CONSULT_TYPE_KEY", topTab.tabTitles.get(i));
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        // getItem returns the prebuilt instances, so page index i always corresponds to tab index
        // i.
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
                boolean needScroll = false;
                // Every page except the last passes its offset, so the indicator slides toward the
                // next tab. On the last page there is no tab to the right, so -1 is passed. With
                // three pages, positions 0 and 1 forward the offset and position 2 sends -1.
                if (position < fragments.size() - 1) {
                    needScroll = true;
                }
                if (needScroll) {
                    topTab.onPageScrolled(position, positionOffset);
                } else {
                    topTab.onPageScrolled(position, -1.0F);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Remembered so the highlight can be reapplied when scrolling stops.
                selectedPage = position;
                topTab.highlightTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    // State 0 is ViewPager.SCROLL_STATE_IDLE, where the last selected tab is
                    // highlighted again. State 1, dragging, changes nothing.
                    case 0:
                        topTab.highlightTab(selectedPage);
                        break;
                    case 1:
                        break;
                }
            }
        });
        topTab.setOnItemClickListener(new TopTab.OnTabClickListener() {
            @Override
            public void onTabClick(int position) {
                // false jumps without smooth scrolling; onPageSelected still fires and highlights
                // the tab.
                viewPager.setCurrentItem(position, false);
            }
        });
    }
}
