/*
 * Shows the confirmation screen after an application is submitted, with a back icon and a button
 * that routes to the home screen and closes this activity.
 */
package com.calvera.expert.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calvera.baseresource.AppRouteUris;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.certificate.R;

public class ExpertCommandSuccessActivity extends BaseActivity {
    private TextView backHomeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commit_company_success);
        backHomeView = findViewById(R.id.mTVBackHome);
        backHomeView.setOnClickListener(this);
        setTitle("提交成功");
        showBackIcon();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Only the back-home view is handled here; BaseActivity's onClick runs first for every
        // click.
        if(view.getId() == R.id.mTVBackHome){
            mrouter.RouterHolder.Router.getInstance().navigate(AppRouteUris.HOME_MAIN,null);
            finish();
        }
    }
}
