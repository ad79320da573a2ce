package com.calvera.user.ui.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import blockslot.Blockslot;

import com.calvera.baselibrary.data.ConfigStore;
import com.calvera.baselibrary.model.entry.MainEntry;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baselibrary.view.TopTab;
import com.calvera.baseresource.base.BaseUserLoginActivity;
import com.calvera.baseresource.base.fragment.BaseDataFragment;
import com.calvera.baseresource.base.fragment.BaseLogicFragment;
import com.calvera.baseresource.bridge.ArticleBridge;
import com.calvera.user.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的收藏页
 */

public class MyFavouriteActivity extends BaseUserLoginActivity {

    List<Fragment> fragments = new ArrayList<>();
    ViewPager viewPager;//viewPager
    TopTab topTab;//设置顶部标题栏
    private FragmentStatePagerAdapter pagerAdapter;

    private List<String> titles;//取出存在的标题栏

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_my_favorite);
        String actionTitle = "我的收藏";
        try {
            MainEntry mainEntry = JsonUtils.fromJson(
                    getIntent().getStringExtra("entry_data"),
                    MainEntry.class);
            actionTitle = mainEntry.getName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTitle(actionTitle);
        showBackIcon();
        //绑定页面组件
        viewPager = (ViewPager) findViewById(R.id.vpFavorite);
        topTab = (TopTab) findViewById(R.id.topTabContainer);

        // The tab list is built only while pagerAdapter is null. Because the adapter is an
        // instance field, this holds on every fresh onCreate, so titles and fragments are rebuilt
        // each time.
        if (pagerAdapter == null) {
            List<MainEntry> mainEntryList1 = ConfigStore.getEntries(this, "top_entry");
            List<MainEntry> mainEntryList2 = ConfigStore.getEntries(this, "navigation_bar_entry");
            List<MainEntry> mainEntryList3 = ConfigStore.getEntries(this, "secondly_entry");

            List<MainEntry> mainEntries = new ArrayList<>();
            if (mainEntryList1 != null) {
                mainEntries.addAll(mainEntryList1);
            }
            if (mainEntryList2 != null) {
                mainEntries.addAll(mainEntryList2);
            }
            if (mainEntryList3 != null) {
                mainEntries.addAll(mainEntryList3);
            }

            // Map keys 0 to 3 fix the tab order: question, doctor, school, article. Entries with
            // other keys are dropped.
            Map<Integer, MainEntry> map = new HashMap<>();
            for (int i = 0; i < mainEntries.size(); i++) {
                MainEntry mainEntry = mainEntries.get(i);
                try {
                    // An exact "question" entry overwrites slot 0 even if a list entry was mapped
                    // there earlier. The two list keys only fill slot 0 while it is still empty.
                    if (TextUtils.equals(mainEntry.getKey(), "question")) {
                        map.put(0, mainEntry);
                    } else if (TextUtils.equals(mainEntry.getKey(), "question_list") && !map.containsKey(0)) {
                        // This renames and rekeys the config entry object itself, so the fragment
                        // switch below treats it as "question".
                        mainEntry.setName("免费咨询");
                        mainEntry.setKey("question");
                        map.put(0, mainEntry);
                    } else if (TextUtils.equals(mainEntry.getKey(), "member_question_list") && !map.containsKey(0)) {
                        mainEntry.setName("免费咨询");
                        mainEntry.setKey("question");
                        map.put(0, mainEntry);
                    } else if (TextUtils.equals(mainEntry.getKey(), "doctor")) {
                        map.put(1, mainEntry);
                    } else if (TextUtils.equals(mainEntry.getKey(), "school")) {
                        map.put(2, mainEntry);
                    } else if (TextUtils.equals(mainEntry.getKey(), "article")) {
                        map.put(3, mainEntry);
                    }
                } catch (Exception e) {
                }
            }
            // When a question tab exists, a doctor tab is always added beside it. This happens
            // even when no config entry asks for one.
            if (map.containsKey(0) && !map.containsKey(1)) {
                MainEntry mainEntry = new MainEntry();
                mainEntry.setKey("doctor");
                mainEntry.setName("找医生");
                map.put(1, mainEntry);
            }
            titles = new ArrayList<>();
            fragments = new ArrayList<>();
            // Tabs are added in key order and gaps are skipped. For example, keys {0, 1, 3} give
            // three pages: question, doctor, article.
            for (int i = 0; i < 4; i++) {
                if (map.containsKey(i)) {
                    MainEntry mainEntry = map.get(i);
                    if (TextUtils.equals(mainEntry.getKey(), "question")) {
                        // The fragment is resolved by string through Blockslot and cast. If the
                        // provider returns something else, the cast throws here.
                        BaseLogicFragment questionFragment = (BaseLogicFragment) Blockslot.invokeS("question#getFavoriteQuestionFragment");
                        fragments.add(questionFragment);
                    } else if (TextUtils.equals(mainEntry.getKey(), "doctor")) {
                        BaseLogicFragment doctorFavoriteFragment = (BaseLogicFragment) Blockslot.invokeS("doctor#getFavoriteDoctorFragment");
                        fragments.add(doctorFavoriteFragment);
                    } else if (TextUtils.equals(mainEntry.getKey(), "school")) {
                        BaseLogicFragment favoriteSchoolListFragment = (BaseLogicFragment) Blockslot.invokeS("school#getFavoriteSchoolFragment");
                        fragments.add(favoriteSchoolListFragment);
                    } else if (TextUtils.equals(mainEntry.getKey(), "article")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("entry_data", JsonUtils.toJson(mainEntry));
                        BaseDataFragment favoriteArticleFragment = ArticleBridge.getFavoriteArticleFragment(bundle);
                        fragments.add(favoriteArticleFragment);
                    }
                    // Each title is added in the same step as its fragment, so titles.get(i)
                    // labels fragments.get(i).
                    titles.add(mainEntry.getName());
                }
            }
            //数据设置给适配器
            pagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    // A slot whose module is not in the app answers null; its tab shows an empty
                    // page.
                    Fragment fragment = fragments.get(position);
                    return fragment != null ? fragment : new Fragment();
                }

                @Override
                public int getCount() {
                    return fragments.size();
                }
            };
        }

        topTab.setTabList(titles);//设置顶部标题
        // Tab 0 is highlighted at start, matching the page the pager opens on.
        topTab.selectTab(0, true);

        viewPager.setAdapter(pagerAdapter);//设置适配器
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            /**
             * This method will be invoked when the current page is scrolled, either as part
             * of a programmatically initiated smooth scroll or a user initiated touch scroll.
             *
             * @param position             Position index of the first page currently being displayed.
             *                             Page position+1 will be visible if positionOffset is nonzero.
             * @param positionOffset       Value from [0, 1) indicating the offset from the page at position.
             * @param positionOffsetPixels Value in pixels indicating the offset from position.
             */
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // On the last page there is no next page to blend toward, so -1 is passed instead
                // of the offset.
                if (position < fragments.size() - 1) {
                    topTab.onPageScrolled(position, positionOffset);
                } else {
                    topTab.onPageScrolled(position, -1);
                }
            }

            // This remembers the page reported by onPageSelected. The highlight is then reapplied
            // once scrolling settles to idle.
            private int lastPosition;

            /**
             * This method will be invoked when a new page becomes selected. Animation is not
             * necessarily complete.
             *
             * @param position Position index of the new selected page.
             */
            @Override
            public void onPageSelected(int position) {
                lastPosition = position;
                topTab.highlightTab(position);
            }

            /**
             * Called when the scroll state changes. Useful for discovering when the user
             * begins dragging, when the pager is automatically settling to the current page,
             * or when it is fully stopped/idle.
             *
             * @param state The new scroll state.
             * @see ViewPager#SCROLL_STATE_IDLE
             * @see ViewPager#SCROLL_STATE_DRAGGING
             * @see ViewPager#SCROLL_STATE_SETTLING
             */
            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        topTab.highlightTab(lastPosition);
                        break;
                }
            }
        });
        topTab.setOnItemClickListener(new TopTab.OnTabClickListener() {
            @Override
            public void onTabClick(int position) {
                // Switching is immediate, without smooth scrolling, and onPageSelected keeps the
                // tab highlight in step.
                viewPager.setCurrentItem(position, false);
            }
        });
    }
}
