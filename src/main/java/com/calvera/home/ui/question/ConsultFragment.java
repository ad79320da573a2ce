/*
 * Hosts the question section's pager of up to three child pages (latest, no-reply, recommended)
 * under a tab strip, plus a title search entry and a raise-question entry. The child fragments,
 * titles and adapter are kept in fields and built only on the first onCreateView, so a recreated
 * view reuses them. refreshTabs adds or removes the no-reply page at index 1 based on the loaded
 * user's reply permission, both during view creation and on every onResume. It keeps the titles
 * list, the fragments list and the adapter in step. Pager swipes and tab taps are mirrored into
 * each other through listeners.
 */
package com.calvera.home.ui.question;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.v4.app.FragmentPagerAdapter;
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.baselibrary.view.TopTab;
import com.calvera.baseresource.AppRouteUris;
import com.calvera.baseresource.base.fragment.BaseLogicFragment;
import com.calvera.baseresource.bridge.QuestionBridge;
import com.calvera.baseresource.common.SearchActivity;
import com.calvera.home.R;

import java.util.ArrayList;
import java.util.List;

import mrouter.RouterHolder;

public class ConsultFragment extends BaseLogicFragment implements View.OnClickListener {

    private TextView titleSearchView;

    private TextView titleRightView;

    ViewPager viewPager;

    TopTab topTab;

    private FragmentPagerAdapter pagerAdapter;

    List<Fragment> fragments;

    /**
     * The page fragments are also held outside the list so getItemId can map each one to a fixed
     * id, whatever its current position.
     */
    private Fragment firstFragment;

    /**
     * The no-reply page, kept here so refreshTabs can put it back into fragments after removing
     * it.
     */
    private Fragment secondFragment;

    private Fragment thirdFragment;

    private List<String> tabTitles;

    private User user;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_consult, container, false);
        user = loadUser();
        titleSearchView = (TextView) view.findViewById(R.id.question_tv_title_search);
        titleRightView = (TextView) view.findViewById(R.id.question_tv_title_right);

        titleSearchView.setOnClickListener(this);
        titleRightView.setOnClickListener(this);

        // Built once per fragment instance; the order matches the three titles below, and
        // refreshTabs may drop index 1 straight after.
        if (fragments == null) {
            fragments = new ArrayList<>();
            firstFragment = QuestionBridge.getLatestQuestionFragment();
            fragments.add(firstFragment);
            secondFragment = QuestionBridge.getNoReplyQuestionFragment();
            fragments.add(secondFragment);
            thirdFragment = QuestionBridge.getRecommendQuestionFragment();
            fragments.add(thirdFragment);
        }
        if (tabTitles == null) {
            tabTitles = new ArrayList<>();
            tabTitles.add("最新");
            tabTitles.add("未回复");
            tabTitles.add("推荐");
        }
        viewPager = (ViewPager) view.findViewById(R.id.vpConsult);
        topTab = (TopTab) view.findViewById(R.id.topTabContainer);
        topTab.setTabList(tabTitles);
        // On the first pass this runs before the adapter exists, which is why refreshTabs checks
        // pagerAdapter for null.
        refreshTabs();

        if (pagerAdapter == null) {
            pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
                @Override
                public final Fragment getItem(int position) {
                    return fragments.get(position);
                }

                @Override
                public final int getCount() {
                    return fragments.size();
                }

                // FragmentPagerAdapter tags cached child fragments by item id, so ids follow the
                // fragment rather than the position. With the no-reply page removed, fragments is
                // [first, third], and position 1 yields id 2, so the recommended page is not mixed
                // up with an instance stored under id 1.
                @Override
                public long getItemId(int position) {
                    Fragment fragment = fragments.get(position);
                    return fragment == firstFragment ? 0 : fragment == secondFragment ? 1 : 2;
                }

                // Lets notifyDataSetChanged move surviving pages to their new index and drop a
                // removed one (POSITION_NONE) instead of treating every page as unmoved.
                @Override
                public int getItemPosition(Object object) {
                    int index = fragments.indexOf(object);
                    return index >= 0 ? index : POSITION_NONE;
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
                selectedPosition = position;
                topTab.highlightTab(position);
            }

            @Override
            public final void onPageScrollStateChanged(int state) {
                switch (state) {
                    // Highlights the selected tab again once scrolling stops, after any
                    // scroll-driven updates to the strip.
                    case ViewPager.SCROLL_STATE_IDLE:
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
        viewPager.setCurrentItem(0, false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The user is reloaded so that a login, logout or permission change made elsewhere shows
        // or hides the no-reply tab on return.
        user = loadUser();
        refreshTabs();
    }

    // The "no reply" tab at index 1 is only shown to users allowed to reply
    private void refreshTabs() {
        if (QuestionBridge.hasReplyQuestionPermission(user)) {
            // Fewer than three titles means the tab was removed earlier; repeated calls with the
            // same permission change nothing.
            if (tabTitles.size() < 3) {
                tabTitles.add(1, "未回复");
                // Both the tab strip and the pager adapter are refreshed after the insert.
                fragments.add(1, secondFragment);
                topTab.setTabList(tabTitles);
                if (pagerAdapter != null) {
                    pagerAdapter.notifyDataSetChanged();
                }
            }
        } else {
            // Removal happens only while all three entries exist; index 1 in both lists is the
            // no-reply entry.
            if (tabTitles.size() == 3) {
                tabTitles.remove(1);
                fragments.remove(1);
                topTab.setTabList(tabTitles);
                if (pagerAdapter != null) {
                    pagerAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.question_tv_title_search) {
            // Opens the shared search screen, pointed at the question result list and given its
            // own history key.
            Intent intent = new Intent(getActivity(), SearchActivity.class);
            intent.putExtra("CLASS_TYPE_KEY", AppRouteUris.QUESTION_SEARCH_LIST);
            intent.putExtra("SP_HISTORY_KEY", "question_history");
            startActivity(intent);

        } else if (id == R.id.question_tv_title_right) {
            // Raising a question needs a login; without one, the login page opens instead.
            if (isLoggedIn()) {
                RouterHolder.Router.getInstance().navigate(AppRouteUris.QUESTION_RAISE_GUIDE);
            } else {
                openLoginPage();
            }
        }
    }
}
