/*
 * Popup for editing a real name, prefilled with the current value and the cursor at the end.
 * Confirm rejects names that contain any listed character or whose byte length is outside 6 to 24,
 * showing a toast. A valid name is passed to the public listener and the popup closes. Outside
 * taps also dismiss it, and every dismissal sets the activity window's alpha back to 1.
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
 * 修改姓名
 */
public final class NamePopupWindow extends PopupWindow {
    /**
     * The caller must set this before a valid name is confirmed, because confirm calls it
     * directly.
     */
    public NameListener listener;
    private TextView confirmView;
    private EditText nameInput;
    private View contentView;
    /**
     * Holds the last text read on confirm, whether or not it passed the checks.
     */
    public String name;

    public NamePopupWindow(final Activity activity, String prepare) {
        super(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.item_account_popwindow_name, null);
        confirmView = (TextView) contentView.findViewById(R.id.tv_account_name_ok);
        nameInput = (EditText) contentView.findViewById(R.id.et_account_name);
        //设置初始textView
        nameInput.setText(prepare);
        //设置光标位置
        nameInput.setSelection(nameInput.getText().length());

        //设置button的监听事件
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                name = nameInput.getText().toString();
                // getBytes uses the platform default charset, UTF-8 on Android, where common
                // Chinese characters take 3 bytes each. 6 to 24 bytes is therefore 2 to 8 such
                // characters: "张三" is 6 bytes and passes, and "张" is 3 bytes and fails.
                byte[] bytes = name.getBytes();
                //列出姓名中的特殊符号
                boolean isCorrect = true;
                List<String> special = new ArrayList<>();
                // Underscore followed by a space, matched as a two-character sequence; any space
                // alone is also caught by the " " entry further down.
                special.add("_ ");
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
                // Digits are rejected as well, so a name can contain no numbers at all.
                special.add("0");
                special.add("1");
                special.add("2");
                special.add("3");
                special.add("4");
                special.add("5");
                special.add("6");
                special.add("7");
                special.add("8");
                special.add("9");
                //检查姓名中特殊符号
                for (String s : special) {
                    if (name.contains(s)) {
                        isCorrect = false;
                        break;
                    }
                }
                //规则检测
                if (!isCorrect || bytes.length > 24 || bytes.length < 6) {
                    Toast.makeText(activity, "中文姓名包含2到8个中文，且不能包含数字、特殊字符及空格，请检查后重新输入", Toast.LENGTH_SHORT).show();
                } else {
                    listener.onNameSubmit(name);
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
        // Scaling a fully transparent color leaves it transparent, so the popup draws no backdrop
        // but still has a non-null background drawable.
        drawable.setAlpha(0xcc);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(drawable);
        // Taps outside the popup dismiss it, and that also goes through the dismiss listener
        // below.
        this.setOutsideTouchable(true);
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, whether after a valid confirm or an outside tap.
                WindowUtils.setWindowAlpha(1f, activity);
            }
        });
    }

    public interface NameListener {
        void onNameSubmit(String name);
    }
}
