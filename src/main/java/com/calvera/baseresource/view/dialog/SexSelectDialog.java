/*
 * Bottom-anchored male/female/cancel chooser built on BaseCustomDialog. It uses the
 * base_dialog_sex_select layout with the labels the layout already has. Each tap first dismisses
 * the dialog, then turns the clicked view's id into a code for OnSexSelectListener. showDialog
 * sets the size and gravity through the base class before dimming the background.
 */
package com.calvera.baseresource.view.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calvera.baseresource.R;
import com.calvera.baseresource.view.base.BaseCustomDialog;

/**
 * 描述:选择性别
 */
public final class SexSelectDialog extends BaseCustomDialog implements View.OnClickListener {

    /**
     * 男性
     */
    private TextView maleView;

    /**
     * 女性
     */
    private TextView femaleView;


    /**
     * 点击取消
     */
    private TextView cancelView;

    private OnSexSelectListener listener;

    /**
     * 构造方法
     */
    public SexSelectDialog(Activity activity, OnSexSelectListener listener) {
        super(activity);
        this.listener = listener;
    }

    /**
     * 创建view
     */
    @Override
    public View createContentView() {
        View rootView = LayoutInflater.from(activity).inflate(R.layout.base_dialog_sex_select, null);
        maleView = (TextView) rootView.findViewById(R.id.base_tv_sex_male);
        femaleView = (TextView) rootView.findViewById(R.id.base_tv_sex_female);
        cancelView = (TextView) rootView.findViewById(R.id.base_tv_sex_cancel);

        maleView.setOnClickListener(this);
        femaleView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        return rootView;
    }

    /**
     * 点击监听
     */
    @Override
    public void onClick(View v) {

        // Dismissal happens even when the listener is null, so every button closes the dialog.
        dismiss();

        if (listener == null) {
            return;
        }

        int id = v.getId();
        // Codes follow the listener's contract: 0 for male, 1 for female. Any other id, which here
        // can only be the cancel view, reports 2.
        if (id == R.id.base_tv_sex_male) {
            listener.onSelect(0);

        } else if (id == R.id.base_tv_sex_female) {
            listener.onSelect(1);

        } else {
            listener.onSelect(2);

        }
    }

    public void showDialog() {
        setSize(-1, -2);
        showAt(Gravity.BOTTOM).dimBackground();
    }

    /**
     * 性别选择回调
     */
    public interface OnSexSelectListener {

        /**
         * {[0:男],[1:女],[2:取消]}
         */
        void onSelect(int selectResult);

    }

}
