/*
 * Shows the rule text from the "rule" extra, which VoteCandidateActivity fills from the activity's
 * rule intro, or a fixed placeholder when the extra is missing or empty.
 */
package com.calvera.vote.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.calvera.baseresource.base.BaseActivity;
import com.calvera.vote.R;

/**
 * 规则介绍页面
 */

public class VoteRuleIntroActivity extends BaseActivity {
    private TextView ruleView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vote_rule_intro);
        showBackIcon();
        ruleView = (TextView) findViewById(R.id.tv_rule);
        String rule = getIntent().getStringExtra("rule");
        // TextUtils.isEmpty treats a null extra and an empty string alike, so both show the
        // placeholder.
        if (!TextUtils.isEmpty(rule)) {
            ruleView.setText(rule);
        } else {
            ruleView.setText("暂无规则");
        }
    }
}
