/*
 * Error handler given to doOnError on the record query; it casts the object to Throwable and
 * toasts its message, and no step fragment is shown.
 */
package com.calvera.master.mvp.apprentice.apply.edtit;

import io.reactivex.functions.Consumer;

import com.calvera.baselibrary.tools.ToastUtils;

final class FollowMasterEditActivity$4 implements Consumer {
    final FollowMasterEditActivity activity;

    FollowMasterEditActivity$4(FollowMasterEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        ToastUtils.showToast(activity, throwable.getMessage());


    }
}
