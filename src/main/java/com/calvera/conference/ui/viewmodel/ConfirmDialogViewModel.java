/*
 * Bindable texts and visibility flags for a confirm dialog: title 提示, message, cancel 取消 and
 * confirm 确定, each shown by default. An options slot holds an ApproveStatus and starts as null.
 * ConfirmListener offers a plain confirm callback and one that receives the view model, so a
 * handler can read options or texts.
 */
package com.calvera.conference.ui.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

public final class ConfirmDialogViewModel extends BaseObservable {

    // title
    public ObservableField<String> title = new ObservableField<>("提示");
    public ObservableBoolean showTitle = new ObservableBoolean(true);

    public ObservableField<ApproveStatus> options = new ObservableField<>();
    // message
    public ObservableField<String> message = new ObservableField<>();
    public ObservableBoolean showMessage = new ObservableBoolean(true);

    // negative
    public ObservableField<String> cancelText = new ObservableField<>("取消");
    public ObservableBoolean showCancel = new ObservableBoolean(true);

    // positive
    public ObservableField<String> confirmText = new ObservableField<>("确定");
    public ObservableBoolean showConfirm = new ObservableBoolean(true);

    // 审批状态
    public enum ApproveStatus {
        APPROVE, REJECT, DEALING, SUCCESS, OTHER
    }

    /**
     * listener
     */
    public interface ConfirmListener {

        void onConfirm();

        void onConfirmWith(ConfirmDialogViewModel viewModel);
    }
}
