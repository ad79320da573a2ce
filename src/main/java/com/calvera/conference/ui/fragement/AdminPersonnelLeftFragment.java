/*
 * Admin personnel screen that pages through four application-record lists for one conference. Each
 * page is a ConferenceApplyRecordFragment given the conference id and a status filter: none,
 * disapproved, wait or approved. Tabs and pages share indexes 0 to 3: a tab click moves the
 * ViewPager, and a page change highlights the matching tab and stores its index in currentIndex,
 * which restores the page when the view is rebuilt. Static counts and static tab references let
 * other code set the four totals and call refreshTabTitles without holding this fragment.
 */
package com.calvera.conference.ui.fragement;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvera.baseresource.base.fragment.BaseLogicFragment;
import com.calvera.conference.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 会议负责人(管理员)  人员管理界面 左逻辑界面
 */

public class AdminPersonnelLeftFragment extends BaseLogicFragment {


    private ViewPager viewPager;
    /**
     * Static tab views let refreshTabTitles be called without an instance. They point at the most
     * recently created view, and are null until initTabs runs and after that view is destroyed.
     */
    private static TextView wholeTab;
    private static TextView notThroughTab;
    private static TextView pendingTab;
    private static TextView passedTab;
    private FragmentPagerAdapter pagerAdapter;

    /**
     * Built in onCreateView in tab order; index i here must match index i of tabViews.
     */
    List<Fragment> fragments;
    private List<TextView> tabViews;
    private String conferenceId;
    /**
     * Survives onDestroyView, so a recreated view reopens on the last selected page.
     */
    int  currentIndex=0; //标志当前的索引显示

    //四个选项的数据条目
    public static int allCount;
    /**
     * These totals, with allCount, are what refreshTabTitles writes into the tab titles, in
     * parentheses unless the total is 0.
     */
    public static int notPassedCount;
    public static int pendingCount;
    public static int passedCount;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Read in onAttach, before onCreateView builds the pages, so each page's bundle carries
        // the id. It stays null when there are no arguments or no such key.
        Bundle bundle=this.getArguments();
        if(bundle!=null) {
            conferenceId = bundle.getString("conference_id");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_admin_personnel_left,container,false);
        viewPager=(ViewPager)view.findViewById(R.id.mViewPager);
        fragments=new ArrayList<>();

        ConferenceApplyRecordFragment conferenceApplyRecordFragmentOne = new ConferenceApplyRecordFragment();
        Bundle bundleOne = new Bundle();
        // The first page gets a null status, matching the 全部 tab.
        bundleOne.putString(ConferenceApplyRecordFragment.recordStatusKey, null);
        bundleOne.putString("conference_id", conferenceId);
        conferenceApplyRecordFragmentOne.setArguments(bundleOne);
        fragments.add(conferenceApplyRecordFragmentOne);

        ConferenceApplyRecordFragment conferenceApplyRecordFragmentTwo = new ConferenceApplyRecordFragment();
        Bundle bundleTwo = new Bundle();
        bundleTwo.putString(ConferenceApplyRecordFragment.recordStatusKey, "disapproved");
        bundleTwo.putString("conference_id", conferenceId);
        conferenceApplyRecordFragmentTwo.setArguments(bundleTwo);
        fragments.add(conferenceApplyRecordFragmentTwo);

        ConferenceApplyRecordFragment conferenceApplyRecordFragmentThree = new ConferenceApplyRecordFragment();
        Bundle bundleThree = new Bundle();
        bundleThree.putString(ConferenceApplyRecordFragment.recordStatusKey, "wait");
        bundleThree.putString("conference_id", conferenceId);
        conferenceApplyRecordFragmentThree.setArguments(bundleThree);
        fragments.add(conferenceApplyRecordFragmentThree);

        ConferenceApplyRecordFragment conferenceApplyRecordFragmentFour = new ConferenceApplyRecordFragment();
        Bundle bundleFour = new Bundle();
        bundleFour.putString(ConferenceApplyRecordFragment.recordStatusKey, "approved");
        bundleFour.putString("conference_id", conferenceId);
        conferenceApplyRecordFragmentFour.setArguments(bundleFour);
        fragments.add(conferenceApplyRecordFragmentFour);


