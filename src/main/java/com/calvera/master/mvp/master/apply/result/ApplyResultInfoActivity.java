/*
 * Hosts the apply-result screen with a single ApplyResultInfoFragment and binds that fragment to a
 * presenter chosen from the intent extras. A non-empty "auth_master_id" selects
 * ApplyAuthMasterPresenter; otherwise "apply_apprentice_id" goes to SettingUpRelationPresenter.
 * The presenter constructor registers itself on the fragment, which later calls start from
 * initView.
 */
package com.calvera.master.mvp.master.apply.result;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.calvera.baseresource.base.BaseFragmentActivity;
import com.calvera.master.mvp.master.apply.result.converter.ApplyResultMapper;

public class ApplyResultInfoActivity extends BaseFragmentActivity {

    private ApplyResultInfoFragment fragment;

    private String masterId;

    private String apprenticeId;

    @Override
    protected final Fragment createFragment() {
        // Created only once, so every call returns the same fragment instance that the presenter
        // gets bound to in onCreate.
        if (fragment == null) {
            fragment = ApplyResultInfoFragment.newInstance();
        }
        return fragment;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        masterId = getIntent().getStringExtra("auth_master_id");
        apprenticeId = getIntent().getStringExtra("apply_apprentice_id");
        if (!TextUtils.isEmpty(masterId)) {
            new ApplyAuthMasterPresenter(masterId, fragment, ApplyResultMapper.create());
        } else {
            new SettingUpRelationPresenter(apprenticeId, fragment, ApplyResultMapper.create());
        }
    }
}
