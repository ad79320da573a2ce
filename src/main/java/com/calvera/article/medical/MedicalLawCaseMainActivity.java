/*
 * Hosts two list pages in a ViewPager: law cases at index 0 and MedicalListFragment at index 1.
 * Switching between them uses a pair of tab labels placed in the toolbar's search area.
 * getSearchView builds those labels once and caches the container in searchView. The page-change
 * listener, onClick and the search callbacks all depend on the tab fields and on the fragment
 * order that onCreate sets up. Keyword changes go only to the fragment that is currently visible.
 * A page that becomes visible later receives the current keyword when it is selected.
 */
package com.calvera.article.medical;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calvera.article.R;
import com.calvera.article.medical.fragment.MedicalLawCaseListFragment;
import com.calvera.article.medical.fragment.MedicalListFragment;
import com.calvera.baseresource.base.BaseSearchActivity;
import com.calvera.baseresource.base.fragment.BaseDataFragment;

import java.util.ArrayList;
import java.util.List;

public class MedicalLawCaseMainActivity extends BaseSearchActivity {

    /**
     * 页面模型
     */
    List<BaseDataFragment> fragments;
    /**
     * 页面容器
     */
    private ViewPager viewPager;
    private FragmentPagerAdapter pagerAdapter;

    /**
     * *********鉴定案例、常见问题切换分区
     */
    TextView tv_article_medical_tab_cases;
    TextView tv_article_medical_tab_questions;

    @Override
    protected final int getContentLayoutId() {
        return R.layout.activity_medical_law_case_main;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_medical_law_case_main);
        initToolbar();

        // Filled only when empty, so the two pages are created once per activity instance.
        if (fragments == null) {
            fragments = new ArrayList<>();
            MedicalLawCaseListFragment appraised = new MedicalLawCaseListFragment();
            fragments.add(appraised);
            MedicalListFragment unAppraised = new MedicalListFragment();
            fragments.add(unAppraised);
        }

        // The adapter hands back the stored fragment instances instead of creating new ones.
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public android.support.v4.app.Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                BaseDataFragment fragment = (BaseDataFragment) super.instantiateItem(container, position);
                fragments.set(position, fragment);
                return fragment;
            }
        };
        viewPager = (ViewPager) findViewById(R.id.vp_article_medical_law_case);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only positions 0 and 1 change the tab state, matching the two fragments added
                // above.
                if (position == 0) {
                    tv_article_medical_tab_cases.setSelected(true);
                    tv_article_medical_tab_questions.setSelected(false);
                } else if (position == 1) {
                    tv_article_medical_tab_questions.setSelected(true);
                    tv_article_medical_tab_cases.setSelected(false);
                }
                // Pushes the current keyword into the page that was just selected, so a search
                // typed on one page also applies to the other once it is shown.
                fragments.get(position).setKeywords(keyword);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected final View getSearchView() {
        // On the first call, the tab bar is inflated, the two labels are wired up, and the
        // toolbar's search container is cached in searchView. Later calls return that cached
        // container.
        View view = null;
        if (searchView != null) {
            view = searchView;
        } else {
            view = LayoutInflater.from(this).inflate(R.layout.view_medical_title_tab, null);
            ViewLayoutHelper.getInstance().adapt(view);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
            // centered in the toolbar
            params.gravity = 17;
            view.setLayoutParams(params);


            tv_article_medical_tab_cases = (TextView) findViewById(R.id.tv_article_medical_tab_cases);
            tv_article_medical_tab_questions = (TextView) findViewById(R.id.tv_article_medical_tab_questions);
            // The initial selection marks the case tab, matching page 0 shown when the pager
            // starts.
            tv_article_medical_tab_cases.setSelected(true);
            tv_article_medical_tab_questions.setSelected(false);

            // Both labels route clicks to this activity's onClick, which turns them into page
            // changes.
            tv_article_medical_tab_cases.setOnClickListener(this);
            tv_article_medical_tab_questions.setOnClickListener(this);

            // Caching this container makes later calls skip the inflation branch.
            searchView = findViewById(R.id.toolbar_search_container);
            view = searchView;
        }
        return view;
    }

    @Override
    protected final boolean isSearchInputEnabled() {
        return true;
    }

    @Override
    protected final void onSearchClick() {

    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the tab ids are checked here.
        super.onClick(v);
        int clickId = v.getId();
        if (clickId == R.id.tv_article_medical_tab_cases) {
            // Switching without smooth scrolling still fires onPageSelected, which updates the tab
            // states and the page's keyword.
            viewPager.setCurrentItem(0, false);
        } else if (clickId == R.id.tv_article_medical_tab_questions) {
            viewPager.setCurrentItem(1, false);
        }
    }

    @Override
    protected final void onSearch(String keyword) {
        // Only the visible page gets the new keyword at once. The other page picks it up through
        // onPageSelected.
        BaseDataFragment baseDataFragment = fragments.get(viewPager.getCurrentItem());
        baseDataFragment.setKeywords(keyword);
    }

    @Override
    protected final void onDebouncedKeyword(String keyword) {
        // Same forwarding as onSearch, applied after the base class has processed the debounced
        // text.
        super.onDebouncedKeyword(keyword);

        BaseDataFragment baseDataFragment = fragments.get(viewPager.getCurrentItem());
        baseDataFragment.setKeywords(keyword);
    }
}
