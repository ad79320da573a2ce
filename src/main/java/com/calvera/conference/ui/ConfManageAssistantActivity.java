/*
 * Hosts an AdminPersonnelRightFragment under the title 工作人员管理 for the conference whose id arrives
 * in the "conference_id" intent extra. It shows a toast and finishes when that id is missing or
 * empty.
 */
package com.calvera.conference.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.base.BaseFragmentActivity;
import com.calvera.conference.ui.fragement.AdminPersonnelRightFragment;

public class ConfManageAssistantActivity extends BaseFragmentActivity {

    private AdminPersonnelRightFragment rightFragment;
    private String conferenceId;

    /**
     * Reuses a single fragment instance but replaces its arguments each call with a new Bundle
     * holding the current conferenceId.
     */
    @Override
    public final Fragment createFragment() {
        if (rightFragment == null) {
            rightFragment = new AdminPersonnelRightFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putString("conference_id", conferenceId);
        rightFragment.setArguments(bundle);
        return rightFragment;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showBackIcon();

        setTitle("工作人员管理");
        // The id comes from the intent after initData and the title are set; an empty one finishes
        // the screen, so showFragment only ever runs with a usable id.
        conferenceId = getIntent().getStringExtra("conference_id");
        if (TextUtils.isEmpty(conferenceId)) {
            ToastUtils.showToast(this, "未获取到会议id");
            finish();
        } else {
            showFragment();
        }
    }
}
