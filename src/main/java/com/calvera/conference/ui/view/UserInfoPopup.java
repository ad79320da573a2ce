/*
 * Builds a popup that shows a user's head image, name, organisation, office and mobile number from
 * an inflated layout, sized to 80% of the screen width. The constructor inflates the layout, sets
 * it as the popup content, and only then looks up the child views. It also keeps a reference to
 * the host activity's root content view. A static helper builds highlighted text for those views.
 */
package com.calvera.conference.ui.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvera.baselibrary.data.DisplayState;
import com.calvera.baselibrary.tools.SpannableUtils;
import com.calvera.baselibrary.tools.WindowUtils;
import com.calvera.baselibrary.view.RoundImageView;
import com.calvera.conference.R;

/**
 * 用户信息弹出框
 */
public final class UserInfoPopup extends PopupWindow {

    /**
     * Points at the activity's android.R.id.content container, not at the popup's own layout,
     * which is reached through getContentView().
     */
    public View contentView;

    public Activity activity;

    //控件
    public RoundImageView headImage;   //头像
    public TextView nameView;  //姓名
    public TextView orgView;   //工作单位
    public TextView officeView;//科室
    public TextView mobileView;//手机号

    /**
     * The order matters: setContentView must run before the findView calls, because findView
     * searches the popup's current content view.
     */
    public UserInfoPopup(Activity activity) {
        super(activity);
        this.activity = activity;
        LayoutInflater inflater = LayoutInflater.from(activity);
        //实例化视图
        View contentView = inflater.inflate(R.layout.conf_layout_user_info, null);
        //设置视图
        setContentView(contentView);

        //初始化控件
        headImage = findView(R.id.conf_img_user_head);
        nameView = findView(R.id.conf_tv_user_name);
        orgView = findView(R.id.conf_tv_user_org);
        officeView = findView(R.id.conf_tv_user_office);
        mobileView = findView(R.id.conf_tv_user_mobile);

        //获取整个窗口的内容视图
        this.contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);

        //窗口宽高设置
        this.setWidth((int) (DisplayState.screenWidth * 0.8f));
        // Width is taken from the screen width times 0.8, so a screen width of 1080 gives a width
        // of 864 pixels.
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        //获取焦点
        this.setFocusable(true);
        //设置背景透明
        ColorDrawable cd = new ColorDrawable(0x00000000);
        // A non-null background drawable lets the outside-touch dismissal set below take effect on
        // PopupWindow.
        cd.setAlpha(204);
        this.setBackgroundDrawable(cd);
        //当点击Popupwindow以外时，销毁。
        this.setOutsideTouchable(true);

        //popupWindow销毁监听
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Uses the field rather than the constructor argument because the listener runs
                // later, after construction has finished.
                WindowUtils.setWindowAlpha(1f, UserInfoPopup.this.activity);
            }
        });

    }

    /**
     * 查找展示视图上的控件
     */
    private <T extends View> T findView(int id) {
        // Unchecked cast: if the id refers to a different view type, the ClassCastException
        // surfaces at the caller's assignment rather than here.
        return (T) getContentView().findViewById(id);
    }

    /**
     * 高亮显示指定文字
     *
     * @param source    原文
     * @param highlight 需要高亮的子串
     * @param color     高亮颜色
     * @return
     */
    public static SpannableString highlightText(String source, String highlight, int color) {
        // Wraps the source text in a new SpannableString on each call and leaves applying the
        // colour to the highlight substring to SpannableUtils.highlight.
        return SpannableUtils.highlight(highlight, color, new SpannableString(source));
    }

}
