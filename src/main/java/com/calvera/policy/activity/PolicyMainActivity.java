/*
 * Hosts the policy section as two swipeable tabs, one for national and one for local regulations.
 * Each tab is an ArticleFragment created for the article type "country" or "local". The titles and
 * fragments lists are filled in the same order and passed together to the pager adapter, and the
 * tab layout is then bound to the pager. The title bar's right icon opens the shared search
 * screen, with ArticleResultActivity as the results screen.
 */
package com.calvera.policy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.calvera.baseresource.base.BaseActivity;
import com.calvera.baseresource.common.SearchActivity;
import com.calvera.policy.R;
import com.calvera.policy.adapter.MyFragmentPagerAdapter;
import com.calvera.policy.fragment.ArticleFragment;

import java.util.ArrayList;

public class PolicyMainActivity extends BaseActivity {

    private ViewPager viewPager;

    private TabLayout tabLayout;

    private ArrayList<String> titles;

    private ArrayList<Fragment> fragments;

    private MyFragmentPagerAdapter pagerAdapter;

    private ArticleFragment countryFragment;

    private ArticleFragment localFragment;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_main);

        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.view_pager);

        showBackIcon();
        setTitleRes(R.drawable.ic_article_menu_search);

        titles = new ArrayList<String>();
        titles.add("国家法规");
        titles.add("地方法规");

        fragments = new ArrayList<Fragment>();
        // These type strings are the same values ArticleDetailActivity maps to its channel labels.
        countryFragment = ArticleFragment.newInstance("country");
        localFragment = ArticleFragment.newInstance("local");
        fragments.add(countryFragment);
        fragments.add(localFragment);

        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        // Must come after setAdapter, because setupWithViewPager builds the tabs from the pager's
        // adapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected final void onRightClick(){
        Intent intent = new Intent(this, SearchActivity.class);
        // Passes the results screen class and a search-history key. ArticleResultActivity reads
        // its keyword from the "key" extra.
        intent.putExtra("CLASS_TYPE_KEY", ArticleResultActivity.class);
        intent.putExtra("SP_HISTORY_KEY", "policy_history");
        startActivity(intent);
    }
}
