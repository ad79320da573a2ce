/*
 * Shows the intro text from the "intro" extra, or a fixed placeholder when it is missing or empty;
 * the view is filled once in onCreate.
 */
package com.calvera.vote.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.calvera.baseresource.base.BaseActivity;
import com.calvera.vote.R;

/**
 * 介绍页面
 */

public class VoteIntroActivity extends BaseActivity {
    private TextView introView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vote_intro);
        showBackIcon();
        introView = (TextView) findViewById(R.id.tv_intro);
        String intro = getIntent().getStringExtra("intro");
        // TextUtils.isEmpty covers both a missing extra (null) and an empty string.
        if (!TextUtils.isEmpty(intro)) {
            introView.setText(intro);
        } else {
            introView.setText("暂无介绍");
        }
    }
}
