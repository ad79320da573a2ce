/*
 * Shows a two-page pager of latest questions and special members under a tab strip, with a header
 * that changes with the selected page. switchMode sets up the header. On page 0, a search button
 * opens the shared search screen and the action button raises a question. On other pages, an
 * inline keyword box appears and the action button hands its text to the current page's
 * setKeywords. A text watcher shows the clear button only while the box has text. Fragments,
 * titles and the adapter live in fields and are built only on the first onCreateView, and
 * listeners keep pager swipes and tab taps in sync.
 */
package com.calvera.home.ui.question;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.v4.app.FragmentPagerAdapter;
import com.calvera.baselibrary.view.TopTab;
import com.calvera.baseresource.AppRouteUris;
import com.calvera.baseresource.base.fragment.BaseDataFragment;
import com.calvera.baseresource.base.fragment.BaseLogicFragment;
import com.calvera.baseresource.bridge.MemberBridge;
import com.calvera.baseresource.bridge.QuestionBridge;
import com.calvera.baseresource.common.SearchActivity;
import com.calvera.home.R;

import java.util.ArrayList;
import java.util.List;

import mrouter.RouterHolder;

public class QuestionMemberFragment extends BaseLogicFragment {

    private FragmentPagerAdapter pagerAdapter;

    private TopTab topTab;

    ViewPager viewPager;

    EditText searchInput;

    private TextView searchButton;

    private TextView actionButton;

    /**
     * Typed as BaseDataFragment so the action button can call setKeywords on the current page;
     * indices match tabTitles.
     */
    List<BaseDataFragment> fragments;

    private List<String> tabTitles;

    ImageView clearButton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.home_fragment_question_member, null);
        clearButton = (ImageView) view.findViewById(R.id.img_keywords_input_clear);
        searchInput = (EditText) view.findViewById(R.id.edt_keywords_search);
        searchButton = (TextView) view.findViewById(R.id.tv_keywords_search);
        actionButton = (TextView) view.findViewById(R.id.home_tv_title_right);

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SearchActivity.class);
                intent.putExtra("CLASS_TYPE_KEY", AppRouteUris.QUESTION_SEARCH_LIST);
                intent.putExtra("SP_HISTORY_KEY", "question_history");
                startActivity(intent);
            }
        });
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checks the raw text, so input made only of whitespace still shows the clear
                // button.
                if (TextUtils.isEmpty(s)) {
                    clearButton.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Hides the button directly; setText("") also fires afterTextChanged, which hides
                // it as well.
                clearButton.setVisibility(View.GONE);
                searchInput.setText("");
            }
        });

        // First page: raise a question; other pages: search with the entered keyword
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = viewPager.getCurrentItem();
                // Page 0 ignores the keyword box, which switchMode hides there.
                if (pos == 0) {
                    if (isLoggedIn()) {
                        RouterHolder.Router.getInstance().navigate(AppRouteUris.QUESTION_RAISE_GUIDE, null);
                    } else {
                        openLoginPage();
                    }
                } else {
                    // The keyword is sent as typed, without trimming; an empty box leaves the
                    // page's keywords as they were. pos comes from the pager, so it matches an
                    // index in fragments.
                    String keyword = searchInput.getText().toString();
                    if (!TextUtils.isEmpty(keyword)) {
                        fragments.get(pos).setKeywords(keyword);
                    }
                }
            }
        });

        // Built once per fragment instance; the order must match tabTitles, because tab index,
        // pager position and fragments index are used interchangeably.
        if (fragments == null) {
            fragments = new ArrayList<>();
            BaseDataFragment questionFragment = QuestionBridge.getLatestQuestionFragment();
            fragments.add(questionFragment);

            BaseDataFragment memberFragment = MemberBridge.getSpecialMemberFragment();
            fragments.add(memberFragment);
        }

        if (tabTitles == null) {
            tabTitles = new ArrayList<>();
            tabTitles.add("最新");
            tabTitles.add("找专家");
        }

        viewPager = (ViewPager) view.findViewById(R.id.home_vp_question);
        topTab = (TopTab) view.findViewById(R.id.home_tab_question);
        topTab.setTabList(tabTitles);

        if (pagerAdapter == null) {
            // Serves items straight from fragments by position, with the default position-based
            // item ids.
            pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
                @Override
                public final Fragment getItem(int position) {
                    return fragments.get(position);
                }

                @Override
                public final int getCount() {
                    return fragments.size();
                }
            };
        }
        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            private int selectedPosition;

            @Override
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The last page has no following tab, so -1 is passed in place of the offset.
                if (position < fragments.size() - 1) {
                    topTab.onPageScrolled(position, positionOffset);
                } else {
                    topTab.onPageScrolled(position, -1.f);
                }
            }

            @Override
            public final void onPageSelected(int position) {
                // switchMode also highlights the tab, so the header and the strip change as soon
                // as a page is selected, not only when scrolling stops.
                selectedPosition = position;
                switchMode(position);
            }

            @Override
            public final void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        // Highlights the selected tab again once scrolling settles.
                        topTab.highlightTab(selectedPosition);
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        break;
                    default:
                        break;
                }
            }
        });
        topTab.setOnItemClickListener(new TopTab.OnTabClickListener() {
            @Override
            public void onTabClick(int position) {
                // A tab tap jumps straight to the page without animation.
                viewPager.setCurrentItem(position, false);
            }
        });
        // The pager starts on page 0, and onPageSelected is not fired for the initial page, so the
        // header is set up here.
        switchMode(0);
        return view;
    }

    /**
     * Changes only the header and the tab highlight; the pages themselves are untouched. Any
     * non-zero position gets the search layout.
     */
    private void switchMode(int postion) {
        topTab.highlightTab(postion);
        if (postion == 0) {
            searchButton.setVisibility(View.VISIBLE);
            searchInput.setVisibility(View.GONE);
            clearButton.setVisibility(View.GONE);
            actionButton.setText("提问");
        } else {
            searchButton.setVisibility(View.GONE);
            searchInput.setVisibility(View.VISIBLE);
            // Whitespace-only text counts as empty here, so returning to the page hides the clear
            // button even though the watcher showed it.
            if (TextUtils.isEmpty(searchInput.getText().toString().trim())) {
                clearButton.setVisibility(View.GONE);
            } else {
                clearButton.setVisibility(View.VISIBLE);
            }
            actionButton.setText("搜索");
        }
    }
}
