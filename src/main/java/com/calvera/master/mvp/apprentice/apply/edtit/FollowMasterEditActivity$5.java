/*
 * Response handler for the record query; it reads the SettingUpRelationRecord from the JSON result
 * into the activity, then creates the shared command if none exists and stamps it with the
 * activity's master id.
 */
package com.calvera.master.mvp.apprentice.apply.edtit;

import io.reactivex.functions.Consumer;

import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.master.model.command.ApplyFollowMasterCommand;
import com.calvera.master.model.entity.SettingUpRelationRecord;
import com.calvera.master.mvp.apprentice.apply.edtit.first.ApplyEditFirstPresenterImpl;

final class FollowMasterEditActivity$5 implements Consumer {
    final FollowMasterEditActivity activity;

    FollowMasterEditActivity$5(FollowMasterEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        JSONResultO jSONResultO = (JSONResultO) obj;
        activity.relationRecord = jSONResultO.getObject(SettingUpRelationRecord.class);
        if (null == activity.applyCommand) {
            activity.applyCommand = new ApplyFollowMasterCommand();
        }
        activity.applyCommand.setMasterId(activity.masterId);

        // Step one gets the same record and command objects that later steps receive, and adding
        // it starts the wizard.
        activity.firstPresenter = new ApplyEditFirstPresenterImpl(activity.firstFragment, activity.relationRecord, activity.applyCommand);
        activity.showFragment(activity.firstFragment);
    }
}
