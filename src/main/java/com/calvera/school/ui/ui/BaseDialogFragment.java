/*
 * Gives dialog fragments a transparent window background, a translucent status bar and a window
 * size set each time the fragment starts. Width and height default to wrap-content, and a
 * non-negative ratio turns either one into that fraction of the display's pixel size.
 */
package com.calvera.school.ui.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * DialogFragment 基类
 */

public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Dialog宽占屏幕宽的尺寸百分比
     */
    private float widthRatio = -1f;
    /**
     * Dialog高占屏幕高的尺寸百分比
     */
    private float heightRatio = -1f;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs after the dialog window exists, and getDialog() and getActivity() must be non-null by
     * this point.
     */
    @Override
    public void onStart() {
        super.onStart();
        {
            // 去除背景
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // 设置对话框高和宽
        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (widthRatio >= 0) {
            // For example, widthPixels 1080 with ratio 0.8 gives 864; the cast drops any fraction,
            // and the initial ratio of -1 keeps wrap-content.
            width = (int) (dm.widthPixels * widthRatio);
        }
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (heightRatio >= 0) {
            height = (int) (dm.heightPixels * heightRatio);
        }
        // WRAP_CONTENT is passed through unchanged for a dimension whose ratio is negative.
        getDialog().getWindow().setLayout(width, height);
    }

}
