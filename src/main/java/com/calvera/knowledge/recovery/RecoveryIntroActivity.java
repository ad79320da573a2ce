/*
 * Renders the HTML passed in the "resource_intro" intent extra in a content web view, on a titled
 * screen with a back button.
 */
package com.calvera.knowledge.recovery;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.calvera.baseresource.base.BaseActivity;
import com.calvera.baseresource.view.web.ContentWebView;
import com.calvera.knowledge.R;

/**
 * 文本资源介绍主界面
 */
public class RecoveryIntroActivity extends BaseActivity {

    /**
     * 文本内容提示组件
     */
    private ContentWebView introWebView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_only_text);
        setTitle("资源介绍");
        showBackIcon();
        // When the extra is absent this is null, and it is passed to loadHtml unchanged.
        String intro = getIntent().getStringExtra("resource_intro");
        introWebView = findViewById(R.id.tv_text);
        introWebView.loadHtml(intro);
    }
}
