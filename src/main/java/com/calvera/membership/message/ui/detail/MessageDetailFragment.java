/*
 * Displays one message detail through a data binding and serves as the View of
 * MessageDetailContract: the presenter pushes the loaded model through showMessageDetail, error
 * texts through showError, and the model after marking it read through showReadResult.
 */
package com.calvera.membership.message.ui.detail;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.calvera.bind.base.mvp.BaseBindMvpFragment;
import com.calvera.membership.R;
import com.calvera.membership.binding.MessageDetailActivityBinding;
import com.calvera.membership.message.model.MessageDetailViewModel;

public class MessageDetailFragment extends BaseBindMvpFragment<MessageDetailActivityBinding, MessageDetailContract.Presenter> implements MessageDetailContract.View2 {

    private String messageId;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Without arguments messageId stays null, so the check below still finishes the activity.
        if (getArguments() != null) {
            messageId = getArguments().getString("message_id", null);
        }
        if (TextUtils.isEmpty(messageId)) {
            showToast("未获取到通知id");
            getActivity().finish();
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.member_activity_message_detail;
    }

    @Override
    public final void initViews() {
        // The listener overrides nothing, so it only fills the binding's listener variable.
        binding.listener = new MessageDetailViewModel.MessageDetailListener() {
        };
    }

    @Override
    public final void showMessageDetail(MessageDetailViewModel messageDetail) {
        binding.setViewModel(messageDetail);
    }

    @Override
    public final void showError(String message) {
        showToast(message);
    }

    @Override
    public final void showReadResult(MessageDetailViewModel messageDetailViewModel) {
        binding.setViewModel(messageDetailViewModel);
        // A caller that started this screen for a result sees that the message is now read.
        getActivity().setResult(Activity.RESULT_OK);
    }
}
