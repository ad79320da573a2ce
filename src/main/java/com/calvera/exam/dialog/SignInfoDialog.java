/*
 * Dialog that binds a new ExamUserViewModel to its layout and gives the binding a handler whose
 * onChoose closes the dialog. initView attaches the view model, initData attaches the handler, and
 * initListener sizes the root layout to 80% of DisplayState.screenWidth.
 */
package com.calvera.exam.dialog;

import android.content.Context;
import android.view.ViewGroup;

import com.calvera.baselibrary.data.DisplayState;
import com.calvera.bind.base.dialog.BindDialog;
import com.calvera.exam.R;
import com.calvera.exam.binding.DialogSignInfoBinding;
import com.calvera.exam.model.ExamUserViewModel;

public final class SignInfoDialog extends BindDialog<DialogSignInfoBinding> {

    public ExamUserViewModel viewModel;
    /**
     * Handler given to the binding; its onChoose dismisses this dialog.
     */
    private DismissListener genderDialog;

    public SignInfoDialog(Context context) {
        super(context);
    }

    private final class DismissListener implements ExamUserViewModel.PhotoSelectListener {

        @Override
        public void onChoose() {
            dismiss();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_sign_info;
    }

    @Override
    protected void initView() {
        viewModel = new ExamUserViewModel();
        binding.setExamUserViewModel(viewModel);
    }

    @Override
    protected void initData() {
        genderDialog = new DismissListener();
        binding.setHandler(genderDialog);
    }

    @Override
    protected void initListener() {
        ViewGroup.LayoutParams lp = binding.rootLayout.getLayoutParams();
        // The width is derived from the screen width. For example, a width of 1080 gives a width
        // of 864.
        lp.width = (int) (DisplayState.screenWidth * 0.8);
        binding.rootLayout.setLayoutParams(lp);
    }
}
