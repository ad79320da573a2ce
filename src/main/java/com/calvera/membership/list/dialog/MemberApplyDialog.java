/*
 * Shows the membership-apply prompt as a data-bound dialog and sends its button presses to a
 * caller-supplied listener. The constructor stores the listener and then calls initData, which
 * binds that listener as the layout handler. initView attaches a new MemberApplyPromptViewModel
 * whose observable texts and flags feed the layout, and initListener narrows the content and
 * clears the root background.
 */
package com.calvera.membership.list.dialog;

import android.content.Context;
import android.view.ViewGroup;

import com.calvera.baselibrary.data.DisplayState;
import com.calvera.bind.base.dialog.BindDialog;
import com.calvera.membership.R;
import com.calvera.membership.binding.DialogMemberApplyBinding;
import com.calvera.membership.list.vm.MemberApplyPromptViewModel;

public final class MemberApplyDialog extends BindDialog<DialogMemberApplyBinding> {

    private MemberApplyPromptViewModel.MemberApplyPromptListener listener;
    private Context context;

    public MemberApplyPromptViewModel promptViewModel;

    public MemberApplyDialog(Context context, MemberApplyPromptViewModel.MemberApplyPromptListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;

        // This runs after super(context) and after the listener is stored, because initData reads
        // both binding and listener.
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_member_apply;
    }

    @Override
    protected void initView() {
        // The field is public so the caller can change the title, message or button texts after
        // construction.
        promptViewModel = new MemberApplyPromptViewModel();
        binding.setViewModel(promptViewModel);
    }

    @Override
    protected void initData() {
        binding.setHandler(listener);
    }

    @Override
    protected void initListener() {
        // Dialog content spans 80% of the screen width
        ViewGroup.LayoutParams params = binding.mLayout.getLayoutParams();
        // For example, a 1080-pixel-wide screen gives 864, and the int cast drops any fraction.
        params.width = (int) (DisplayState.screenWidth * 0.8);
        binding.mLayout.setLayoutParams(params);
        // The root view gets a transparent background, so only mLayout's own styling shows around
        // the narrowed content.
        binding.mLayout.getRootView().setBackgroundResource(R.drawable.transparent);
    }


}
