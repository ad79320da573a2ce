/*
 * Hosts the searchable learning list: search keywords go to a LearningListFragment, which is
 * placed in the container during onCreate. onStart shows a toast and closes the screen for users
 * who are neither doctors nor medical workers when the app runs under one specific package name.
 */
package com.calvera.learning.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.base.BaseSearchActivity;
import com.calvera.learning.R;
import com.calvera.learning.ui.fragment.LearningListFragment;

/**
 * 学习入口界面
 */
public class LearningEntryActivity extends BaseSearchActivity {

    private LearningListFragment listFragment;

    @Override
    protected final boolean isSearchInputEnabled() {
        return true;
    }

    @Override
    protected final void onSearch(String keyword) {
        // Relies on onCreate having created and attached listFragment.
        listFragment.setKeywords(keyword);
    }

    @Override
    protected final void onSearchClick() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the check is repeated each time the screen becomes visible
        // again.
        if (!isDoctorOrMedicalWorker() && TextUtils.equals(getPackageName(), "com.calvera.yangzhou")) {
            ToastUtils.showToast(this, "该版块未向您开放，请先认证为医务人员");
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learning_entry);

        //显示返回图标
        showBackIcon();

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (null == listFragment) {
            listFragment = new LearningListFragment();
        }
        fragmentTransaction.replace(R.id.learning_main_fragment_container, listFragment);
        fragmentTransaction.commit();
    }
}
