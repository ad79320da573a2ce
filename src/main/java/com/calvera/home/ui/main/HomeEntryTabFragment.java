/*
 * Builds the home entry area: a flat fragment of top entries in a fixed container, and a pager
 * whose pages each hold a HomeEntryFragment with at most rows × columns secondary entries, with
 * one dot per page marking the current one. Both entry lists come from ConfigStore. Paging is
 * computed the first time onCreateView runs; later view creations reuse the stored fragments.
 * updateEntryViews then attaches dots, adapter and page listener to the current views and commits
 * the flat fragment.
 */
package com.calvera.home.ui.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.calvera.baselibrary.data.ConfigStore;
import com.calvera.baselibrary.data.DisplayState;
import com.calvera.baselibrary.model.entry.MainEntry;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baselibrary.view.AutoWrapViewPager;
import com.calvera.baseresource.base.fragment.BaseLogicFragment;
import com.calvera.home.R;

import java.util.ArrayList;
import java.util.List;

public class HomeEntryTabFragment extends BaseLogicFragment {
    private List<MainEntry> topEntries;
    private HomeEntryFlatFragment flatFragment;
    private FragmentStatePagerAdapter pagerAdapter;
    private LinearLayout dotContainer;
    private List<View> dots;
    private AutoWrapViewPager entryPager;
    /**
     * Default kept only when reading arguments throws; a missing key in a bundle gives 0.
     */
    private int columns = 3;
    /**
     * When 0 or below, paging is off and one page gets every entry.
     */
    private int rows = 2;
    List<HomeEntryFragment> entryFragments;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Bundle bundle = getArguments();
            columns = bundle.getInt("column");
            rows = bundle.getInt("row");
        } catch (Exception e) {
            //ignore
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.item_entry_tab_container, null);
        entryPager = (AutoWrapViewPager) contentView.findViewById(R.id.vp_home_entry);
        dotContainer = (LinearLayout) contentView.findViewById(R.id.ll_home_entry_dot_container);
        // Reuse path: the fragments already hold their entries from an earlier view creation.
        if (entryFragments != null && entryFragments.size() > 0) {
            updateEntryViews();
        } else {
            //构建entryFragments
            topEntries = ConfigStore.getEntries(context, "top_entry");
            if (topEntries == null) {
                topEntries = new ArrayList<MainEntry>();
            }
            flatFragment = new HomeEntryFlatFragment();
            Bundle bundle = new Bundle();
            bundle.putString("main_entry_list", JsonUtils.toJson(topEntries));
            flatFragment.setArguments(bundle);

            List<MainEntry> secondTabEntries = ConfigStore.getEntries(context, "secondly_entry");
            if (secondTabEntries == null) {
                secondTabEntries = new ArrayList<MainEntry>();
            }

            // 13 entries at 2 rows by 3 columns give 12 / 6 + 1 = 3 pages; an empty list gives -1
            // / 6 + 1 = 1 empty page, since integer division truncates toward zero.
            int size = rows > 0 ? (secondTabEntries.size() - 1) / (rows * columns) + 1 : 1;

            entryFragments = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                // Page i covers indexes i×6 up to i×6+6, the last page running to the end: 13
                // entries split as 0–5, 6–11 and 12.
                List<MainEntry> entries = rows > 0 ? (i == size - 1 ? secondTabEntries.subList(i * (rows * columns), secondTabEntries.size())
                        : secondTabEntries.subList(i * (rows * columns), i * (rows * columns) + (rows * columns))) : secondTabEntries;
                HomeEntryFragment entryFragment = new HomeEntryFragment();
                Bundle pageArguments = new Bundle();
                pageArguments.putInt("column", columns);
                entryFragment.setArguments(pageArguments);
                // Items are placed before the fragment is attached, relying on getEntryAdapter
                // creating the adapter on demand.
                entryFragment.getEntryAdapter().setItems(entries);
                entryFragments.add(entryFragment);
            }
        }
        updateEntryViews();
        return contentView;
    }

    private void updateEntryViews() {
        if (entryPager != null && entryFragments != null) {
            //处理dots
            if (dots == null) {
                dots = new ArrayList<>();
                for (int i = 0; i < entryFragments.size(); i++) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (5 * DisplayState.scaledDensity), (int) (5 * DisplayState.scaledDensity));
                    layoutParams.leftMargin = (int) (5 * DisplayState.scaledDensity);
                    layoutParams.rightMargin = (int) (5 * DisplayState.scaledDensity);
                    View v = new View(getContext());
                    v.setLayoutParams(layoutParams);
                    v.setBackgroundResource(R.drawable.home_bg_splash_dot_selector);
                    v.setSelected(i == 0);
                    dots.add(v);
                }
            }
            // Dots are detached from the container and added again in page order.
            dotContainer.removeAllViews();
            for (int i = 0; i < dots.size(); i++) {
                View v = dots.get(i);
                dotContainer.addView(v);
            }
            // A single page shows no dots.
            if (dots.size() > 1) {
                dotContainer.setVisibility(View.VISIBLE);
            } else {
                dotContainer.setVisibility(View.GONE);
            }

            // The adapter is created on first use and reused afterwards.
            entryPager.setAdapter(pagerAdapter != null ? pagerAdapter : (pagerAdapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return entryFragments.get(position);
                }

                @Override
                public int getCount() {
                    return entryFragments == null ? 0 : entryFragments.size();
                }
            }));

            entryPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Only the dot at the selected position is marked selected.
                    if (dots != null) {
                        for (int i = 0; i < dots.size(); i++) {
                            View v = dots.get(i);
                            v.setSelected(i == position);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // Places the flat fragment using the child fragment manager into
            // home_entry_top_container.
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.home_entry_top_container, flatFragment)
                    .commit();
        }
    }
}
