/*
 * Shows the user's conference page. The toolbar title comes from the entry passed in as JSON, and
 * a ConferenceApplyFragment is placed in the layout's container.
 */
package com.calvera.conference.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.calvera.baselibrary.model.entry.MainEntry;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.BaseMedicalWorkerActivity;
import com.calvera.conference.R;
import com.calvera.conference.ui.fragement.ConferenceApplyFragment;

/**
 * Function: 我的会议 首页
 */
public class MyConferenceActivity extends BaseMedicalWorkerActivity {
    /**
     * 会议申请
     */
    private ConferenceApplyFragment conferenceApplyFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置activity布局
        setContentView(R.layout.my_activity_conference);

        String title;
        // Any failure while reading the entry falls back to the fixed title, including a null
        // parse result that makes getName throw.
        try {
            String entryData = getIntent().getStringExtra("entry_data");
            MainEntry mainEntry = JsonUtils.fromJson(entryData, MainEntry.class);
            title = mainEntry.getName();
        } catch (Exception e) {
            e.printStackTrace();
            title = "我的会议";
        }

        // 设置标题
        setTitle(title);

        initToolbar();
        // 初始化fragment
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (conferenceApplyFragment == null) {
            conferenceApplyFragment = new ConferenceApplyFragment();
        }
        // Using replace rather than add means any fragment already in the container, such as one
        // restored after recreation, is swapped out instead of stacked.
        transaction.replace(R.id.conf_fragment_container, conferenceApplyFragment);
        transaction.commit();
    }
}
