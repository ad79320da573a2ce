/*
 * Defines the two sides of the third edit step. The presenter loads and unloads the step and sends
 * the form through save or submit. The view fills the form from a record, reads it back and
 * reports progress and results.
 */
package com.calvera.master.mvp.apprentice.apply.edtit.third;

import com.calvera.baseresource.base.store.Loadable;
import com.calvera.baseresource.base.store.ResultCallback;
import com.calvera.master.model.entity.SettingUpRelationRecord;

public interface ApplyEditThirdContract {
    interface Presenter extends Loadable{
        void save();
        void submit();
    }

    interface View2 extends ResultCallback<Presenter> {
        void initViews();
        void setRecord(SettingUpRelationRecord record);
        SettingUpRelationRecord collectRecord();
        void showMessage(String msg);
        void hideLoading();
        void showError(String error);
        void openResultPage();
    }
}
