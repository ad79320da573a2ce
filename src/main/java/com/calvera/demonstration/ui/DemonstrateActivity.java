/*
 * Entry screen for applying. The title comes from the entry passed in, the right title-bar text
 * opens the application records, and the bottom apply button starts the city picker once the user
 * is logged in.
 */
package com.calvera.demonstration.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.calvera.baselibrary.data.UserSession;
import com.calvera.baselibrary.model.entry.MainEntry;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.certificate.R;

public class DemonstrateActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demonstrate);
        findViewById(R.id.tv_apply_bottom).setOnClickListener(this);
        Intent intent = getIntent();
        String title = "我要申请";
        // Any exception here, from parsing or from using a null result, keeps the default title;
        // an empty parsed name also falls back to it below.
        try {
            MainEntry mainEntry = JsonUtils.fromJson(intent.getStringExtra("entry_data"), MainEntry.class);
            title = mainEntry.getName();
        } catch (Exception e) {
        }
        setTitle(TextUtils.isEmpty(title) ? "我要申请" : title);
        setTitleText("申请记录");
        showBackIcon();
    }

    @Override
    protected final void onRightClick() {
        super.onRightClick();
        startActivity(new Intent(this, DemonstrationRecordActivity.class));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_apply_bottom) {
            // Logged-out users are sent to login instead, and the picker is not opened.
            if (!UserSession.isLogin(this)) {
                openHomePage();
            } else {
                Intent intent = new Intent();
                intent.setClass(this, ChooseCityActivity.class);
                startActivity(intent);

            }
        }
    }
}
