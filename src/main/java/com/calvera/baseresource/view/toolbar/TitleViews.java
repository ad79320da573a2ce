/*
 * Lists the left, center and right title bar views a controller works on, plus a hook that
 * replaces the center text with a custom view.
 */
package com.calvera.baseresource.view.toolbar;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 描述：
 * 标题栏左中右三部分需要被外部访问的View
 *
 */
public interface TitleViews {


    TextView getCenterText();

    void setCenterView(View customView);


    TextView getRightText();

    TextView getLeftText();


    FrameLayout getRightContainer();

    FrameLayout getLeftContainer();

}
