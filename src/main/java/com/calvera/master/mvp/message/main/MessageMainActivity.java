/*
 * Screen for inherit notices. It sets the title and the back icon and supplies a
 * MessageListFragment through createFragment.
 */
package com.calvera.master.mvp.message.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.calvera.baseresource.base.BaseFragmentActivity;

/**
 * 师带徒通知消息
 */
public class MessageMainActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("通知消息");
        showBackIcon();
    }

    @Override
    public Fragment createFragment() {
        // Returns a new fragment instance on each call.
        return new MessageListFragment();
    }
}
