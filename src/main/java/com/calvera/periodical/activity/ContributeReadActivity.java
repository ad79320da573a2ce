/*
 * Hosts two review tabs in a ViewPager: pending items ("wait") and reviewed items ("replied"),
 * each a ContributeReadFragment. On every onStart the tabs, fragments and adapter are rebuilt, so
 * the lists load again after returning from a detail screen. onStop saves the selected tab
 * position, and onStart reselects it. The search box is disabled, and the refresh-layout hook
 * instead opens the shared search screen configured to show results in
 * ContributeReadRecodeActivity.
 */
package com.calvera.periodical.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.calvera.baseresource.base.BaseSearchActivity;
import com.calvera.baseresource.common.SearchActivity;
import com.calvera.periodical.R;
import com.calvera.periodical.adapter.MyFragmentPagerAdapter;
import com.calvera.periodical.fragment.ContributeReadFragment;

import java.util.ArrayList;

/**
 * @Filename: ContributeReadActivity
 * @Description: 投稿审阅
 * 选中状态（注意）、返回（还得是回到选中状态）
 */

public class ContributeReadActivity extends BaseSearchActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ArrayList<String> titles;
    private ArrayList<Fragment> fragments;
    private ContributeReadFragment waitFragment, repliedFragment;
    private MyFragmentPagerAdapter myFragmentPagerAdapter;
    /**
     * Defaults to 0, so the first start shows the pending tab; kept only in memory for this
     * activity instance.
     */
    private int selectedTab;

    @Override
    protected final boolean isSearchInputEnabled() {
        return false;
    }

    @Override
    protected final void onSearch(String key) {

    }

    /**
     * Starts SearchActivity with its own history key and names ContributeReadRecodeActivity as the
     * class that shows results.
     */
    @Override
    protected final void onSearchClick() {
        Intent intent  = new Intent(this, SearchActivity.class);
        intent.putExtra("SP_HISTORY_KEY", "contribute_search_history");
        intent.putExtra("CLASS_TYPE_KEY", ContributeReadRecodeActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_contribute_read);
        tabLayout = (TabLayout) this.findViewById(R.id.tab_layout);
        viewPager = (ViewPager) this.findViewById(R.id.view_pager);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, together with the tab rebuild below.
        showBackIcon();
        setTitleText("搜索");
        titles = new ArrayList<>();
        titles.add("待审阅");
        titles.add("已审阅");
        fragments = new ArrayList<>();
        // The status strings match the ones the detail screen checks to decide its button label.
        waitFragment = ContributeReadFragment.newInstance("wait");
        repliedFragment = ContributeReadFragment.newInstance("replied");
        fragments.add(waitFragment);
        fragments.add(repliedFragment);
        myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(myFragmentPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        //选中前一个
        TabLayout.Tab tab =  tabLayout.getTabAt(selectedTab);
        tab.select();
    }

    //保存当前选中
    @Override
    protected void onStop() {
        super.onStop();
        // Saved in onStop so that coming back from a pushed screen restores the same tab in the
        // next onStart.
        selectedTab = tabLayout.getSelectedTabPosition();
    }

}
