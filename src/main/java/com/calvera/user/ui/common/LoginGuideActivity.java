/*
 * Guide screen that the login chain opens after a first login in one package. Each of the three
 * buttons opens its own route and finishes, and the title's "跳过" action opens the home route, the
 * same place as the individual-user button. Finishing after each route keeps the guide out of the
 * back stack.
 */
package com.calvera.user.ui.common;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.calvera.baseresource.base.BaseActivity;
import com.calvera.baseresource.AppRouteUris;
import com.calvera.user.R;

import mrouter.RouterHolder;

/**
 * 引导页
 */
public class LoginGuideActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login_guide);
        initToolbar();
        setTitle("引导页");
        setTitleText("跳过");
        findViewById(R.id.btn_user_login_guide_user).setOnClickListener(this);
        findViewById(R.id.btn_user_login_guide_skill).setOnClickListener(this);
        findViewById(R.id.btn_user_login_guide_member).setOnClickListener(this);

    }

    @Override
    protected final void onRightClick() {
        super.onRightClick();
        // Skipping goes to the home route, the same destination as the individual-user choice.
        RouterHolder.Router.getInstance().navigate(AppRouteUris.HOME_MAIN, null);
        finish();

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // After the base handler, the button id picks the route: individual user opens HOME_MAIN,
        // skill opens KNOWLEDGE_SKILL_MAIN, and member opens MEMBERSHIP_APPLY.
        int i = view.getId();
        if (i == R.id.btn_user_login_guide_user) {
            //个人用户
            RouterHolder.Router.getInstance().navigate(AppRouteUris.HOME_MAIN, null);
            finish();
        } else if (i == R.id.btn_user_login_guide_skill) {
            //技能
            RouterHolder.Router.getInstance().navigate(AppRouteUris.KNOWLEDGE_SKILL_MAIN, null);
            finish();
        } else if (i == R.id.btn_user_login_guide_member) {
            //会员
            RouterHolder.Router.getInstance().navigate(AppRouteUris.MEMBERSHIP_APPLY, null);
            finish();
        }

    }
}
