/*
 * Declares the presenter and view roles for step two of the application edit. The presenter adds
 * only submit to the loading lifecycle. The view shows and collects the record, reports a
 * successful save with its command, and shows toasts and a loading indicator.
 */
package com.calvera.master.mvp.master.apply.edtit.second;

import com.calvera.baseresource.base.store.ResultCallback;
import com.calvera.master.model.command.ApplyAuthMasterCommand;
import com.calvera.master.model.entity.ApplyAuthMasterRecord;
import com.calvera.baseresource.base.store.Loadable;

/**
 * 编辑申请信息契约书
 *  
 */
public interface ApplyEditSecondContract {

    interface Presenter extends Loadable {
        void submit();
    }

    interface View2 extends ResultCallback<Presenter> {
        void showRecord(ApplyAuthMasterRecord record);

        void onSaveSuccess(ApplyAuthMasterRecord record, ApplyAuthMasterCommand command);

        void showToast(String msg);

        void showLoading();

        void hideLoading();

        /**
         * Returns the form's current contents as a record, or null when the list is empty.
         */
        ApplyAuthMasterRecord collectRecord();
    }
}
