/*
 * Acts as the entry screen for the group features by placing a GroupEntryFragment into
 * fragment_container. The fragment is tagged with scene_type "group_main" so it can know where it
 * is hosted. The base title bar is turned off.
 */
package com.calvera.group.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.calvera.baseresource.base.BaseActivity;
import com.calvera.group.R;
import com.calvera.group.ui.home.GroupEntryFragment;

/**
 * 圈子相关功能集合页
 */

public class GroupMainActivity extends BaseActivity {

    private GroupEntryFragment entryFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_main);

        if (entryFragment == null) {
            entryFragment = new GroupEntryFragment();

            Bundle args = new Bundle();
            // Passes scene_type "group_main" to the fragment through its arguments bundle.
            args.putString("scene_type", "group_main");
            entryFragment.setArguments(args);
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The fragment is added only when the container does not already hold one, such as a
        // fragment restored after the activity is recreated.
        if (fragmentManager.findFragmentById(R.id.fragment_container) == null) {
            transaction.add(R.id.fragment_container, entryFragment).commit();
        }
    }

    /**
     * Returning false turns off BaseActivity's title bar for this screen.
     */
    @Override
    protected boolean usesToolbar() {
        return false;
    }
}
