/*
 * Declares the paired view and presenter roles for the first application-edit step. The presenter
 * handles loading, head-image upload, moving to the next step and discarding the draft. The view
 * shows the record, the progress and the errors, and hands back the edited record.
 */
package com.calvera.master.mvp.apprentice.apply.edtit.first;

import com.calvera.baseresource.base.store.Loadable;
import com.calvera.baseresource.base.store.ResultCallback;
import com.calvera.master.model.command.ApplyFollowMasterCommand;
import com.calvera.master.model.entity.SettingUpRelationRecord;

import java.io.File;

public interface ApplyEditFirstContract {

    interface ApplyEditFirstView extends ResultCallback<ApplyEditFirstPresenter> {

        void showRecord(SettingUpRelationRecord record);

        void notifyNextStep(SettingUpRelationRecord record, ApplyFollowMasterCommand command);

        void showLoading(String hint);

        void setHeadImage(String headImage, String headImageId);

        void showError(String error);

        void goBack();

        void showExitConfirm();

        /**
         * Builds a record from whatever the user has entered so far, so the presenter can read the
         * current form state when it needs it.
         */
        SettingUpRelationRecord collectRecord();

    }

    interface ApplyEditFirstPresenter extends Loadable {

        void uploadHeadImage(File image);

        void onNextClick();

        void discardDraft();

    }
}
