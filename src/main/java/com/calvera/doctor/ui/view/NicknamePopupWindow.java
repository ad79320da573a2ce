/*
 * Popup for editing a nickname with a caller-supplied title, prefilled with the current value and
 * the cursor at the end. Confirm rejects nicknames that contain any listed character or whose byte
 * length is outside 3 to 24, showing a toast. A valid nickname is passed to the listener and the
 * popup closes. The listener is set through setListener, which also clears the stored nickname.
 * Each dismissal sets the activity window's alpha back to 1.
 */
package com.calvera.doctor.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.calvera.baselibrary.tools.WindowUtils;
import com.calvera.doctor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改昵称
 */
public final class NicknamePopupWindow extends PopupWindow {
    private TextView titleView;
    private TextView confirmView;
    private EditText nicknameInput;
    private View contentView;
    /**
     * This field has package access; callers in other packages must set it through setListener
     * before confirming a valid nickname.
     */
    NicknameListener listener;
    /**
     * Holds the last text read on confirm; setListener clears it.
     */
    private String nickname;

    public NicknamePopupWindow(final Activity activity, String prepare, String title) {
        super(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.item_account_popwindow_nickname, null);
        titleView = (TextView) contentView.findViewById(R.id.tv_modify_text_title);
        confirmView = (TextView) contentView.findViewById(R.id.tv_account_nickname_ok);
        nicknameInput = (EditText) contentView.findViewById(R.id.et_account_nickname);
        //设置初始textView
        nicknameInput.setText(prepare);
        //设置光标位置
        nicknameInput.setSelection(nicknameInput.getText().length());
        //设置标题
        titleView.setText(title);

        //设置button的监听事件
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nickname = nicknameInput.getText().toString();
                // Bytes use the default charset, UTF-8 on Android, so 3 to 24 bytes is 1 to 8
                // Chinese characters: "明" is 3 bytes and passes, and "ab" is 2 bytes and fails.
                byte[] bytes = nickname.getBytes();
                boolean isCorrect = true;
                // Unlike the real-name list, digits are allowed here, while colons in both half
                // and full width are rejected.
                List<String> special = new ArrayList<>();
                special.add("。");
                special.add("/");
                special.add("@");
                special.add("$");
                special.add("(");
                special.add(")");
                special.add("（");
                special.add("）");
                special.add(".");
                special.add("、");
                special.add("，");
                special.add("、");
                special.add("·");
                special.add("！");
                special.add("!");
                special.add("#");
                special.add("￥");
                special.add("%");
                special.add("*");
                special.add("=");
                special.add("+");
                special.add("-");
                special.add("^");
                special.add(" ");
                special.add("`");
                special.add(":");
                special.add("：");
                // This is a substring test, and the first forbidden character found ends the loop.
                for (String s : special) {
                    if (nickname.contains(s)) {
                        isCorrect = false;
                        break;
                    }
                }
                // For example, "小明2" is 7 bytes with no forbidden character and passes, and "小:明"
                // fails on the colon.
                if (!isCorrect || bytes.length > 24 || bytes.length < 3) {
                    Toast.makeText(activity, "昵称长度为一个中文到8个中文，且不能包含特殊字符及空格，请检查后重新输入", Toast.LENGTH_SHORT).show();
                } else {
                    listener.onNicknameSubmit(nickname);
                    dismiss();
                }
            }
        });
        //设置内容视图
        this.setContentView(contentView);
        //设置弹出窗体的宽和高
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.PopupAnimation);
        //实例化一个透明的ColorDrawable
        ColorDrawable drawable = new ColorDrawable(Color.TRANSPARENT);
        // The transparent color stays transparent after alpha scaling, so no backdrop is drawn,
        // but a background drawable is still set.
        drawable.setAlpha(0xcc);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(drawable);
        // Taps outside the popup dismiss it, and that also triggers the listener below.
        this.setOutsideTouchable(true);
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, including after a valid submit.
                WindowUtils.setWindowAlpha(1f, activity);
            }
        });
    }

    public final void setListener(NicknameListener listener) {
        this.listener = listener;
        // Setting a non-null listener clears the stored nickname, while passing null leaves it
        // unchanged.
        if (this.listener != null) {
            nickname = null;
        }
    }

    public interface NicknameListener {
        void onNicknameSubmit(String nickname);
    }
}
