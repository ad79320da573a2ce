/*
 * Shows the detail of one skill training as swipeable tabs. It needs a skill_id extra and closes
 * with a toast if that is missing. Fragments are gathered into a list: the enrollment and exam
 * pages are added only when ExamBridge returns them, and the lesson page is always added last. A
 * matching title list feeds TopTab. The pager and TopTab are kept in step both ways: pager scroll
 * and selection move the tab highlight, and tab clicks jump the pager.
 */
package com.calvera.knowledge.skill;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.calvera.baselibrary.model.entry.MainEntry;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baselibrary.view.TopTab;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.baseresource.base.fragment.BaseDataFragment;
import com.calvera.baseresource.base.fragment.BaseLogicFragment;
import com.calvera.baseresource.bridge.ExamBridge;
import com.calvera.knowledge.R;
import com.calvera.knowledge.market.ui.fragment.LessonMainFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 技能培训详情页面
 */

public class SkillDetailActivity extends BaseActivity {

    ViewPager viewPager;

    private int currentPosition = 0;
    private FragmentPagerAdapter pagerAdapter;
    TopTab tabLayout;
    private List<String> titles;
    List<Fragment> fragments;

    private String skillId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.knowledge_activity_skill_detail);

        // Default title, kept when the entry_data extra cannot be read; any exception from parsing
        // is swallowed.
        String title = "技能培训";
        try {
            title = JsonUtils.fromJson(getIntent().getStringExtra("entry_data"), MainEntry.class).getName();
        } catch (Exception e) {
            //ignore.
        }
        setTitle(title);
        showBackIcon();

        skillId = getIntent().getStringExtra("skill_id");

        // Stops before any fragment is built, so every fragment can rely on a non-empty skill_id
        // argument.
        if (TextUtils.isEmpty(skillId)) {
            ToastUtils.showToast(this, "未获取到" + title + "的id");
            finish();
            return;
        }

        // The two lists are filled together, so index i in titles always names fragment i; the
        // tabs depend on that pairing.
        if (fragments == null) {
            fragments = new ArrayList<>();
            titles = new ArrayList<>();

            Bundle bundle = new Bundle();
            BaseDataFragment baseDataFragment = ExamBridge.getOfflineExamJoinFragment();
            // Bridge lookups may return null; the tab is then left out, leaving one to three
            // pages.
            if (baseDataFragment != null) {
                Bundle args = new Bundle();
                args.putString("skill_id", skillId);
                baseDataFragment.setArguments(args);
                fragments.add(baseDataFragment);
                titles.add("培训报名");
            }

            BaseLogicFragment baseLogicFragment = ExamBridge.getOfflineExamFragment();
            if (baseLogicFragment != null) {
                Bundle args = new Bundle();
                args.putString("skill_id", skillId);
                baseLogicFragment.setArguments(args);
                fragments.add(baseLogicFragment);
                titles.add("在线考试");
            }

            // Always present, so the pager never has zero pages.
            LessonMainFragment lessonMainFragment = new LessonMainFragment();
            Bundle args = new Bundle();
            args.putString("skill_id", skillId);
            lessonMainFragment.setArguments(args);
            fragments.add(lessonMainFragment);
            titles.add("技能培训");

        }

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


        tabLayout = findViewById(R.id.tab_knowledge_skill_detail);
        viewPager = findViewById(R.id.vp_knowledge_skill_detail);

        viewPager.setAdapter(pagerAdapter);

        tabLayout.setTabList(titles);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            private int lastPosition;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Every page except the last passes the real offset to the tab strip. The last
                // page passes -1; with three pages, position 2 sends -1.
                if (position < fragments.size() - 1) {
                    tabLayout.onPageScrolled(position, positionOffset);
                } else {
                    tabLayout.onPageScrolled(position, -1);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Remembered so the highlight can be set again when scrolling settles to idle,
                // which keeps it on the selected tab after a drag ends.
                lastPosition = position;
                tabLayout.highlightTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        tabLayout.highlightTab(lastPosition);
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        break;
                }
            }
        });
        tabLayout.setOnItemClickListener(new TopTab.OnTabClickListener() {
            @Override
            public void onTabClick(int position) {
                // Jumps without smooth scrolling.
                viewPager.setCurrentItem(position, false);
            }
        });
        // currentPosition is 0 here, so the first available page opens.
        viewPager.setCurrentItem(currentPosition, false);
        // When only the lesson page exists, the tab bar is hidden because there is nothing to
        // switch between.
        if (pagerAdapter.getCount() <= 1) {
            tabLayout.setVisibility(View.GONE);
        }
    }
}
