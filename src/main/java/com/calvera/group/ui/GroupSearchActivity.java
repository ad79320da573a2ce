/*
 * Searches groups (搜圈), posts (搜帖) or both, according to the "type" extra. Two GroupSearchFragment
 * instances differ only in their arguments. The ones for the chosen type go into a ViewPager whose
 * pages line up with the TopTab titles. Debounced keywords from the base search box are stored in
 * searchKeyword and sent to the fragment on the current page. Changing pages repeats the search on the
 * new page with that same keyword.
 */
package com.calvera.group.ui;

import android.support.v4.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import android.support.v4.app.FragmentPagerAdapter;
import com.calvera.baselibrary.view.TopTab;
import com.calvera.baseresource.base.BaseSearchActivity;
import com.calvera.group.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子搜索主 Activity(搜索帖子, 搜索圈子)
 */

public class GroupSearchActivity extends BaseSearchActivity {

    TopTab topTab;

    ViewPager viewPager;

    List<GroupSearchFragment> fragments;

    private FragmentPagerAdapter pagerAdapter;
    /**
     * 园子搜索 fragment
     */
    private GroupSearchFragment groupFragment;


    /**
     * Default when the intent has no usable "type"; onCreate resets it to this value when the
     * extra is empty.
     */
    private String searchType = "group_and_post";
    private String groupId;

    /**
     * 文章搜索fragment
     */
    private GroupSearchFragment postFragment;

