/*
 * Shows the final screen of the application edit flow, with a toolbar title taken from the
 * launching intent or a fixed default. Leaving the screen by its back view or by the system back
 * key always reports RESULT_OK to the caller.
 */
package com.calvera.master.mvp.master.apply.edtit.result;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.calvera.baseresource.base.BaseActivity;
import com.calvera.master.R;

/**
 * 申请编辑过程中的结果界面
 *
 */
public class ApplyEditResultActivity extends BaseActivity {

    private String title;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.master_activity_edit_result);
        // A missing or empty "title" extra falls back to the default text on the next lines.
        title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            title = "申请为导师";
        }
        initToolbar();
        setTitle(title);

        findViewById(R.id.master_tv_edit_result_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RESULT_OK is set before finish so the caller sees it whichever way the screen
                // closes.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        super.onBackPressed();
    }
}
