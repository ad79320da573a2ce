/*
 * Hosts ConferenceListManagerFragment for logged-in users, and closes the screen on onStart when
 * the user is not logged in. The title is the name taken from the "entry_data" JSON extra, or
 * "会议管理" when that can't be read. The fragment is placed into conf_fragment_container with a
 * replace transaction.
 */
package com.calvera.conference.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;

import com.calvera.baselibrary.data.UserSession;
import com.calvera.baselibrary.model.entry.MainEntry;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.BaseMedicalWorkerActivity;
import com.calvera.conference.R;
import com.calvera.conference.ui.fragement.ConferenceListManagerFragment;

public class ConferenceManagerActivity extends BaseMedicalWorkerActivity {

    /**
     * 会议信息列表
     */
    private ConferenceListManagerFragment listFragment;


    @Override
    protected void onStart() {
        super.onStart();
        if (!UserSession.isLogin(this)) {
            openHomePage();
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_activity_conference);

        String title = "";
        try {
            // Any exception from parsing or from reading the name falls back to the default title;
            // this includes a missing or malformed extra, and an entry that is null
            // (NullPointerException on getName).
            MainEntry entry = JsonUtils.fromJson(getIntent().getStringExtra("entry_data"), MainEntry.class);
            title = entry.getName();
        } catch (Exception e) {
            title = "会议管理";
            e.printStackTrace();
        }
        setTitle(title);

        //初始化ToolbarView
        initToolbar();
        //初始化Fragment
        initFragment();
    }

    /**
     * 初始化Fragment
     */
    private void initFragment() {
        //开始修改fragment
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // An existing fragment is reused, and replace removes whatever already occupies the
        // container before adding it.
        if (listFragment == null) {
            listFragment = new ConferenceListManagerFragment();
        }
        transaction.replace(R.id.conf_fragment_container, listFragment);
        transaction.commit();
    }
}
