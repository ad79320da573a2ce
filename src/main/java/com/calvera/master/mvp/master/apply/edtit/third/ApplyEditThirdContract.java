/*
 * Defines the view and presenter pair for the third step of an application form: the view renders
 * and collects an ApplyAuthMasterRecord, and the presenter loads, saves or submits it.
 */
package com.calvera.master.mvp.master.apply.edtit.third;

import com.calvera.baseresource.base.store.Loadable;
import com.calvera.baseresource.base.store.ResultCallback;
import com.calvera.master.model.entity.ApplyAuthMasterRecord;

public interface ApplyEditThirdContract {

    interface View2 extends ResultCallback<Presenter> {

        void showLoading(String message);

        void hideLoading();

        void showMessage(String content);

        void onSubmitSuccess();

        void showRecord(ApplyAuthMasterRecord record);

        ApplyAuthMasterRecord collectRecord();

    }

    interface Presenter extends Loadable {

        void save();

        void submit();

    }
}
