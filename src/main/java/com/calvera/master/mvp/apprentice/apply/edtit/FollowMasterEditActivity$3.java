/*
 * Completion handler given to doOnComplete on the record query; it hides the loading indicator
 * shown at subscribe.
 */
package com.calvera.master.mvp.apprentice.apply.edtit;

import a.a.d.a_2;

final class FollowMasterEditActivity$3 implements a_2 {
    final FollowMasterEditActivity activity;

    FollowMasterEditActivity$3(FollowMasterEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        activity.dismissLoading();

    }
}
