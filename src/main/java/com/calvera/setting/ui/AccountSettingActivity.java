/*
 * Extends the common settings screen with a help row. The row is shown only when the help-guide
 * string resource is non-empty, and a tap opens that URI in HtmlActivity.
 */
package com.calvera.setting.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.calvera.baseresource.common.html.HtmlActivity;
import com.calvera.baseresource.view.ItemView;
import com.calvera.setting.R;

/**
 * 项目设置Activity
 */

public class AccountSettingActivity extends CommonAccountSettingActivity {

    private ItemView helpItem;

    private String helpUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // helpItem is already set at this point, because super.onCreate calls the overridden
        // initViews.
        helpUri = getResources().getString(R.string.setting_help_guide);
        if (TextUtils.isEmpty(helpUri)) {
            helpItem.setVisibility(View.GONE);
        } else {
            helpItem.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs inside the parent's onCreate, before this class's own onCreate continues.
     */
    @Override
    protected final void initViews() {
        super.initViews();
        helpItem = findViewById(R.id.llSettingHelper);
        helpItem.setOnClickListener(this);
        helpItem.setTitle("使用说明");
    }

    @Override
    public void onClick(View v) {
        // Lets the parent handle its own rows first; the help row's ID matches none of them.
        super.onClick(v);
        if (v.getId() == R.id.llSettingHelper) {
            Intent intent = new Intent();
            intent.setClass(this, HtmlActivity.class);
            intent.putExtra("uri", helpUri);
            intent.putExtra("title", "使用说明");
            startActivity(intent);
        }
    }
}
