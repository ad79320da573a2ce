/*
 * Declares the two sides of the work-information step. The view shows and collects a relation
 * record, shows loading and errors, and receives the next step. The presenter adds submit() to the
 * Loadable lifecycle.
 */
package com.calvera.master.mvp.apprentice.apply.edtit.second;

import com.calvera.baseresource.base.store.Loadable;
import com.calvera.baseresource.base.store.ResultCallback;
import com.calvera.master.model.command.ApplyFollowMasterCommand;
import com.calvera.master.model.entity.SettingUpRelationRecord;

/**
 * 申请入门修改/完成（第二步：工作信息）
 *
 */

public interface ApplyEditSecondContract {

    /**
     * collectRecord() may return null when the form has no rows yet, and the presenters then keep
     * their own record.
     */
    interface ApplyEditSecondView extends ResultCallback<ApplyEditSecondPresenter> {

        /**
         * 显示申请记录
         */
        void showRecord(SettingUpRelationRecord record);

        /**
         * 进入下一步
         */
        void onNextStep(SettingUpRelationRecord record, ApplyFollowMasterCommand command);

        /**
         * 加载中显示
         *
         */
        void showLoading(String message);

        /**
         * 显示错误提示
         *
         */
        void showError(String error);

        /**
         * 关闭加载显示
         */
        void dismissLoading();

        /**
         * 收集界面数据
         *
         * @return 入门记录
         */
        SettingUpRelationRecord collectRecord();

    }

    interface ApplyEditSecondPresenter extends Loadable {

        /**
         * 提交
         */
        void submit();

    }
}
