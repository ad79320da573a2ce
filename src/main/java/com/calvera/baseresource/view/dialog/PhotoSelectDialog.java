/*
 * Bottom-anchored chooser with three options: take a photo, pick from the album, or cancel. It
 * reuses the base_dialog_sex_select layout and overwrites its three labels in createContentView.
 * Every tap dismisses the dialog, then maps the clicked view's id to a code for
 * OnPhotoSelectListener. showDialog sets the size and position through BaseCustomDialog and dims
 * the background.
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
 * 描述:相册拍照选择
 */
public final class PhotoSelectDialog extends BaseCustomDialog implements View.OnClickListener {

    /**
     * 拍照
     */
    private TextView maleView;

    /**
     * 相册
     */
    private TextView femaleView;


    /**
     * 点击取消
     */
    private TextView cancelView;

    private OnPhotoSelectListener listener;

    /**
     * 构造方法
     */
    public PhotoSelectDialog(Activity activity, OnPhotoSelectListener listener) {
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

        maleView.setText("拍照");
        femaleView.setText("相册");
        cancelView.setText("取消");
        return rootView;
    }

    /**
     * 点击监听
     */
    @Override
    public void onClick(View v) {

        // Dismissal comes before the listener check, so any of the three views closes the dialog
        // even when no listener was given.
        dismiss();

        if (listener == null) {
            return;
        }

        int id = v.getId();
        // The male-labelled view here means "take photo" (0) and the female-labelled view means
        // "album" (1). Any other id, in practice the cancel view, falls through to 2.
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
     * 拍照相册选择回调
     */
    public interface OnPhotoSelectListener {

        /**
         * {[0:拍照],[1:相册],[2:取消]}
         */
        void onSelect(int selectResult);

    }

}
