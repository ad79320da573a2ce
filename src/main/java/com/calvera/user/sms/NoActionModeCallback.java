package com.calvera.user.sms;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/**
 * 密码输入框的选择回调：不创建复制、剪切、粘贴菜单
 */
public class NoActionModeCallback implements ActionMode.Callback {

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // false cancels the action mode, so no text menu appears on a long press
        return false;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
    }
}
