/*
 * Builds a title bar by inflating a layout with left, center and right slots and keeping
 * references to each slot's container and text view. Callers reach those views through the
 * controller that getController creates on first use. That controller also records whether a
 * custom center view was installed, so later requests to show the center text keep it hidden.
 * Clicks handed to this view's onClick are passed to the controller, but only once it has been
 * created.
 */
package com.calvera.baseresource.view.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calvera.baseresource.R;

/**
 * 描述：
 * 普通样式的Toobar
 *
 */
public class NormalTitleView extends FrameLayout implements View.OnClickListener {

    private TextView leftText;

    private TextView rightText;

    private TextView centerText;

    private FrameLayout rightContainer;

    private FrameLayout leftContainer;

    private FrameLayout centerContainer;

    public NormalTitleView(Context context) {
        this(context, null);
    }

    public NormalTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NormalTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // With a null parent, inflate does not apply the layout attributes of the XML root;
        // addView then gives the root the FrameLayout default params.
        View rootView = inflate(getContext(), R.layout.base_layout_nomal_title_view, null);
        addView(rootView);

        // These lookups must come after addView, because findViewById only searches this view's
        // own subtree.
        centerContainer = (FrameLayout) findViewById(R.id.base_fl_title_center);
        rightContainer = (FrameLayout) findViewById(R.id.base_fl_title_right);
        leftContainer = (FrameLayout) findViewById(R.id.base_fl_title_left);

        centerText = (TextView) findViewById(R.id.base_tv_title_center);
        rightText = (TextView) findViewById(R.id.base_tv_title_right);
        leftText = (TextView) findViewById(R.id.base_tv_title_left);
    }

    @Override
    public void onClick(View v) {
        // Before the first getController call the controller is null, so clicks arriving here are
        // dropped.
        if (controller != null) {
            controller.onClick(v);
        }
    }

    private TitleBarController controller;

    /**
     * Creates one NormalTitleController on the first call and returns that same instance on every
     * later call.
     */
    public final TitleBarController getController() {

        if (controller == null) {
            controller = new NormalTitleController();
        }
        return controller;
    }

    public final class NormalTitleController extends TitleBarController {

        /**
         * Set by setCenterView and never cleared; once it is true, setCenterVisible hides the
         * center text whatever argument it receives.
         */
        boolean hasCustomView = false;

        @Override
        public final TextView getCenterText() {
            return centerText;
        }

        @Override
        public final TextView getRightText() {
            return rightText;
        }

        @Override
        public final TextView getLeftText() {
            return leftText;
        }

        @Override
        public final FrameLayout getRightContainer() {
            return rightContainer;
        }

        @Override
        public final FrameLayout getLeftContainer() {
            return leftContainer;
        }

        @Override
        public final void setCenterVisible(boolean visible) {
            if (hasCustomView) {
                super.setCenterVisible(false);
            } else {
                super.setCenterVisible(visible);
            }
        }

        @Override
        public final void setCenterView(View customView) {
            // Hides the center text first; hasCustomView is still false at this point, so the call
            // simply passes false to the base class.
            setCenterVisible(false);
            centerContainer.setVisibility(VISIBLE);
            // Each call adds one more child to the container, and views added by earlier calls are
            // not removed.
            centerContainer.addView(customView);
            // The params are read after addView on purpose: the container has already generated or
            // converted them to FrameLayout params, so the cast holds.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) customView.getLayoutParams();
            params.gravity = Gravity.CENTER;
            customView.setLayoutParams(params);
            hasCustomView = true;
        }
    }
}
