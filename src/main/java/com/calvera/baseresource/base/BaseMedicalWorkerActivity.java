/*
 * Closes the page with a toast in onStart when the user is neither a doctor nor a medical worker,
 * but only if the app's package name equals the hard-coded one.
 */
package com.calvera.baseresource.base;

import android.text.TextUtils;

import com.calvera.baselibrary.tools.ToastUtils;

/**
 * 这个Activity只适用于医务人员使用，在com.calvera.yangzhou中普通用户使用了这个Activity，则直接关闭
 * 在{@link #onStart()}方法中做了一下判断
 *
 */
public class BaseMedicalWorkerActivity extends BaseActivity {
    @Override
    protected void onStart() {
        super.onStart();

        if (!isDoctorOrMedicalWorker() && TextUtils.equals(getPackageName(), "com.calvera.yangzhou")) {
            ToastUtils.showToast(this, "该版块未向您开放，请先认证为医务人员");
            finish();
        }
    }
}
