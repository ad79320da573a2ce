/*
 * Supplies the texts and visibility flags for the apply-membership prompt dialog: a title, a
 * message asking whether to apply, and cancel and confirm buttons, all visible by default. The
 * nested listener receives the two button presses.
 */
package com.calvera.membership.list.vm;

import android.databinding.BaseObservable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

public final class MemberApplyPromptViewModel extends BaseObservable {
    public ObservableField<String> title = new ObservableField<>("提示");
    public ObservableBoolean titleVisible = new ObservableBoolean(true);
    public ObservableField<String> message = new ObservableField<>("您还不是会员，是否申请注册会员？");
    public ObservableBoolean cancelVisible = new ObservableBoolean(true);
    public ObservableField<String> cancelText = new ObservableField<>("取消");
    public ObservableBoolean confirmVisible = new ObservableBoolean(true);
    public ObservableField<String> confirmText = new ObservableField<>("申请会员");
    /**
     * This is only a flag, and whether the dialog can be dismissed depends on the code that reads
     * it.
     */
    public ObservableBoolean dialogCancelable = new ObservableBoolean(true);

    public interface MemberApplyPromptListener {
        void onCancel();

        void onConfirm();
    }
}
