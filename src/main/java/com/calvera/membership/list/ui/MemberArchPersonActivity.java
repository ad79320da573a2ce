/*
 * Declares an activity on the binding base class whose view, data and load hooks do nothing, and
 * whose onResume only calls the superclass.
 */
package com.calvera.membership.list.ui;

import com.calvera.bind.base.BaseBindActivity;

public class MemberArchPersonActivity extends BaseBindActivity {

    @Override
    protected final void initView() {

    }

    @Override
    protected final void initData() {

    }

    @Override
    protected final void loadData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
