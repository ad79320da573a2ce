/*
 * Confirmation dialog bound to a ConfirmDialogViewModel and a ConfirmListener through its
 * data-binding layout. initView creates the view model and exposes it in the public viewModel
 * field so callers can change its texts and flags. The listener passed to the constructor is bound
 * in initData. initListener sizes the root to 80% of the screen width and gives the window a
 * transparent background.
 */
package com.calvera.conference.ui.dialog;

import android.content.Context;
import android.view.ViewGroup;

import com.calvera.baselibrary.data.DisplayState;
import com.calvera.bind.base.dialog.BindDialog;
import com.calvera.conference.R;
import com.calvera.conference.databinding.ConfCheckDialogBinding;
import com.calvera.conference.ui.viewmodel.ConfirmDialogViewModel;

public final class ConferenceCheckDialog extends BindDialog<ConfCheckDialogBinding> {

    private Context context;
    private ConfirmDialogViewModel.ConfirmListener listener;
    public ConfirmDialogViewModel viewModel;

    public ConferenceCheckDialog(Context context, ConfirmDialogViewModel.ConfirmListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        // Runs after listener is assigned, so the binding receives the listener passed to the
        // constructor.
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_conf_check;
    }

    @Override
    protected void initView() {
        viewModel = new ConfirmDialogViewModel();
        binding.setViewModel(viewModel);
    }

    @Override
    protected void initData() {
        binding.setListener(listener);
    }

    @Override
    protected void initListener() {
        // 宽度取屏幕尺寸的 0.8
        ViewGroup.LayoutParams layoutParams = binding.mRoot.getLayoutParams();
        // Example: a 1080-pixel screen width gives a width of 864.
        layoutParams.width = (int) (DisplayState.screenWidth * 0.8);
        binding.mRoot.setLayoutParams(layoutParams);

        // 根视图背景设为透明
        binding.mRoot.getRootView().setBackgroundResource(R.drawable.transparent);
    }

}
