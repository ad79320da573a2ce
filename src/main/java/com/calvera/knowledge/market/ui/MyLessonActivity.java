/*
 * Hosts three LessonSubFragment pages in a ViewPager, one per order status tab ("未支付", "支付成功",
 * "已失效"), under a TopTab bar that is kept in step with the pager. Each fragment receives its tab
 * label and the business type from the launching intent, with "market" used when the extra is
 * missing. Swiping pages moves and highlights the tab indicator, and tapping a tab switches pages
 * without animation.
 */
package com.calvera.knowledge.market.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.calvera.baselibrary.view.TopTab;
import com.calvera.baseresource.base.BaseUserLoginActivity;
import com.calvera.knowledge.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的课程
 */

public class MyLessonActivity extends BaseUserLoginActivity {

    /**
     * 创建数据适配器
     */
    private FragmentStatePagerAdapter pagerAdapter;

    /**
     * 业务类型,"market"或"recovery"
     */
    private String knowledgeType;

    ViewPager viewPager;

    TopTab tabBar;

    /**
     * Built once in onCreate, and the pager adapter returns these same instances instead of
     * creating a new fragment for each position.
     */
    List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_my_lesson);

        showBackIcon();

        // Read before the fragments are built and replaced by "market" when absent, so every
        // fragment gets a non-null type.
        knowledgeType = getIntent().getStringExtra("knowledge_type");

        //准备tab上分类名字
        List<String> tabNames = new ArrayList<>();

        tabNames.add("未支付");
        tabNames.add("支付成功");
        tabNames.add("已失效");

        viewPager = (ViewPager) findViewById(R.id.vpFavorite);
        tabBar = (TopTab) findViewById(R.id.topTabContainer);
        tabBar.setTabList(tabNames);
        tabBar.selectTab(0, true);

        fragments = new ArrayList<>();
        if (knowledgeType == null)
            knowledgeType = "market";
        // Builds one fragment per title held by the tab bar; the title is the label that
        // LessonSubFragment maps to an order status, and RESPONS_KEY carries the business type.
        for (int i = 0; i < tabBar.tabTitles.size(); i += 1) {
            LessonSubFragment lessonSubFragment = new LessonSubFragment();
            Bundle bundle = new Bundle();
            bundle.putString("knowledge_type", tabBar.tabTitles.get(i));
            bundle.putString("RESPONS_KEY", knowledgeType);
            lessonSubFragment.setArguments(bundle);
            fragments.add(lessonSubFragment);
        }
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
                // The last page passes -1 in place of the real offset, since no tab follows it.
                if (position < (fragments.size() - 1)) {
                    tabBar.onPageScrolled(position, positionOffset);
                } else {
                    tabBar.onPageScrolled(position, -1f);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Remembered so that the idle scroll state can re-highlight the page that was last
                // selected.
                selectedPage = position;
                tabBar.highlightTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    //防止滑动一半返回position变化
                    case ViewPager.SCROLL_STATE_IDLE:
                        tabBar.highlightTab(selectedPage);
                        break;

                    case ViewPager.SCROLL_STATE_DRAGGING:
                        break;

                    case ViewPager.SCROLL_STATE_SETTLING:
                        break;

                    default:
                        break;
                }
            }
        });

        tabBar.setOnItemClickListener(new TopTab.OnTabClickListener() {
            @Override
            public void onTabClick(int tabIndex) {
                // The false argument switches pages without the smooth-scroll animation.
                viewPager.setCurrentItem(tabIndex, false);
            }
        });

    }

}
