/*
 * Shows a search screen over one lesson's resources, split into three KBResourceListFragment pages
 * (media, file, questionnaire) in a ViewPager kept in step with a TopTab. The lesson arrives as
 * JSON under the "kbLesson_data" extra, is parsed, then re-serialized into each fragment's
 * arguments together with that page's kbResource_type. Keywords from the submit, right-button and
 * debounced callbacks are pushed to every fragment through setKeywords, so all pages filter by the
 * same text. Tab clicks move the pager and pager scrolling moves the tab indicator.
 */
package com.calvera.knowledge.market.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.calvera.baselibrary.model.knowledge.entity.lesson.KBLesson;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baselibrary.view.TopTab;
import com.calvera.baseresource.base.BaseSearchActivity;
import com.calvera.knowledge.R;
import com.calvera.knowledge.market.ui.fragment.KBResourceListFragment;

import java.util.ArrayList;
import java.util.List;

public class SearchLessonResourceActivity extends BaseSearchActivity implements View.OnClickListener {

    //查阅的课程
    private KBLesson lesson;

    /**
     * Index i of this list labels page i of fragments, so both lists must keep the same order and
     * size.
     */
    private List<String> tabTitles;
    ViewPager viewPager;
    TopTab topTab;
    List<KBResourceListFragment> fragments;

    @Override
    protected final boolean isSearchInputEnabled() {
        return true;
    }

    @Override
    protected final void onSearchClick() {
    }

    @Override
    protected final void onSearch(String keywords) {
        // Skips the loop while the page list has not been built yet or is empty.
        if (fragments != null && fragments.size() > 0) {
            for (KBResourceListFragment fragment : fragments) {
                fragment.setKeywords(keywords);
            }
        }
    }

    @Override
    protected final void onRightClick() {
        // Reuses the submit path with the keyword field inherited from the base class.
        onSearch(keyword);
    }

    @Override
    protected final void onDebouncedKeyword(String keyword) {
        // The base class handles the debounced keyword first; then every page gets it through
        // setKeywords.
        super.onDebouncedKeyword(keyword);
        if (fragments != null && fragments.size() > 0) {
            for (KBResourceListFragment fragment : fragments) {
                fragment.setKeywords(keyword);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.search_lesson_resource);

        Intent intent = getIntent();
        String json = intent.getStringExtra("kbLesson_data");
        lesson = JsonUtils.fromJson(json, KBLesson.class);
        showBackIcon();
        // Pages and titles are built only while fragments is unset. Each page gets the same lesson
        // JSON and differs only in its kbResource_type.
        if (fragments == null) {
            fragments = new ArrayList<>();

            KBResourceListFragment vidio = new KBResourceListFragment();
            Bundle args = new Bundle();
            args.putString("kbResource_type", "media");
            args.putString("kbLesson_data", JsonUtils.toJson(lesson));
            vidio.setArguments(args);
            fragments.add(vidio);

            KBResourceListFragment material = new KBResourceListFragment();
            Bundle materialArgs = new Bundle();
            materialArgs.putString("kbResource_type", "file");
            materialArgs.putString("kbLesson_data", JsonUtils.toJson(lesson));
            material.setArguments(materialArgs);
            fragments.add(material);

            KBResourceListFragment questionnaire = new KBResourceListFragment();
            Bundle questionnaireArgs = new Bundle();
            questionnaireArgs.putString("kbResource_type", "questionnaire");
            questionnaireArgs.putString("kbLesson_data", JsonUtils.toJson(lesson));
            questionnaire.setArguments(questionnaireArgs);
            fragments.add(questionnaire);

            // Titles follow the fragment order above: video, material, question bank.
            tabTitles = new ArrayList<>();
            tabTitles.add("视频");
            tabTitles.add("素材");
            tabTitles.add("题库");
        }

        viewPager = (ViewPager) findViewById(R.id.vpFavorite);
        topTab = (TopTab) findViewById(R.id.topTabContainer);
        topTab.setTabList(tabTitles);
        // Highlights the first tab to match the pager's starting page 0.
        topTab.selectTab(0, true);

        // 初始化viewpager
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public final Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public final int getCount() {
                return fragments.size();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            private int currentPage;

            @Override
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // No tab follows the last page, so it passes -1.0f instead of the real offset.
                // With three pages this happens at position 2.
                if (position < fragments.size() - 1) {
                    topTab.onPageScrolled(position, positionOffset);
                } else {
                    topTab.onPageScrolled(position, -1.0f);
                }
            }

            @Override
            public final void onPageSelected(int position) {
                // Kept so that the idle state can highlight the settled page again.
                currentPage = position;
                topTab.highlightTab(currentPage);
            }

            @Override
            public final void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        break;
                    case ViewPager.SCROLL_STATE_IDLE:
                        topTab.highlightTab(currentPage);
                        break;
                    default:
                        break;
                }
            }
        });
        topTab.setOnItemClickListener(new TopTab.OnTabClickListener() {
            @Override
            public final void onTabClick(int position) {
                // Passing false switches pages without the smooth-scroll animation.
                viewPager.setCurrentItem(position, false);
            }
        });
    }
}
