/*
 * Hosts a ViewPager of four ExamJoinApplyRecordFragment pages for one offline exam, each given a
 * record status: none for the first, then disapproved, wait and approved. A row of four tab
 * TextViews sits above the pager. Tab clicks move the pager, page changes recolor the tabs, and
 * currentPage keeps the selection so a recreated view reopens on the same page. The counts and
 * tabs are static, so refreshTabTitles can be called without an instance to add each count to its
 * tab label.
 */
package com.calvera.exam.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvera.baseresource.base.fragment.BaseLogicFragment;
import com.calvera.exam.R;

import java.util.ArrayList;
import java.util.List;

public class ExamJoinAdminLeftFragment extends BaseLogicFragment {

    /**
     * These counts and tabs are static, so they are shared by every instance. refreshTabTitles
     * writes to whichever instance called initViews last, and does nothing while no view exists.
     */
    public static int wholeCount;
    public static int notPassedCount;
    public static int pendingCount;
    public static int passedCount;
    private static TextView wholeTab;
    private static TextView notPassedTab;
    private static TextView pendingTab;
    private static TextView passedTab;
    private ViewPager viewPager;
    private FragmentPagerAdapter pagerAdapter;
    private List<TextView> tabViews;
    List<Fragment> fragments;

    /**
     * Read from the arguments in onAttach and passed to every page; it stays null when no
     * arguments were set.
     */
    private String offlineExamId;
    /**
     * Kept on the fragment instance, so it outlives the view and onCreateView restores the last
     * page.
     */
    int currentPage = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (null != bundle) {
            offlineExamId = bundle.getString("offlineExamId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exam_join_admin_left, container, false);

        viewPager = (ViewPager) view.findViewById(R.id.mViewPager);

        // The order in which pages are added fixes the index shared with tabViews: 0 all, 1
        // disapproved, 2 wait, 3 approved.
        fragments = new ArrayList<Fragment>();

        //全部
        ExamJoinApplyRecordFragment examJoinApplyRecordFragment = new ExamJoinApplyRecordFragment();
        Bundle bundle = new Bundle();
        // The first page gets a null status, while the other three get a status string.
        bundle.putString(ExamJoinApplyRecordFragment.recordStatusKey, null);
        bundle.putString("offlineExamId", offlineExamId);
        examJoinApplyRecordFragment.setArguments(bundle);
        fragments.add(examJoinApplyRecordFragment);

        //未通过
        ExamJoinApplyRecordFragment examJoinApplyRecordFragmentNot = new ExamJoinApplyRecordFragment();
        Bundle bundleNot = new Bundle();
        bundleNot.putString(ExamJoinApplyRecordFragment.recordStatusKey, "disapproved");
        bundleNot.putString("offlineExamId", offlineExamId);
        examJoinApplyRecordFragmentNot.setArguments(bundleNot);
        fragments.add(examJoinApplyRecordFragmentNot);

        //待审核
        ExamJoinApplyRecordFragment examJoinApplyRecordFragmentWait = new ExamJoinApplyRecordFragment();
        Bundle bundleWait = new Bundle();
        bundleWait.putString(ExamJoinApplyRecordFragment.recordStatusKey, "wait");
        bundleWait.putString("offlineExamId", offlineExamId);
        examJoinApplyRecordFragmentWait.setArguments(bundleWait);
        fragments.add(examJoinApplyRecordFragmentWait);

        //已通过
        ExamJoinApplyRecordFragment examJoinApplyRecordFragmentPass = new ExamJoinApplyRecordFragment();
        Bundle bundlePass = new Bundle();
        bundlePass.putString(ExamJoinApplyRecordFragment.recordStatusKey, "approved");
        bundlePass.putString("offlineExamId", offlineExamId);
        examJoinApplyRecordFragmentPass.setArguments(bundlePass);
        fragments.add(examJoinApplyRecordFragmentPass);

        // getItem returns the prebuilt instances, but FragmentPagerAdapter only calls it when the
        // child fragment manager holds no fragment for that position, so restored pages are reused
        // after recreation.
        pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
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
        // This runs before initViews, and initViews highlights the tab of currentPage, so the
        // pager and the highlight agree when a view is recreated on another page.
        viewPager.setCurrentItem(currentPage);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Recoloring here covers swipes as well as tab clicks, since TabClickListener only
                // moves the pager and relies on this callback.
                selectTab(position);
                currentPage = position;

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        initViews(view);

        return view;
    }

    private void initViews(View view) {
        wholeTab = (TextView) view.findViewById(R.id.whole);
        notPassedTab = (TextView) view.findViewById(R.id.notthrough);
        pendingTab = (TextView) view.findViewById(R.id.pendingaudit);
        passedTab = (TextView) view.findViewById(R.id.alreadypassed);

        tabViews = new ArrayList<>();
        tabViews.add(wholeTab);
        tabViews.add(notPassedTab);
        tabViews.add(pendingTab);
        tabViews.add(passedTab);
        // Each listener stores its list index, which equals the pager position of the matching
        // page.
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setOnClickListener(new TabClickListener(i));
        }
        selectTab(currentPage);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The static tabs are cleared only if they still belong to this view, so destroying an
        // older view does not detach tabs a newer instance has claimed; once cleared,
        // refreshTabTitles returns early.
        if (tabViews != null && tabViews.get(0) == wholeTab) {
            wholeTab = null;
            notPassedTab = null;
            pendingTab = null;
            passedTab = null;
        }
    }


    /**
     * 切换 指示器颜色
     *
     * @param postion
     */
    private void selectTab(int postion) {

        // Example: position 2 gives the pending tab dark text on white, and the other three grey
        // text on a light grey background.
        for (int i = 0; i < tabViews.size(); i++) {
            TextView tv = tabViews.get(i);
            if (postion == i) {
                tv.setTextColor(Color.parseColor("#333333"));
                tv.setBackgroundColor(Color.parseColor("#ffffff"));
            } else {
                tv.setTextColor(Color.parseColor("#999999"));
                tv.setBackgroundColor(Color.parseColor("#DEDEDE"));
            }
        }
    }


    private final class TabClickListener implements View.OnClickListener {
        private int index = 0;

        public TabClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View view) {
            viewPager.setCurrentItem(index);
            new StringBuilder("click index==").append(index);
        }
    }


    public static void refreshTabTitles() {
        // Only wholeTab is checked, since initViews and onDestroyView set or clear all four
        // together.
        if (wholeTab == null) {
            return;
        }
        setTabTitle(wholeTab, "全部", wholeCount);
        setTabTitle(notPassedTab, "未通过", notPassedCount);
        setTabTitle(pendingTab, "待审核", pendingCount);
        setTabTitle(passedTab, "已通过", passedCount);
    }

    private static void setTabTitle(TextView tabView, String title, int count) {
        // Example: pendingCount 3 shows 待审核(3), while a count of 0 shows the bare title.
        if (count == 0) {
            tabView.setText(title);
        } else {
            tabView.setText(title + "(" + count + ")");
        }
    }
}
