/*
 * Holds the title bar behaviour shared by controllers on top of the views a subclass supplies
 * through TitleViews. That behaviour covers setting the title, showing or hiding each side,
 * setting backgrounds, and registering the left, right and title click listeners. Registering a
 * listener makes this controller the OnClickListener of that slot. Every click the controller
 * receives goes into an RxJava stream built in the constructor. The stream keeps only the first
 * click in each 400 ms window and routes it by view id to the matching listener.
 */
package com.calvera.baseresource.view.toolbar;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.view.View;

import com.calvera.baseresource.R;

import java.util.concurrent.TimeUnit;

/**
 * 描述：
 * Toolbar    View的控制者接口
 *
 */
public abstract class TitleBarController implements View.OnClickListener, TitleViews {

    /**
     * Assigned during the constructor, because subscribing to the Observable.create source runs
     * its subscribe callback straight away. Until that happens, onClick drops events.
     */
    private ObservableEmitter<View> clickEvents;

    /**
     * <p> (监听重复点击) for title center view
     */
    private OnTitleClickListener titleListener;

    /**
     * <p> (监听重复点击) for title left view
     */
    private OnLeftClickListener leftListener;

    /**
     * <p> (监听重复点击) for title right view
     */
    private OnRightClickListener rightListener;

    public interface OnTitleClickListener {
    }

    public interface OnRightClickListener {
        /**
         * <p> 实现自定义的 titlebar 右侧 item 的点击事件
         */
        void onRightClick();
    }

    public interface OnLeftClickListener {
        /**
         * <p> 实现自定义的 titlebar 左侧 点击事件
         */
        void onLeftClick();
    }

    /**
     * Shows the text through setCenterVisible so that subclass overrides apply. In
     * NormalTitleController, a custom center view therefore keeps the text hidden even after
     * setTitle.
     */
    public final void setTitle(String title) {
        getCenterText().setText(title);
        setCenterVisible(true);
    }

    private static void setViewVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Attaches the click handler only when showing the view and a title listener is set; hiding
     * the view leaves any existing handler in place.
     */
    public void setCenterVisible(boolean visible) {

        setViewVisible(getCenterText(), visible);
        if (visible && titleListener != null) {
            getCenterText().setOnClickListener(this);
        }

    }


    /**
     * The right text and its container are always shown or hidden together, and the handler is
     * attached to the container, not the text.
     */
    public final void setRightVisible(boolean visible) {

        setViewVisible(getRightText(), visible);
        setViewVisible(getRightContainer(), visible);
        if (visible && rightListener != null) {
            getRightContainer().setOnClickListener(this);
        }

    }

    /**
     * View.setBackground exists from API 16; earlier versions fall back to setBackgroundDrawable.
     */
    public static void setBackground(View view, Drawable drawable) {
        if (Build.VERSION.SDK_INT >= 16) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }


    /**
     * The drawable goes on the right text view, not its container, and then the whole right side
     * is made visible.
     */
    public final void setRightBackgroundRes(@DrawableRes int resId) {
        getRightText().setBackgroundResource(resId);
        setRightVisible(true);
    }

    /**
     * Shows the left text and container directly instead of through a setter, and only the
     * container receives the click handler.
     */
    public final void setLeftBackground(Drawable background) {
        setBackground(getLeftText(), background);
        setViewVisible(getLeftText(), true);
        setViewVisible(getLeftContainer(), true);
        if (leftListener != null) {
            getLeftContainer().setOnClickListener(this);
        }

    }

    @Override
    public void onClick(View v) {
        // Clicks pass through the shared throttled stream rather than going straight to listeners.
        // The 400 ms window therefore spans all slots: a left click 100 ms after a right click is
        // dropped.
        if (clickEvents != null) {
            clickEvents.onNext(v);
        }
    }


    public void setTitleClickListener(OnTitleClickListener titleListener) {
        this.titleListener = titleListener;
        // The center text view itself is the click target here, while left and right use their
        // containers; the id checks in the constructor accept both forms.
        getCenterText().setOnClickListener(this);
    }

    public void setTitleRightClickListener(OnRightClickListener rightListener) {
        this.rightListener = rightListener;
        getRightContainer().setOnClickListener(this);
    }

    public void setTitleLeftClickListener(OnLeftClickListener leftListener) {
        this.leftListener = leftListener;
        getLeftContainer().setOnClickListener(this);
    }

    /**
     * Subscribing inside the constructor stores the emitter before construction ends, so every
     * created controller can dispatch clicks.
     */
    public TitleBarController() {
        //throttleFirst 限定0.4s内再次点击无效
        Observable.create(new ObservableOnSubscribe<View>() {
            @Override
            public void subscribe(ObservableEmitter<View> clickEventEmitter) {
                clickEvents = clickEventEmitter;
            }
        })
                .throttleFirst(400, TimeUnit.MILLISECONDS)
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object value) {
                        // Matches either the container id or the text id of a slot, so routing
                        // works whichever of the two carried the handler; any other id is ignored.
                        int id = ((View) value).getId();
                        if (id == R.id.base_fl_title_center || id == R.id.base_tv_title_center) {
                            if (titleListener != null) {
                            }
                        } else if (id == R.id.base_fl_title_right || id == R.id.base_tv_title_right) {
                            if (rightListener != null) {
                                rightListener.onRightClick();
                            }
                        } else if (id == R.id.base_fl_title_left || id == R.id.base_tv_title_left) {
                            if (leftListener != null) {
                                leftListener.onLeftClick();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
