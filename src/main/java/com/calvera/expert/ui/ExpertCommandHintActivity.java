/*
 * Intro screen for applying as an expert. The bottom button opens the application form for a
 * logged-in user and calls openHomePage for anyone else. The text on the right of the title bar
 * opens the list of application records.
 */
package com.calvera.expert.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.calvera.baselibrary.data.UserSession;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.certificate.R;

/**
 * 申请专家的说明页：底部按钮进入申请表（未登录先登录），右上角查看申请记录
 */
public class ExpertCommandHintActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert_command_hint);
        // Sends the tap to this activity's onClick, which tells the button apart by its view id.
        findViewById(R.id.tv_apply_bottom).setOnClickListener(this);
        setTitle("申请专家");
        setTitleText("申请记录");
        showBackIcon();
    }

    @Override
    protected final void onRightClick() {
        // The base handling runs first, and then the record list opens.
        super.onRightClick();
        startActivity(new Intent(this, ExpertRecordActivity.class));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_apply_bottom) {
            if (!UserSession.isLogin(this)) {
                openHomePage();
            } else {
                startActivity(new Intent(this, ExpertCommandActivity.class));
            }
        }
    }
}
