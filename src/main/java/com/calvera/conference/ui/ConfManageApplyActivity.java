/*
 * Hosts an AdminPersonnelLeftFragment under the title 报名审核 for the conference whose id arrives in
 * the "conference_id" intent extra. It shows a toast and finishes when that id is missing or
 * empty.
 */
package com.calvera.conference.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.base.BaseFragmentActivity;
import com.calvera.conference.ui.fragement.AdminPersonnelLeftFragment;

public class ConfManageApplyActivity extends BaseFragmentActivity {

    private AdminPersonnelLeftFragment leftFragment;
    private String conferenceId;

    /**
     * Keeps one fragment instance and gives it a fresh Bundle on each call, carrying conferenceId
     * as it is at that moment.
     */
    @Override
    public final Fragment createFragment() {
        if (leftFragment == null) {
            leftFragment = new AdminPersonnelLeftFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putString("conference_id", conferenceId);
        leftFragment.setArguments(bundle);
        return leftFragment;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackIcon();
        setTitle("报名审核");
        // The id is read after initData and setTitle; showFragment runs only for a non-empty id,
        // so on this path the fragment always receives a real id.
        conferenceId = getIntent().getStringExtra("conference_id");
        if (TextUtils.isEmpty(conferenceId)) {
            ToastUtils.showToast(this, "未获取到会议id");
            finish();
        } else {
            showFragment();
        }
    }
}
