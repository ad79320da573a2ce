/*
 * Subscribe handler for the record query; it shows the default loading indicator until
 * FollowMasterEditActivity$3 hides it.
 */
package com.calvera.master.mvp.apprentice.apply.edtit;

import io.reactivex.functions.Consumer;

final class FollowMasterEditActivity$6 implements Consumer {
    final FollowMasterEditActivity activity;

    FollowMasterEditActivity$6(FollowMasterEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        activity.showDefaultLoading();
    }
}
