/*
 * Keeps master-module settings through PrefsStore. IndustryConfigVO objects are stored under one
 * fixed key, and a separate flag for each applicant records whether that applicant has applied
 * yet.
 */
package com.calvera.master.api;

import android.content.Context;

import com.calvera.baseresource.base.store.PrefsStore;
import com.calvera.master.model.entity.IndustryConfigVO;

/**
 * Master 偏好设置工具
 */
public final class MasterPreferenceStore extends PrefsStore {

    public static MasterPreferenceStore instance;

    public MasterPreferenceStore(Context context, String name) {
        super(context, name);
    }

    @Override
    protected String keyFor(Object object) {
        if (object instanceof IndustryConfigVO) {
            return "master_industry_config";
        }
        return null;
    }

    public final boolean isFirstApply(String applicantId) {
        // The default is true, so an applicant with no stored flag counts as applying for the
        // first time.
        return prefs.getBoolean(applicantId + "_first_apply_master", true);
    }

    public final void markFirstApplied(String applicantId) {
        prefs.edit().putBoolean(applicantId + "_first_apply_master", false).apply();
    }

}
