/*
 * Shows one activity's candidates in three tabs (default, by code and by ranking), with a row that
 * opens the rule text. The activity id, title and rule arrive as intent extras that are read in
 * onStart. onStart then rebuilds the titles, fragments and pager adapter and selects the tab at
 * tabIndex. The rule row hands the last-read rule string to VoteRuleIntroActivity.
 */
package com.calvera.vote.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.vote.R;
import com.calvera.vote.adapter.MyFragmentPagerAdapter;
import com.calvera.vote.fragment.VoteCandidateFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 参选者列表
 */

public class VoteCandidateActivity extends BaseActivity {
    public TabLayout tabLayout;

    /**
     * Index of the tab selected every time onStart runs; it must stay between 0 and 2 to match the
     * three titles, or getTabAt returns null and select() throws.
     */
    public int tabIndex = 0;

    private ImageView arrowImage;
    private ViewPager viewPager;
    private RelativeLayout ruleLayout;

    private MyFragmentPagerAdapter pagerAdapter;
    private List<String> titles;
    private List<Fragment> fragments;

    private String activityId;
    private String title;
    /**
     * Read inside the rule row's click listener, so it holds whatever onStart last read from the
     * intent.
     */
    String rule;
    private Fragment defaultFragment;
    private Fragment codeFragment;
    private Fragment rankingFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vote_candidate);
        arrowImage = (ImageView) findViewById(R.id.iv_arrow);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        ruleLayout = (RelativeLayout) findViewById(R.id.rl_rule);

        showBackIcon();

        ruleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VoteCandidateActivity.this, VoteRuleIntroActivity.class);
                // Uses the same "rule" key that VoteRuleIntroActivity reads back.
                intent.putExtra("rule", rule);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Tinting runs here rather than in onCreate, so the arrow is recoloured on every start.
        Drawable drawable = getTintedDrawable(R.drawable.ic_account_item_arrow, R.color.vote_green);
        arrowImage.setImageDrawable(drawable);
        // Extras are reread on each start and may be null if the caller left them out; a null or
        // empty title keeps the existing title bar text.
        activityId = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        rule = getIntent().getStringExtra("rule");
        if (!TextUtils.isEmpty(title)) {
            setTitleText(title);
        }

        titles = new ArrayList<>();
        titles.add("默认");
        titles.add("编号");
        titles.add("排名");
        fragments = new ArrayList<>();
        // Every tab's fragment gets the same activity id, with a null sort key for the default tab
        // and "code" or "ranking" for the other two; all three are built fresh on each start.
        defaultFragment = VoteCandidateFragment.newInstance(activityId, null, 0);
        codeFragment = VoteCandidateFragment.newInstance(activityId, "code", 1);
        rankingFragment = VoteCandidateFragment.newInstance(activityId, "ranking", 1);
        fragments.add(defaultFragment);
        fragments.add(codeFragment);
        fragments.add(rankingFragment);

        // The adapter gets the activity id and the titles, and setupWithViewPager takes the tab
        // labels from the pager, so the tab order follows the titles list.
        pagerAdapter = new MyFragmentPagerAdapter(activityId, getSupportFragmentManager(), titles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(tabIndex).select();
    }

    /**
     * 未登录时提示先登录并跳转登录
     */
    public final void promptLogin() {
        // Shows a login prompt toast, then goes to the login screen through the inherited
        // openHomePage().
        ToastUtils.showToast(this, "请先登录！");
        openHomePage();
    }
}
