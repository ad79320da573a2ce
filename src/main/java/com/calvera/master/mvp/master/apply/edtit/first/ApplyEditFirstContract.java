/*
 * Declares both sides of the first, basic-information page of the master application form. The
 * presenter saves, resets or uploads a head image. The view shows and collects an
 * ApplyAuthMasterRecord, shows loading, errors and a restore prompt, and passes the saved record
 * and command to the next step.
 */
package com.calvera.master.mvp.master.apply.edtit.first;

import com.calvera.baseresource.base.store.Loadable;
import com.calvera.baseresource.base.store.ResultCallback;
import com.calvera.master.model.command.ApplyAuthMasterCommand;
import com.calvera.master.model.entity.ApplyAuthMasterRecord;

import java.io.File;

public interface ApplyEditFirstContract {
    interface ApplyEditFirstPresenter extends Loadable {
        void save();

        void reset();

        void uploadHeadImage(File file);
    }

    interface ApplyEditFirstView extends ResultCallback<ApplyEditFirstPresenter> {
        void showRecord(ApplyAuthMasterRecord record);

        ApplyAuthMasterRecord collectRecord();

        void showRestoreDialog();

        void showError(String error);

        void showLoading(String msg);

        void hideLoading();

        void notifyNextStep(ApplyAuthMasterRecord record, ApplyAuthMasterCommand command);

        void setHeadImage(String url, String id);
    }
}
