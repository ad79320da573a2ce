/*
 * Confirmation screen shown after a company submission, titled with a success message; its only
 * action sends the user to the home route and closes itself.
 */
package com.calvera.demonstration.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calvera.baseresource.AppRouteUris;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.certificate.R;
import mrouter.RouterHolder;

public class CommitCompanySuccessActivity extends BaseActivity {

    private TextView backHomeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commit_company_success);
        backHomeView = (TextView) findViewById(R.id.mTVBackHome);
        backHomeView.setOnClickListener(this);
        setTitle("提交成功");
        showBackIcon();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Base handling runs first; only the back-home view routes to HOME_MAIN with no extras,
        // then finish removes this screen.
        if (v.getId() == R.id.mTVBackHome) {
            RouterHolder.Router.getInstance().navigate(AppRouteUris.HOME_MAIN, null);
            finish();
        }
    }
}
