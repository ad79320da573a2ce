/*
 * Presents two tabs, a common-questions list and a flow-chart page, in a ViewPager linked to a
 * TopTab header. The screen title comes from the name in the "entry_data" JSON extra and falls
 * back to "医学鉴定" when that cannot be read. Pager scroll offsets drive the tab indicator. Selection
 * and the settled idle state highlight the matching tab, and tapping a tab jumps the pager
 * straight to that page.
 */
package com.calvera.article.medical;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.calvera.article.R;
import com.calvera.article.medical.fragment.MedicalIntroFragment;
import com.calvera.article.medical.fragment.MedicalListFragment;
import android.support.v4.app.FragmentPagerAdapter;
import com.calvera.baselibrary.model.entry.MainEntry;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baselibrary.view.TopTab;
import com.calvera.baseresource.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MedicalMainActivity extends BaseActivity {

    /**
     * tab分区内容
     */
    List<Fragment> fragments;
    /**
     * 每个item当做一个tab
     */
    private List<String> tabTitles;
    /**
     * 御用tab
     */
    TopTab topTab;
    /**
     * 页面容器
     */
    ViewPager viewPager;
    /**
     * Built once and reused, as its null check in onCreate shows.
     */
    private FragmentPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_article_medical_main);
        initToolbar();

        String titleStr = "医学鉴定";
        try {
            // A missing extra, malformed JSON or a null entry all throw inside this block, and
            // each of them keeps the default title.
            MainEntry mainEntry = JsonUtils.fromJson(getIntent().getStringExtra("entry_data"), MainEntry.class);
            titleStr = mainEntry.getName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTitle(titleStr);

        // The fragment order must match tabTitles: index 0 is the question list and index 1 is the
        // intro page.
        if (fragments == null) {
            fragments = new ArrayList<Fragment>();
            fragments.add(new MedicalListFragment());
            fragments.add(new MedicalIntroFragment());
        }

        if (pagerAdapter == null) {
            //fragment分区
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
        }

        // These titles are given to TopTab in the same order as the fragments, so tab index and
        // page index refer to the same content.
        if (tabTitles == null) {
            tabTitles = new ArrayList<String>();
            tabTitles.add("常见问题");
            tabTitles.add("鉴定流程图");
        }

        topTab = (TopTab) findViewById(R.id.tab_article_medical);
        viewPager = (ViewPager) findViewById(R.id.vp_article_medical);

        viewPager.setAdapter(pagerAdapter);
        //tab
        topTab.setTabList(tabTitles);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Remembers the last selected page so the highlight can be reapplied once scrolling
            // settles.
            private int currentPosition;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // While a next page exists, the real offset is passed so the indicator can move
                // toward it. On the last page, -1 is passed instead. With two pages, position 0
                // forwards the offset and position 1 always sends -1.
                if (position < fragments.size() - 1) {
                    topTab.onPageScrolled(position, positionOffset);
                } else {
                    topTab.onPageScrolled(position, -1);
                }
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                topTab.highlightTab(currentPosition);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        // Reapplying the highlight when the pager goes idle keeps the tab in step
                        // with the page the user finally lands on after a drag.
                        topTab.highlightTab(currentPosition);
                        break;
                }
            }
        });
        topTab.setOnItemClickListener(new TopTab.OnTabClickListener() {
            @Override
            public void onTabClick(int position) {
                // Tab taps jump without animation, and onPageSelected then highlights the tapped
                // tab.
                viewPager.setCurrentItem(position, false);
            }
        });
    }
}
