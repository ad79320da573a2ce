/*
 * Builds a full-width bottom popup with camera, gallery and cancel options for changing the head
 * photo. The caller's listener handles the camera and gallery taps, while cancel and a tap on the
 * dimmed area above the panel close the popup. The constructor does all the setup, and the caller
 * only has to show the popup.
 */
package com.calvera.doctor.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvera.doctor.R;

/**
 * 编辑头像时，弹出访问系统相片的popwindow,通过此popwindow实现 可以由相册或者相机编辑头像 功能
 */
public final class HeadPhotoPopupWindow extends PopupWindow {

    private View headView;
    private TextView cameraView;
    private TextView galleryView;
    private TextView cancelView;

    /**
     * Both camera and gallery taps go to clickListener, so it must tell them apart by the clicked
     * view; these taps do not dismiss the popup here.
     */
    public HeadPhotoPopupWindow(Activity context, View.OnClickListener clickListener) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the popup's size comes from setWidth and setHeight below,
        // not from the layout root.
        headView = inflater.inflate(R.layout.item_account_popwindow_head, null);
        cameraView = (TextView) headView.findViewById(R.id.tv_camera);
        galleryView = (TextView) headView.findViewById(R.id.tv_gallery);
        cancelView = (TextView) headView.findViewById(R.id.tv_head_cancle);

        //设置button的监听事件
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //销毁弹出框
                dismiss();
            }
        });
        //设置外面监听事件
        cameraView.setOnClickListener(clickListener);
        galleryView.setOnClickListener(clickListener);
        //设置内容视图
        this.setContentView(headView);
        //设置弹出窗体的宽和高
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.PopupAnimation);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // ColorDrawable.setAlpha scales the color's own alpha instead of replacing it: 0xb0 scaled
        // by 0xcc gives about 0x8c, a lighter backdrop than either value alone.
        dw.setAlpha(0xcc);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        //headView添加OnTouchListener监听判断获取触屏位置，如果在选择框外面则销毁弹出框
        headView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The panel's top is measured inside headView, the same space as the touch y, so
                // any y above it falls in the dimmed backdrop.
                int height = headView.findViewById(R.id.poplayout_head).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Every touch is consumed, but only an ACTION_UP above the panel dismisses, so a
                // drag that ends on the panel keeps it open.
                return true;
            }
        });
    }
}
