/*
 * Hosts a search-enabled list screen. onCreate places one AcademiaListFragment into its layout,
 * and each keyword from the search input is forwarded to that fragment's search method.
 */
package com.calvera.academia.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.calvera.academia.R;
import com.calvera.academia.ui.fragment.AcademiaListFragment;
import com.calvera.baseresource.base.BaseSearchActivity;

public class AcademiaListActivity extends BaseSearchActivity {

    private AcademiaListFragment listFragment;

    @Override
    protected boolean isSearchInputEnabled() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_academia_list);
        showBackIcon();

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (listFragment == null) {
            listFragment = new AcademiaListFragment();
        }
        // replace swaps in the fragment created just above, so only this one instance is ever
        // shown.
        transaction.replace(R.id.academia_list_fragment, listFragment).commit();
    }

    @Override
    protected void onSearchClick() {

    }

    @Override
    protected void onSearch(String keyword) {
        // listFragment is always non-null here because onCreate assigns it before any search input
        // can arrive.
        listFragment.setKeywords(keyword);
    }


}
