/*
 * Hosts the work plan list: the base fragment activity asks createFragment for its content, which
 * builds one PlanListFragment on first call and returns that same instance afterward, while
 * onCreate sets the toolbar and title.
 */
package com.calvera.membership.plan.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.calvera.baseresource.base.BaseFragmentActivity;
import com.calvera.membership.plan.fragment.PlanListFragment;

public class PlanListActivity extends BaseFragmentActivity {

    private PlanListFragment listFragment;

    @Override
    public final Fragment createFragment() {
        if (listFragment == null){
            listFragment = new PlanListFragment();
        }
        return listFragment;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.initToolbar();

        this.setTitle("工作计划");
    }
}
