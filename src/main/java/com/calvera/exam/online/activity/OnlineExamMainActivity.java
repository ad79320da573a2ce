/*
 * Online exam hub. It builds three tabs, each holding an OnlineExamMainFragment created with one
 * status string, and binds them through a ViewPager to the TabLayout. A login check runs first.
 */
package com.calvera.exam.online.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.calvera.baselibrary.data.UserSession;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.exam.R;
import com.calvera.exam.online.adapter.MyFragmentPagerAdapter;
import com.calvera.exam.online.fragment.OnlineExamMainFragment;

import java.util.ArrayList;

/**
 * 在线考试
 */
public class OnlineExamMainActivity extends BaseActivity{
    /**
     * Tab titles and fragments are kept in matching order, so index i of tabTitles labels index i
     * of fragments.
     */
    private TabLayout tabLayout;
    private ArrayList<String> tabTitles;
    private ArrayList<Fragment> fragments;
    private OnlineExamMainFragment approvedFragment;
    private OnlineExamMainFragment finishFragment;
    private OnlineExamMainFragment quitFragment;
    private ViewPager viewPager;
    private MyFragmentPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_exam_main);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager)findViewById(R.id.view_pager);
        // With no user logged in, the activity shows a toast, opens the login screen and calls
        // finish(). finish() does not return from onCreate, so the tab setup below still runs.
        if (!UserSession.isLogin(this)) {
            ToastUtils.showToast(this, "请先登录！");
            openHomePage();
            finish();
        }
        showBackIcon();
        tabTitles = new ArrayList<>();
        tabTitles.add("待考");
        tabTitles.add("已考");
        tabTitles.add("弃考");

        fragments = new ArrayList<Fragment>();
        // The status strings match the ones the detail screen checks. "approved" goes with "待考",
        // "finish" with "已考" and "quit" with "弃考", in the order of the titles above.
        approvedFragment = OnlineExamMainFragment.newInstance("approved");
        finishFragment = OnlineExamMainFragment.newInstance("finish");
        quitFragment = OnlineExamMainFragment.newInstance("quit");
        fragments.add(approvedFragment);
        fragments.add(finishFragment);
        fragments.add(quitFragment);

        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        // Links the tabs to the pager, which supplies the tab titles through the adapter.
        tabLayout.setupWithViewPager(viewPager);
    }
}
