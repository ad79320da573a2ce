/*
 * Hosts a SignResultFragment under the title 参会人员 for the conference whose id arrives in the
 * "conference_id" intent extra. It shows a toast and finishes when that id is missing or empty.
 */
package com.calvera.conference.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.base.BaseFragmentActivity;
import com.calvera.conference.ui.fragement.SignResultFragment;

public class ConfManageParticipantActivity extends BaseFragmentActivity {

    private SignResultFragment signResultFragment;
    private String conferenceId;

    /**
     * The same fragment object is returned on every call, each time with a new Bundle whose
     * conference_id is the current conferenceId.
     */
    @Override
    public final Fragment createFragment() {
        if (signResultFragment == null) {
            signResultFragment = new SignResultFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putString("conference_id", conferenceId);
        signResultFragment.setArguments(bundle);
        return signResultFragment;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackIcon();
        setTitle("参会人员");
        // Read after initData and setTitle; a null or empty id gives a toast and finish, and only
        // a non-empty id reaches showFragment.
        conferenceId = getIntent().getStringExtra("conference_id");
        if (TextUtils.isEmpty(conferenceId)) {
            ToastUtils.showToast(this, "未获取到会议id");
            finish();
        } else {
            showFragment();
        }
    }
}
