/*
 * Hosts the master-apprentice list for the master id passed in the launching intent under
 * "master_id".
 */
package com.calvera.master.mvp.master.list;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.calvera.baseresource.base.BaseFragmentActivity;

public class InheritLIstActivity extends BaseFragmentActivity {
    private String masterId;
    private InheritListFragment listFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("师徒列表");
        showBackIcon();
    }

    @Override
    protected final Fragment createFragment() {
        // Both the id and the fragment are set only on the first call, so repeated calls return
        // the same fragment instance.
        if (null == masterId) {
            masterId = getIntent().getStringExtra("master_id");
        }
        if (null == listFragment) {
            listFragment = InheritListFragment.newInstance(masterId);
        }
        return listFragment;
    }
}
