/*
 * Shows a plain text detail screen: the body comes from the EXTRA_CONTENT string extra, and the
 * title stays a fixed heading unless EXTRA_TITLE is non-empty.
 */
package com.calvera.baseresource.common;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.calvera.baseresource.R;
import com.calvera.baseresource.base.BaseActivity;

/**
 * 详细内容展示页面
 */
public class ContentDetailActivity extends BaseActivity {

    /**
     * Extra keys that callers put on the launch intent; they are public and not final, so other
     * code can reassign them.
     */
    public static String EXTRA_CONTENT = "content_detail";
    public static String EXTRA_TITLE = "content_title";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_detail);
        setToolbarTitle("详细内容");
        showBackIcon();

        String detail = getIntent().getStringExtra(EXTRA_CONTENT);
        ((TextView) findViewById(R.id.content_detail)).setText(detail);
        String lavelTitle = getIntent().getStringExtra(EXTRA_TITLE);
        // A missing or empty title extra keeps the fixed toolbar title set above.
        if (!TextUtils.isEmpty(lavelTitle)) {
            setTitle(lavelTitle);
        }
    }
}
