/*
 * Shows a simple message dialog whose text, button labels and one- or two-button mode are read
 * from the fragment arguments in onCreate. onCreateDialog inflates the layout, applies those
 * values and wraps the view in an AlertDialog. Both buttons route to onClick, which closes the
 * dialog. The listener setters keep callbacks in fields for the caller.
 */
package com.calvera.school.ui.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calvera.school.R;

/**
 * 通用Dialog
 */

public class ChooseDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * 单按钮显示  类型
     */
    private final int defaultType = 1;

    /**
     * 显示类型
     */
    private int type;

    /**
     * 两个按钮的监听
     */
    private SimpleDialogListener listener;

    /**
     * 单个按钮的监听
     */
    public SimpleSingleDialogListener singleListener;

    /**
     * Label for the back button; null or empty keeps the layout's own text.
     */
    private String backText;

    /**
     * Label for the OK button; null or empty keeps the layout's own text.
     */
    private String okText;

    /**
     * 显示的内容
     */
    private String content;
    /**
     * Assigned in onCreateDialog, so it is null before the dialog is created.
     */
    private TextView contentView;


    /**
     * 点击事件监听接口类
     */
    public interface SimpleDialogListener {
    }

    /**
     * Callback type for the one-button mode, stored by setOnSimpleSingleDialogListener.
     */
    public interface SimpleSingleDialogListener {
    }


    /**
     * 显示内容的参数
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, content stays null, type stays 0 and both labels stay null, which
        // gives a two-button dialog with the layout's default texts.
        if (getArguments() != null) {
            // 在这里获取传递的内容参数
            content = getArguments().getString("content");
            // A missing "type" becomes 0 and shows both buttons; only 1, the value of defaultType,
            // hides the back button.
            type = getArguments().getInt("type", 0);
            okText = getArguments().getString("okStr");
            backText = getArguments().getString("backStr");
        }
    }

    /**
     * 创建对话框
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Needs an attached activity, because both the builder and the inflater come from
        // getActivity().
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_simple, null);
        contentView = (TextView) dialogView.findViewById(R.id.tvContent);

        // 在这里设置组件的属性
        // 绑定两个按钮的同一个监听
        dialogView.findViewById(R.id.btOk).setOnClickListener(this);
        dialogView.findViewById(R.id.btBack).setOnClickListener(this);
        // For type 1 the back button is GONE, so it takes no space and only OK remains.
        if (type == defaultType) {
            dialogView.findViewById(R.id.btBack).setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(okText)) {
            ((TextView) dialogView.findViewById(R.id.btOk)).setText(okText);
        }
        if (!TextUtils.isEmpty(backText)) {
            ((TextView) dialogView.findViewById(R.id.btBack)).setText(backText);
        }

        // A null content gives an empty text view.
        contentView.setText(content);
        builder.setView(dialogView);
        // 它的属性：true表示点击dialog的外围的时候，dialog是否消失
        builder.setCancelable(true);
        // The fragment-level flag is the one DialogFragment applies to the dialog it shows, so it
        // is set alongside the builder's.
        setCancelable(true);

        return builder.create();
    }

    /**
     * 捕获按钮点击事件
     *
     * @param which
     */
    @Override
    public void onClick(View which) {
        // Either button dismisses the dialog; clicks from any other id are ignored.
        int id = which.getId();
        if (id == R.id.btBack) {
            dismiss();
        } else if (id == R.id.btOk) {
            dismiss();
        }
    }

    /**
     * 到外部类设置
     */
    public void setOnSimpleDialogListener(SimpleDialogListener simpleDialogListener) {
        // Replaces any earlier two-button listener; passing null clears it.
        this.listener = simpleDialogListener;
    }

    /**
     * Replaces any earlier single-button listener; the field is also public and can be set
     * directly.
     */
    public void setOnSimpleSingleDialogListener(SimpleSingleDialogListener simpleSingleDialogListener) {
        this.singleListener = simpleSingleDialogListener;
    }
}
