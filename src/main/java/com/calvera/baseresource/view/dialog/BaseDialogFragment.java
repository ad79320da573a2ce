/*
 * Base class for dialog fragments. On every start it makes the window background transparent, adds
 * the translucent-status flag, and sizes the window from the display's pixel metrics. Each side is
 * either wrap-content, when its ratio is negative (the -1 default), or that ratio times the screen
 * size.
 */
package com.calvera.baseresource.view.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * 描述 dialogfragment基类
 */

public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * 宽度高度限定
     */
    private float widthRatio = -1;
    private float heightRatio = -1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        // A non-negative ratio scales the screen size and is then truncated. For example, 0.8 on a
        // 1080-pixel-wide display gives (int) 864.0 = 864 px. A negative ratio maps to
        // WRAP_CONTENT instead.
        int width = (widthRatio < 0) ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (widthRatio * dm.widthPixels);
        int height = (heightRatio < 0) ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (heightRatio * dm.heightPixels);
        getDialog().getWindow().setLayout(width, height);
    }
}
