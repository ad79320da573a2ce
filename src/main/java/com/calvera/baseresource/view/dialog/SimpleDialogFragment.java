/*
 * Message dialog with confirm and back buttons, sized by BaseDialogFragment when it starts.
 * onCreate reads content, type, okStr and backStr from the arguments. newInstance only sets
 * "content", so type defaults to 0 (both buttons) and the button labels keep the layout's text.
 * onCreateDialog inflates dialog_simple and applies those values. Both buttons route to onClick,
 * which calls SimpleDialogListener and then dismisses.
 */
package com.calvera.baseresource.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calvera.baseresource.R;

/**
 * 描述 对话框(一个文本框，确定，取消三个点击事件)
 */

public class SimpleDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    /**
     * 1:只显示确定按钮 其余：两个按钮
     */
    private int type;
    /**
     * 内容
     */
    private String content;
    private String okText;
    private String backText;

    private TextView contentView;
    /**
     * 操作监听
     */
    private SimpleDialogListener listener;
    public SimpleSingleDialogListener singleListener;
    private final int mode = 1;

    public static SimpleDialogFragment newInstance(String content) {
        SimpleDialogFragment fragment = new SimpleDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            content = getArguments().getString("content");
            // When the key is missing, the default of 0 keeps both buttons. Only the value 1 hides
            // the back button.
            type = getArguments().getInt("type", 0);
            okText = getArguments().getString("okStr");
            backText = getArguments().getString("backStr");
        }

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_simple, null);
        contentView = (TextView) dialogView.findViewById(R.id.tvContent);
        dialogView.findViewById(R.id.btOk).setOnClickListener(this);
        dialogView.findViewById(R.id.btBack).setOnClickListener(this);
        // Type 1 removes the back button with GONE, so it takes no layout space.
        if (type == 1) {
            dialogView.findViewById(R.id.btBack).setVisibility(View.GONE);
        }
        // TextUtils.isEmpty treats null and "" the same way, so an absent or empty label keeps the
        // button text defined in the layout.
        if (!TextUtils.isEmpty(okText)) {
            ((TextView) dialogView.findViewById(R.id.btOk)).setText(okText);
        }
        if (!TextUtils.isEmpty(backText)) {
            ((TextView) dialogView.findViewById(R.id.btBack)).setText(backText);
        }
        contentView.setText(content);
        builder.setView(dialogView);
        builder.setCancelable(true);
        // DialogFragment applies its own cancelable flag to the dialog it shows, so the fragment
        // flag is set here as well as the builder's.
        setCancelable(true);
        return builder.create();
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // In both branches the listener runs before dismiss. A null listener only skips the
        // callback, and the dialog still closes.
        int id = v.getId();
        if (id == R.id.btBack) {
            if (listener != null) {
                listener.onBack();
            }
            dismiss();
        } else if (id == R.id.btOk) {
            if (listener != null) {
                listener.onOk();
            }
            dismiss();
        }
    }

    /**
     * 提供一个设置监听的方法
     */
    public void setOnSimpleDialogListener(SimpleDialogListener listener) {
        // The listener is held only in this field and not in the arguments. A fragment the system
        // recreates therefore has no listener until this is called again.
        this.listener = listener;
    }

    public void setOnSimpleSingleDialogListener(SimpleSingleDialogListener listener) {
        this.singleListener = listener;
    }

    /**
     * 对话框操作回调
     */
    public interface SimpleDialogListener {
        void onOk();

        void onBack();
    }

    public interface SimpleSingleDialogListener {

    }
}
