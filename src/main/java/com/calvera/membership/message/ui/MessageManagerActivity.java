/*
 * Hosts a single MessageListFragment under a title bar reading 通知管理. createFragment creates the
 * fragment on its first call and returns that same instance afterwards, so repeated calls never
 * build a second list.
 */
package com.calvera.membership.message.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.calvera.baseresource.base.BaseFragmentActivity;
import com.calvera.membership.message.ui.fragment.MessageListFragment;

/**
 * @desc 通知管理 Activity。
 **/
public class MessageManagerActivity extends BaseFragmentActivity {

    @Override
    protected final Fragment createFragment() {
        if (listFragment == null) {
            listFragment = new MessageListFragment();
        }
        return listFragment;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackIcon();
        setTitle("通知管理");
    }

    private MessageListFragment listFragment;
}
