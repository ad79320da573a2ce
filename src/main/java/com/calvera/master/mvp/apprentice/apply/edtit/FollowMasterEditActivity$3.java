/*
 * Completion handler given to doOnComplete on the record query; it hides the loading indicator
 * shown at subscribe.
 */
package com.calvera.master.mvp.apprentice.apply.edtit;

import io.reactivex.functions.Action;

final class FollowMasterEditActivity$3 implements Action {
    final FollowMasterEditActivity activity;

    FollowMasterEditActivity$3(FollowMasterEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.dismissLoading();

    }
}