    private List<String> tabTitles;
    /**
     * keyword
     */
    String searchKeyword;
    /**
     * 搜索联想
     */
    private GroupSearchFragment.OnKeywordSelectedListener textListener = new GroupSearchFragment.OnKeywordSelectedListener() {
        @Override
        public void onKeywordSelected(String keyword) {
            // Both fragments share this listener, so a suggestion picked in either one fills the
            // common search box.
            keywordsInput.setText(keyword);
        }
    };


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_group_search);
        showBackIcon();


        Intent intent = getIntent();
        searchType = intent.getStringExtra("type");
        if (TextUtils.isEmpty(searchType)) {
            searchType = "group_and_post";
        }
        groupId = intent.getStringExtra("group_id");

        if (fragments == null) {
            fragments = new ArrayList<>();
            Bundle groupArgs = new Bundle();

            // The two fragments are the same class and are told apart only by the DATA_TYPE_KEY
            // value set here and in postArgs.
            groupArgs.putInt("DATA_TYPE_KEY", 2730);
            groupFragment = new GroupSearchFragment();
            groupFragment.setArguments(groupArgs);
            groupFragment.setOnKeyListener(textListener);

            Bundle postArgs = new Bundle();
            postArgs.putInt("DATA_TYPE_KEY", 3003);
            // The group limit applies only in post-only mode with a non-empty id, so in the
            // combined mode post search is never limited to one group.
            if (TextUtils.equals("post", searchType) && !TextUtils.isEmpty(groupId)) {
                postArgs.putString("group_id", groupId);
            }
            postFragment = new GroupSearchFragment();
            postFragment.setArguments(postArgs);
            postFragment.setOnKeyListener(textListener);

            tabTitles = new ArrayList<>();

            // The order of adds sets the page indices: in group_and_post mode page 0 holds groups
            // and page 1 holds posts, which onDebouncedKeyword relies on. An unknown type leaves
            // both lists empty, so the pager has no pages.
            switch (searchType) {
                case "group_and_post":
                    fragments.add(groupFragment);
                    fragments.add(postFragment);
                    tabTitles.add("搜圈");
                    tabTitles.add("搜帖");
                    break;
                case "group":
                    fragments.add(groupFragment);
                    tabTitles.add("搜圈");
                    break;
                case "post":
                    fragments.add(postFragment);
                    tabTitles.add("搜帖");
                    break;
                default:
                    break;
            }
        }

        if (pagerAdapter == null) {
            // The adapter reads the fragments list live, so its count and pages always follow that
            // list.
            pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return fragments.get(position);
                }

                @Override
                public int getCount() {
                    return fragments.size();
                }

                @Override
                public Object instantiateItem(ViewGroup container, int position) {
                    GroupSearchFragment fragment = (GroupSearchFragment) super.instantiateItem(container, position);
                    GroupSearchFragment created = fragments.get(position);
                    if (fragment != created) {
                        // The system restored this page's fragment, so searches go to it instead.
                        fragment.setOnKeyListener(textListener);
                        if (created == groupFragment) {
                            groupFragment = fragment;
                        } else {
                            postFragment = fragment;
                        }
                        fragments.set(position, fragment);
                    }
                    return fragment;
                }
            };
        }

        topTab = (TopTab) findViewById(R.id.tab_group_search);
        viewPager = (ViewPager) findViewById(R.id.vp_group_search);

        viewPager.setAdapter(pagerAdapter);

        topTab.setTabList(tabTitles);
        topTab.setOnItemClickListener(new TopTab.OnTabClickListener() {
            @Override
            public void onTabClick(int index) {
                viewPager.setCurrentItem(index, false);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            private int currentPage;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Every page but the last passes its real scroll offset to the tab strip; the last
                // passes -1 instead. With two pages, for example, position 0 passes the offset and
                // position 1 passes -1.
                if (position < fragments.size() - 1) {
                    topTab.onPageScrolled(position, positionOffset);
                } else {
                    topTab.onPageScrolled(position, -1);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Remembered so that the tab for the settled page is highlighted again once
                // scrolling goes idle.
                currentPage = position;
                topTab.highlightTab(position);
                GroupSearchFragment fragment = fragments.get(position);
                // Selecting a page repeats the search there with the current searchKeyword, so
                // switching tabs shows results for the keyword already typed.
                fragment.search(searchKeyword);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        topTab.highlightTab(currentPage);
                        break;
                    default:
                        break;
                }
            }
        });

        // The tab strip only shows in combined mode; the single-type modes hide it and name the
        // page after the one search they run.
        switch (searchType) {
            case "group_and_post":
                topTab.setVisibility(View.VISIBLE);
                setTitle("搜索");
                break;
            case "group":
                topTab.setVisibility(View.GONE);
                setTitle("搜圈");
                break;
            case "post":
                topTab.setVisibility(View.GONE);
                setTitle("搜帖");
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean isSearchInputEnabled() {
        return true;
    }

    @Override
    protected void onSearch(String keyword) {
        // Forwards straight to onDebouncedKeyword, so a submitted keyword and a debounced one take
        // the same path.
        onDebouncedKeyword(keyword);
    }

    @Override
    protected void onSearchClick() {
        //do nothing
    }

    @Override
    protected void onDebouncedKeyword(String keyword) {
        super.onDebouncedKeyword(keyword);

        // Only non-blank input updates searchKeyword; blank input hides the clear button and leaves
        // searchKeyword as it was, so the search below runs with the previous keyword, or with null
        // after a clear.
        if (!TextUtils.isEmpty(keyword.trim())) {
            clearButton.setVisibility(View.VISIBLE);
            searchKeyword = keyword.trim();
        } else {
            clearButton.setVisibility(View.GONE);
        }

        // 查询
        if (TextUtils.equals(searchType, "group_and_post")) {
            // In combined mode the current page picks the target: index 0 is the group fragment
            // and anything else is the post fragment, following the order set in onCreate.
            if (viewPager.getCurrentItem() == 0) {
                groupFragment.search(searchKeyword);
            } else {
                postFragment.search(searchKeyword);
            }
        } else if (TextUtils.equals(searchType, "group")) {
            groupFragment.search(searchKeyword);
        } else if (TextUtils.equals(searchType, "post")) {
            postFragment.search(searchKeyword);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.img_keywords_input_clear) {
            // searchKeyword is reset before the text is cleared, so any search started by that change
            // gets null rather than the old keyword.
            searchKeyword = null;
            keywordsInput.setText("");
            keywordsInput.requestFocus();
        }
    }
}