        // Uses the child fragment manager because the pages are nested in this fragment. getItem
        // hands out the prebuilt instances, and FragmentPagerAdapter calls it only when the
        // manager holds no fragment for that position.
        pagerAdapter=new FragmentPagerAdapter(getChildFragmentManager()) {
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
        // Set before the page listener is attached, so it triggers no onPageSelected; initTabs
        // applies the highlight instead.
        viewPager.setCurrentItem(currentIndex);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int i, float positionOffset, int positionOffsetPixels)
            {
            }

            @Override
            public void onPageSelected(int i)
            {
                selectTab(i);
                currentIndex=i;
            }

            @Override
            public void onPageScrollStateChanged(int i)
            {

            }
        });

        // Runs after the pager is set up. It creates tabViews, which selectTab needs, and wires
        // each tab to the page with the same index.
        initTabs(view);

        return view;
    }


    //初始化 4个 tab btn
    private void initTabs(View view)
    {
        wholeTab=(TextView)view.findViewById(R.id.whole);
        notThroughTab =(TextView)view.findViewById(R.id.notthrough);
        pendingTab=(TextView)view.findViewById(R.id.pendingaudit);
        passedTab=(TextView)view.findViewById(R.id.alreadypassed);
        tabViews=new ArrayList<>();
        tabViews.add(wholeTab);
        tabViews.add(notThroughTab);
        tabViews.add(pendingTab);
        tabViews.add(passedTab);

        for (int i=0;i<tabViews.size();i++)
        {
            TextView button=tabViews.get(i);
            button.setOnClickListener(new TabClickListener(i));
        }

        // Highlights the tab matching currentIndex.
        selectTab(currentIndex);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the statics only while they still point at this instance's views. For example, if
        // A's view is created, then B's, then A's view is destroyed, wholeTab is B's tab and not
        // A's tabViews.get(0), so B keeps its references.
        if (tabViews != null && wholeTab == tabViews.get(0)) {
            wholeTab = null;
            notThroughTab = null;
            pendingTab = null;
            passedTab = null;
        }
    }
    private final class TabClickListener implements View.OnClickListener
    {
        private int index=0;

        public TabClickListener(int i)
        {
            index=i;
        }

        @Override
        public void onClick(View view)
        {
            viewPager.setCurrentItem(index);
            new StringBuilder("click index==").append(index);
        }
    }
    /**
     * Gives the tab at plage dark text (#333333) on white and every other tab grey text (#999999)
     * on #DEDEDE. An index outside 0 to 3 leaves no tab highlighted.
     */
    private void selectTab(int plage)
    {
        for (int i=0;i<tabViews.size();i++)
        {
            TextView button = tabViews.get(i);
            if (plage==i)
            {
                button.setTextColor(Color.parseColor("#333333"));
                button.setBackgroundColor(Color.parseColor("#ffffff"));
            }
            else {
                button.setTextColor(Color.parseColor("#999999"));
                button.setBackgroundColor(Color.parseColor("#DEDEDE"));
            }
        }
    }


    //刷新tab 的标题
    public static void refreshTabTitles(){
        // Can run before any view exists or after it is destroyed; setTabTitle then skips the null
        // tabs.
        setTabTitle(wholeTab, "全部", allCount);
        setTabTitle(notThroughTab, "未通过", notPassedCount);
        setTabTitle(pendingTab, "待审核", pendingCount);
        setTabTitle(passedTab, "已通过", passedCount);
    }

    /**
     * Writes the title with the count in parentheses: 待审核 with 5 gives 待审核(5), and a count of 0
     * gives just 待审核. A null tab is skipped.
     */
    private static void setTabTitle(TextView tab, String title, int itemCount) {
        if(tab == null){
            return;
        }
        if(itemCount != 0){
            tab.setText(title + "(" + itemCount + ")");
        } else{
            tab.setText(title);
        }
    }




}
